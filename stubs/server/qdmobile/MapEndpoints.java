/*
 * Stand-in for the company's web service: the operator's own stores (myStoreList, myStoreAdd),
 * signing in and out (signInAndOutAdd) and the sign records of a day (signLocationQue).
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MapEndpoints {

	/** The text of each sign type, as the sign dialog labels it. */
	static final String[] SIGN_FLAGS = { "上班签到", "下班签到", "加班签到", "加班签退", "无网点签到" };

	static void register(MobileServer server) {
		server.on("myStoreList", call -> {
			// no store of one's own yet is no error: the map just shows no marker
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			List<Map<String, String>> stores = new ArrayList<>();
			for (Map<String, String> store : server.rows("myStore", "operId", call.operator.get("operId"))) {
				Map<String, String> item = new LinkedHashMap<>(store);
				item.remove("operId");
				stores.add(item);
			}
			answer.put("dat", stores);
			return answer;
		});
		server.on("myStoreAdd", call -> {
			Map<String, String> store = new LinkedHashMap<>();
			store.put("operId", call.operator.get("operId"));
			store.put("storeId", server.nextId());
			for (String field : new String[] { "storeName", "address", "lng", "lat", "headName", "tel", "msg" })
				store.put(field, call.get(field));
			server.table("myStore").add(store);
			return MobileServer.answer("1", "网点添加成功");
		});
		server.on("signInAndOutAdd", call -> {
			Map<String, String> sign = new LinkedHashMap<>();
			sign.put("operId", call.operator.get("operId"));
			for (String field : new String[] { "signType", "storeId", "lng", "lat", "imageGuid" })
				sign.put(field, call.get(field));
			sign.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("sign").add(sign);
			return MobileServer.answer("1", SIGN_FLAGS[Integer.parseInt(call.get("signType"))] + "成功");
		});
		server.on("signLocationQue", call -> {
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			List<Map<String, String>> records = new ArrayList<>();
			for (Map<String, String> sign : server.rows("sign", "operId", call.operator.get("operId"))) {
				long time = Long.parseLong(sign.get("createTime"));
				if (!day.format(new Date(time)).equals(call.get("signDate")))
					continue;
				// ImageGuid stays set while the sign-in's photo has not reached the server
				String guid = sign.get("imageGuid");
				boolean pending = !guid.equals("0") && server.rows("image", "imageGuid", guid).isEmpty();
				Map<String, String> record = new LinkedHashMap<>();
				record.put("SignFlag", SIGN_FLAGS[Integer.parseInt(sign.get("signType"))]);
				record.put("SignType", sign.get("signType"));
				record.put("ImageGuid", pending ? guid : "");
				record.put("CreateTime", MobileServer.date(time));
				records.add(record);
			}
			return MobileServer.list(records, "当天没有签到记录");
		});
	}
}
