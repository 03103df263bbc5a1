/*
 * Stand-in for the company's web service: product groups and products, sales entry and the
 * monthly and daily sales figures of a store.
 */
package qdmobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SalesEndpoints {

	static void register(MobileServer server) {
		server.on("productGroupList", call -> {
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("ver", server.config().get("vProductGroup"));
			answer.put("dat", server.table("productGroup"));
			return answer;
		});
		server.on("productList", call -> {
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("ver", server.config().get("vProduct"));
			answer.put("dat", server.table("product"));
			return answer;
		});
		server.on("salesAdd", call -> {
			if (server.rows("store", "storeId", call.get("storeId")).isEmpty()
					|| server.rows("product", "productId", call.get("productId")).isEmpty())
				return MobileServer.answer("0", "门店或产品不存在");
			if (!call.get("salesCount").matches("[0-9]+"))
				return MobileServer.answer("0", "销量须为整数");
			Map<String, String> sale = new LinkedHashMap<>();
			sale.put("companyId", call.operator.get("companyId"));
			sale.put("operId", call.operator.get("operId"));
			for (String key : new String[] { "storeId", "productId", "title", "contents", "salesCount", "lng", "lat" })
				sale.put(key, call.get(key));
			sale.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("sale").add(sale);
			return MobileServer.answer("1", "提交成功");
		});
		server.on("productSalesSumMonth", call -> {
			List<Map<String, String>> sums = new ArrayList<>();
			for (Map<String, String> product : server.table("product")) {
				long sum = 0;
				List<Map<String, String>> sales = salesOf(server, call, product.get("productId"));
				for (Map<String, String> sale : sales)
					sum += Long.parseLong(sale.get("salesCount"));
				if (!sales.isEmpty())
					sums.add(row(product, "salesSum", String.valueOf(sum)));
			}
			return MobileServer.list(sums, "本月暂无销售记录");
		});
		server.on("productSalesSumDay", call -> {
			List<Map<String, String>> counts = new ArrayList<>();
			for (Map<String, String> product : server.rows("product", "productId", call.get("productId"))) {
				for (Map<String, String> sale : salesOf(server, call, product.get("productId"))) {
					Map<String, String> item = row(product, "salesCount", sale.get("salesCount"));
					item.put("createTime", MobileServer.date(Long.parseLong(sale.get("createTime"))));
					counts.add(item);
				}
			}
			return MobileServer.list(counts, "暂无销售记录");
		});
	}

	/** The sales of one product in the call's store and month (yearMonth "yyyyMM"), oldest first. */
	private static List<Map<String, String>> salesOf(MobileServer server, MobileServer.Call call, String productId) {
		List<Map<String, String>> found = new ArrayList<>();
		SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
		for (Map<String, String> sale : server.rows("sale", "companyId", call.operator.get("companyId"),
				"storeId", call.get("storeId"), "productId", productId)) {
			if (month.format(new Date(Long.parseLong(sale.get("createTime")))).equals(call.get("yearMonth")))
				found.add(sale);
		}
		return found;
	}

	private static Map<String, String> row(Map<String, String> product, String key, String value) {
		Map<String, String> item = new LinkedHashMap<>();
		item.put("productId", product.get("productId"));
		item.put("productName", product.get("productName"));
		item.put(key, value);
		item.put("unit", product.get("unit"));
		return item;
	}
}
