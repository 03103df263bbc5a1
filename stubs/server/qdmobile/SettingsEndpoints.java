/*
 * Stand-in for the company's web service: password change, phone number, feedback; and the web
 * server's download folder, which serves the app update that systemConfig's androidDownLoad names.
 */
package qdmobile;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

class SettingsEndpoints {

	static void register(MobileServer server) {
		// loginId comes empty: the operator is the one companyId and operId name
		server.on("passwordChange", call -> {
			if (!call.operator.get("operPwd").equals(call.get("oldPwd")))
				return MobileServer.answer("0", "原密码错误");
			call.operator.put("operPwd", call.get("newPwd"));
			return MobileServer.answer("1", "密码修改成功");
		});
		server.on("maaiiTel", call -> {
			call.operator.put("maaiiTel", call.get("maaiiTel"));
			return MobileServer.answer("1", "手机号修改成功");
		});
		server.on("feedbackAdd", call -> {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("operId", call.operator.get("operId"));
			row.put("contents", call.get("contents"));
			row.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("feedback").add(row);
			return MobileServer.answer("1", "提交成功");
		});
	}

	/** GET /download/<name>: the file of that name in download/ beside the seed file, with its Content-Length. */
	static void download(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = Paths.get(System.getProperty("qdmobile.seed", "stubs/server/seed.txt")).resolveSibling("download")
				.resolve(path.substring(path.lastIndexOf('/') + 1));
		byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
