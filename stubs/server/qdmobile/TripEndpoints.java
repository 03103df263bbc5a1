/*
 * Stand-in for the company's web service: business trips (query, request, arrival and departure).
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TripEndpoints {

	static void register(MobileServer server) {
		server.on("businessQue", call -> {
			List<Map<String, String>> trips = new ArrayList<>();
			for (Map<String, String> trip : server.rows("business", "companyId", call.operator.get("companyId"),
					"operId", call.operator.get("operId"))) {
				if (trip.get("endLoc").contains(call.get("endLoc"))
						&& (call.get("checkType").isEmpty() || call.get("checkType").equals(trip.get("checkType")))
						&& within(trip.get("createTime"), call.get("startDate"), call.get("endDate")))
					trips.add(dated(trip, "businessDate", "createTime"));
			}
			return found(trips);
		});
		server.on("businessAdd", call -> {
			Map<String, String> trip = owned(call);
			trip.put("businessId", server.nextId());
			trip.put("title", call.get("title"));
			trip.put("contents", call.get("contents"));
			trip.put("addTime", call.get("addTime"));
			trip.put("businessDate", millis(call.get("businessDate"), "yyyyMMdd"));
			trip.put("startLoc", call.get("startLoc"));
			trip.put("endLoc", call.get("endLoc"));
			trip.put("checkType", "0");
			trip.put("checkMsg", "");
			trip.put("checkOper", "");
			trip.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("business").add(trip);
			return MobileServer.answer("1", "出差申请已提交，审核中");
		});
		server.on("businessReachAdd", call -> checkIn(server, call, "reach", "到达登记成功"));
		server.on("businessLeaveAdd", call -> checkIn(server, call, "leave", "离开登记成功"));
	}

	/** Records the position and time of an arrival or departure on the operator's trip. */
	private static Map<String, Object> checkIn(MobileServer server, MobileServer.Call call, String kind, String done) {
		List<Map<String, String>> found = server.rows("business", "companyId", call.operator.get("companyId"),
				"operId", call.operator.get("operId"), "businessId", call.get("businessId"));
		if (found.isEmpty())
			return MobileServer.answer("0", "出差申请不存在");
		found.get(0).put(kind + "Lng", call.get("lng"));
		found.get(0).put(kind + "Lat", call.get("lat"));
		found.get(0).put(kind + "Time", String.valueOf(System.currentTimeMillis()));
		return MobileServer.answer("1", done);
	}

	/** A new row of the calling operator. */
	static Map<String, String> owned(MobileServer.Call call) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("companyId", call.operator.get("companyId"));
		row.put("operId", call.operator.get("operId"));
		return row;
	}

	/** A query's rows, newest first; none found is ret 1 with an empty dat, which clears the list on screen. */
	static Map<String, Object> found(List<Map<String, String>> rows) {
		rows.sort((a, b) -> b.get("createTime").compareTo(a.get("createTime")));
		Map<String, Object> answer = MobileServer.answer("1", rows.isEmpty() ? "没有记录" : "查询成功");
		answer.put("dat", rows);
		return answer;
	}

	/** A copy of the row with the named ms fields written as /Date(ms)/. */
	static Map<String, String> dated(Map<String, String> row, String... keys) {
		Map<String, String> copy = new LinkedHashMap<>(row);
		for (String key : keys)
			copy.put(key, MobileServer.date(Long.parseLong(row.get(key))));
		return copy;
	}

	/** Whether the day of the ms time lies between the yyyyMMdd bounds (an empty bound is open). */
	static boolean within(String ms, String startDate, String endDate) {
		String day = new SimpleDateFormat("yyyyMMdd").format(Long.parseLong(ms));
		return (startDate.isEmpty() || day.compareTo(startDate) >= 0) && (endDate.isEmpty() || day.compareTo(endDate) <= 0);
	}

	/** The ms of a date sent in the given pattern. */
	static String millis(String text, String pattern) throws Exception {
		return String.valueOf(new SimpleDateFormat(pattern).parse(text).getTime());
	}
}
