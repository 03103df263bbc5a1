/*
 * Stand-in for the company's web service: system config, login, notice poll, photo upload and
 * store list.
 */
package qdmobile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CoreEndpoints {

	/** Methods that answer without a session. */
	static final List<String> OPEN = Arrays.asList("login");

	static void register(MobileServer server) {
		server.on("systemConfig", call -> {
			Map<String, String> config = server.config();
			if (config.get("ver").equals(call.get("version")))
				return MobileServer.answer("0", "已是最新");
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.putAll(config);
			return answer;
		});
		server.on("login", call -> {
			if (server.rows("company", "companyId", call.get("companyId")).isEmpty())
				return MobileServer.answer("0", "公司ID不存在");
			List<Map<String, String>> found = server.rows("operator", "companyId", call.get("companyId"),
					"operId", call.get("operId"), "operPwd", call.get("operPwd"));
			if (found.isEmpty())
				return MobileServer.answer("0", "账号或密码错误");
			Map<String, Object> answer = MobileServer.answer("1", "登录成功");
			answer.put("lid", server.openSession(found.get(0)));
			return answer;
		});
		server.on("noticeListNewNet", call -> {
			Map<String, String> history = new LinkedHashMap<>();
			history.put("operId", call.operator.get("operId"));
			history.put("location", call.get("location"));
			server.table("location").add(history);
			long after = Long.parseLong(call.get("noticeId").isEmpty() ? "0" : call.get("noticeId"));
			List<Map<String, String>> notices = new ArrayList<>();
			for (Map<String, String> notice : server.rows("notice", "companyId", call.operator.get("companyId"))) {
				if (Long.parseLong(notice.get("Did")) > after) {
					Map<String, String> item = new LinkedHashMap<>(notice);
					item.put("createTime", MobileServer.date(Long.parseLong(notice.get("createTime"))));
					notices.add(item);
				}
			}
			notices.sort((a, b) -> Long.compare(Long.parseLong(b.get("Did")), Long.parseLong(a.get("Did"))));
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("dat", notices);
			return answer;
		});
		server.on("signImageUpload64", call -> {
			byte[] image = Base64.getDecoder().decode(call.get("base64FileString").replaceAll("\\s", ""));
			Map<String, String> row = new LinkedHashMap<>();
			row.put("operId", call.operator.get("operId"));
			row.put("imageGuid", call.get("imageGuid"));
			row.put("attachFileName", call.get("attachFileName"));
			row.put("file", Base64.getEncoder().encodeToString(image));// the decoded file, as plain base64
			// the same file sent again replaces the one kept
			server.table("image").removeAll(server.rows("image", "imageGuid", call.get("imageGuid"),
					"attachFileName", call.get("attachFileName")));
			server.table("image").add(row);
			return MobileServer.answer("1", "上传成功");
		});
		server.on("storeList", call -> {
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("ver", server.config().get("vStore"));
			answer.put("dat", server.table("store"));
			return answer;
		});
	}
}
