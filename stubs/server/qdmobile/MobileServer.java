/*
 * Stand-in for the company's web service (<serverurl>/Services/qd_Mobile.asmx/<method>), which
 * cannot be had here. It binds 127.0.0.1, form-decodes each POST body, keeps its data in memory
 * (seeded from stubs/server/seed.txt) and answers bare JSON the way ResponseParser reads it.
 * Each area's methods live in their own *Endpoints class, registered in register().
 */
package qdmobile;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class MobileServer {

	/** One method of the service: the form of a call in, the JSON answer out. */
	public interface Endpoint {
		Map<String, Object> answer(Call call) throws Exception;
	}

	/** One call: its form fields and the operator its loginId (or companyId and operId) names. */
	public static class Call {
		public final Map<String, String> form;
		public final Map<String, String> operator;

		Call(Map<String, String> form, Map<String, String> operator) {
			this.form = form;
			this.operator = operator;
		}

		public String get(String name) {
			String value = form.get(name);
			return value == null ? "" : value;
		}
	}

	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	private final Map<String, Map<String, String>> sessions = new HashMap<>();
	private final AtomicLong ids = new AtomicLong(100);
	/** Method name and form of every call, in order. */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	public MobileServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("qdmobile.seed",
				"stubs/server/seed.txt")), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] fields = line.split("\t");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < fields.length; i++) {
				int eq = fields[i].indexOf('=');
				row.put(fields[i].substring(0, eq), fields[i].substring(eq + 1));
			}
			table(fields[0]).add(row);
		}
		register();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/Services/qd_Mobile.asmx/", this::handle);
		http.createContext("/download/", SettingsEndpoints::download);
		http.start();
	}

	private void register() {
		CoreEndpoints.register(this);
		FeeEndpoints.register(this);
		SalesEndpoints.register(this);
		TaskEndpoints.register(this);
		CommInfoEndpoints.register(this);
		ReportEndpoints.register(this);
		NoticeEndpoints.register(this);
		SettingsEndpoints.register(this);
		CustomerEndpoints.register(this);
		ContactEndpoints.register(this);
		TripEndpoints.register(this);
		LeaveEndpoints.register(this);
		MapEndpoints.register(this);
	}

	public void on(String method, Endpoint endpoint) {
		endpoints.put(method, endpoint);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized List<Map<String, String>> table(String kind) {
		return tables.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	/** The rows of a kind whose fields hold all the given key/value pairs. */
	public List<Map<String, String>> rows(String kind, String... keyValues) {
		List<Map<String, String>> found = new ArrayList<>();
		synchronized (table(kind)) {
			for (Map<String, String> row : table(kind)) {
				boolean match = true;
				for (int i = 0; i < keyValues.length; i += 2)
					match &= keyValues[i + 1].equals(row.get(keyValues[i]));
				if (match)
					found.add(row);
			}
		}
		return found;
	}

	public Map<String, String> config() {
		return table("config").get(0);
	}

	public String nextId() {
		return String.valueOf(ids.incrementAndGet());
	}

	/** Opens a session for the operator and answers its loginId. */
	public String openSession(Map<String, String> operator) {
		String lid = UUID.randomUUID().toString();
		sessions.put(lid, operator);
		return lid;
	}

	public static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** A date the way the service writes it: "/Date(13-digit ms)/". */
	public static String date(long millis) {
		return "/Date(" + millis + ")/";
	}

	public static Map<String, Object> answer(String ret, String des) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("ret", ret);
		answer.put("des", des);
		return answer;
	}

	public static Map<String, Object> list(List<? extends Map<String, String>> rows, String empty) {
		Map<String, Object> answer = answer(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? empty : "查询成功");
		answer.put("dat", rows);
		return answer;
	}

	private Map<String, String> operatorOf(Map<String, String> form) {
		Map<String, String> operator = sessions.get(form.get("loginId"));
		if (operator == null && form.containsKey("operId")) {
			List<Map<String, String>> found = rows("operator", "companyId", String.valueOf(form.get("companyId")),
					"operId", form.get("operId"));
			operator = found.isEmpty() ? null : found.get(0);
		}
		return operator;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		calls.add(method + " " + form);
		Endpoint endpoint = endpoints.get(method);
		int status = 200;
		String text;
		try {
			if (endpoint == null) {
				status = 404;
				text = "no such method: " + method;
			} else {
				Call call = new Call(form, operatorOf(form));
				text = call.operator == null && !CoreEndpoints.OPEN.contains(method)
						? json(answer("-1", "登录已失效，请重新登录"))
						: json(endpoint.answer(call));
			}
		} catch (Exception e) {
			status = 500;
			text = String.valueOf(e);
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** Writes strings, maps and lists as JSON. */
	public static String json(Object value) {
		StringBuilder s = new StringBuilder();
		if (value instanceof Map) {
			s.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (s.length() > 1)
					s.append(',');
				s.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
			}
			s.append('}');
		} else if (value instanceof List) {
			s.append('[');
			for (Object item : (List<?>) value) {
				if (s.length() > 1)
					s.append(',');
				s.append(json(item));
			}
			s.append(']');
		} else {
			s.append('"');
			for (char c : String.valueOf(value).toCharArray()) {
				if (c == '"' || c == '\\')
					s.append('\\').append(c);
				else if (c < 0x20)
					s.append(String.format("\\u%04x", (int) c));
				else
					s.append(c);
			}
			s.append('"');
		}
		return s.toString();
	}

	public static void main(String[] args) throws Exception {
		MobileServer server = new MobileServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stand-in server at " + server.url());
	}
}
