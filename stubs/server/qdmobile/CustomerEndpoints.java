/*
 * Stand-in for the company's web service: customers (custFilesQue/Type/Add/Update), their
 * province/city/area lists and their contacts (custPhoneList/Add/Update).
 */
package qdmobile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

class CustomerEndpoints {

	static final String[] CUSTOMER = { "custName", "pro", "city", "area", "address", "lng", "lat", "tel",
			"custType", "fax", "web", "post", "msg", "imageGuid" };
	static final String[] PHONE = { "duty", "phoneName", "mobile", "phone", "shortNum", "address", "email", "QQ",
			"msg" };

	static void register(MobileServer server) {
		server.on("custFilesQue", call -> {
			List<Map<String, String>> found = new ArrayList<>();
			for (Map<String, String> row : server.rows("customer", "companyId", call.operator.get("companyId")))
				if (row.get("custName").contains(call.get("custName")) && matches(row, call, "custType", "pro", "city", "area"))
					found.add(row);
			Map<String, Object> answer = MobileServer.answer("1", "查询成功");
			answer.put("dat", found);
			return answer;
		});
		server.on("custFilesType", call -> MobileServer.list(server.table("custType"), "暂无客户类型"));
		server.on("provinceList", call -> MobileServer.list(server.table("province"), "暂无省份"));
		server.on("cityList", call -> MobileServer.list(server.rows("city", "provinceId", call.get("provinceId")), "暂无城市"));
		server.on("areaList", call -> MobileServer.list(server.rows("area", "cityId", call.get("cityId")), "暂无地区"));
		addAndUpdate(server, "customer", "custId", "custFilesAdd", "custFilesUpdate", "客户不存在",
				(call, row) -> copyCustomer(server, call, row));
		server.on("custPhoneList", call -> {
			// the address book asks with an empty custId for the operator's own contacts
			String custId = call.get("custId").isEmpty() ? call.operator.get("operId") : call.get("custId");
			Map<String, Object> answer = MobileServer.answer("1", "查询成功");
			answer.put("dat", server.rows("custPhone", "companyId", call.operator.get("companyId"), "custId", custId));
			return answer;
		});
		addAndUpdate(server, "custPhone", "custPhoneId", "custPhoneAdd", "custPhoneUpdate", "联系人不存在",
				(call, row) -> {
					row.putIfAbsent("custId", call.get("custId"));
					copy(call, row, PHONE);
				});
	}

	/**
	 * add makes a row of the operator's company with a new id, its creator and creation time;
	 * update changes the row the id names. fill copies the fields of the call into the row.
	 */
	static void addAndUpdate(MobileServer server, String kind, String idKey, String add, String update,
			String missing, BiConsumer<MobileServer.Call, Map<String, String>> fill) {
		server.on(add, call -> {
			Map<String, String> row = new LinkedHashMap<>();
			row.put(idKey, server.nextId());
			row.put("companyId", call.operator.get("companyId"));
			row.put("createOper", call.operator.get("operName"));
			row.put("createTime", MobileServer.date(System.currentTimeMillis()));
			fill.accept(call, row);
			server.table(kind).add(row);
			return MobileServer.answer("1", "添加成功");
		});
		server.on(update, call -> {
			List<Map<String, String>> found = server.rows(kind, "companyId", call.operator.get("companyId"),
					idKey, call.get(idKey));
			if (found.isEmpty())
				return MobileServer.answer("0", missing);
			fill.accept(call, found.get(0));
			return MobileServer.answer("1", "修改成功");
		});
	}

	static void copy(MobileServer.Call call, Map<String, String> row, String[] keys) {
		for (String key : keys)
			row.put(key, call.get(key));
	}

	/** Copies a customer's fields and names its type. */
	static void copyCustomer(MobileServer server, MobileServer.Call call, Map<String, String> row) {
		copy(call, row, CUSTOMER);
		List<Map<String, String>> type = server.rows("custType", "custTypeId", call.get("custType"));
		row.put("custTypeName", type.isEmpty() ? "" : type.get(0).get("custTypeName"));
	}

	/** Each filter given (not empty) must equal the row's field. */
	static boolean matches(Map<String, String> row, MobileServer.Call call, String... keys) {
		for (String key : keys)
			if (!call.get(key).isEmpty() && !call.get(key).equals(row.get(key)))
				return false;
		return true;
	}
}
