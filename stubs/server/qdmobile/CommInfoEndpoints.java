/*
 * Stand-in for the company's web service: business info of the company (list, add, query by
 * creation date). Its photo arrives apart, through signImageUpload64 with the same imageGuid.
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CommInfoEndpoints {

	static void register(MobileServer server) {
		server.on("commInfoAdd", call -> {
			Map<String, String> info = new LinkedHashMap<>();
			info.put("companyId", call.operator.get("companyId"));
			info.put("infoId", server.nextId());
			for (String key : new String[] { "title", "contents", "infoType", "lng", "lat", "imageGuid" })
				info.put(key, call.get(key));
			info.put("createOper", call.operator.get("operName"));
			info.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("commInfo").add(info);
			return MobileServer.answer("1", "添加成功");
		});
		server.on("commInfoList", call -> MobileServer.list(infos(server, call, "", "99999999"), "暂无商业信息"));
		server.on("commInfoQue", call -> MobileServer.list(infos(server, call, call.get("startDate"), call.get("endDate")),
				"该时间段内没有商业信息"));
	}

	/** The company's business info created from the first day to the last (yyyyMMdd, both included), newest first. */
	private static List<Map<String, String>> infos(MobileServer server, MobileServer.Call call, String first, String last) {
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> info : server.rows("commInfo", "companyId", call.operator.get("companyId"))) {
			String created = day.format(Long.parseLong(info.get("createTime")));
			if (created.compareTo(first) < 0 || created.compareTo(last) > 0)
				continue;
			Map<String, String> item = new LinkedHashMap<>();
			for (String key : new String[] { "title", "contents", "createOper" })
				item.put(key, info.get(key));
			item.put("createTime", MobileServer.date(Long.parseLong(info.get("createTime"))));
			found.add(0, item);
		}
		return found;
	}
}
