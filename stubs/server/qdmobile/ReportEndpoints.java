/*
 * Stand-in for the company's web service: daily reports (reportDayAdd, reportQue) and the text of
 * a picture report (signImageDesc).
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportEndpoints {

	static void register(MobileServer server) {
		server.on("reportDayAdd", call -> {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("companyId", call.operator.get("companyId"));
			row.put("operId", call.operator.get("operId"));
			row.put("contents", call.get("contents"));
			row.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("report").add(row);
			return MobileServer.answer("1", "提交成功");
		});
		server.on("reportQue", call -> {
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			List<Map<String, String>> reports = new ArrayList<>();
			for (Map<String, String> report : server.rows("report", "companyId", call.operator.get("companyId"),
					"operId", call.operator.get("operId"))) {
				long createTime = Long.parseLong(report.get("createTime"));
				if (day.format(new Date(createTime)).equals(call.get("queDate"))) {
					Map<String, String> item = new LinkedHashMap<>();
					item.put("contents", report.get("contents"));
					item.put("createTime", MobileServer.date(createTime));
					reports.add(item);
				}
			}
			return MobileServer.list(reports, "暂无日报");
		});
		server.on("signImageDesc", call -> {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("operId", call.operator.get("operId"));
			for (String field : new String[] { "imageGuid", "Title", "imageDesc", "lng", "lat" })
				row.put(field, call.get(field));
			server.table("imageDesc").add(row);
			return MobileServer.answer("1", "上报成功");
		});
	}
}
