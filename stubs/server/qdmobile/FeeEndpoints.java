/*
 * Stand-in for the company's web service: fee requests (list, query, add, actual fee).
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FeeEndpoints {

	static void register(MobileServer server) {
		server.on("feeAskList", call -> MobileServer.list(requests(server, call, false), "暂无费用申请"));
		server.on("feeAskFactQue", call -> MobileServer.list(requests(server, call, true), "没有符合条件的费用申请"));
		server.on("feeAskAdd", call -> {
			String id = server.nextId();
			Map<String, String> row = new LinkedHashMap<>();
			row.put("companyId", call.operator.get("companyId"));
			row.put("operId", call.operator.get("operId"));
			row.put("id", id);
			row.put("feeAskID", id);
			for (String field : new String[] { "title", "contents", "locale", "fee", "msg" })
				row.put(field, call.get(field));
			row.put("factFee", "");
			row.put("checkType", "0");
			row.put("checkMsg", "");
			row.put("checkOper", "");
			row.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("feeAsk").add(row);
			return MobileServer.answer("1", "提交成功");
		});
		server.on("feeAskFactAdd", call -> {
			List<Map<String, String>> found = server.rows("feeAsk", "companyId", call.operator.get("companyId"),
					"operId", call.operator.get("operId"), "feeAskID", call.get("feeAskId"));
			if (found.isEmpty())
				return MobileServer.answer("0", "费用申请不存在");
			found.get(0).put("factFee", call.get("factFee"));
			return MobileServer.answer("1", "实际费用已记录");
		});
	}

	/** The operator's fee requests, newest first; filtered by checkType and creation day (yyyyMMdd) when asked. */
	private static List<Map<String, String>> requests(MobileServer server, MobileServer.Call call, boolean filter) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : server.rows("feeAsk", "companyId", call.operator.get("companyId"),
				"operId", call.operator.get("operId"))) {
			String day = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.parseLong(row.get("createTime"))));
			if (filter && (!call.get("checkType").isEmpty() && !call.get("checkType").equals(row.get("checkType"))
					|| !call.get("startDate").isEmpty() && day.compareTo(call.get("startDate")) < 0
					|| !call.get("endDate").isEmpty() && day.compareTo(call.get("endDate")) > 0))
				continue;
			Map<String, String> item = new LinkedHashMap<>(row);
			item.put("createTime", MobileServer.date(Long.parseLong(row.get("createTime"))));
			rows.add(0, item);
		}
		return rows;
	}
}
