/*
 * Stand-in for the company's web service: the address book (contactListNew), whose "dat" is an
 * XML string of the departments and their staff.
 */
package qdmobile;

import java.util.Map;

class ContactEndpoints {

	static void register(MobileServer server) {
		server.on("contactListNew", call -> {
			StringBuilder xml = new StringBuilder("<root><departlist>");
			for (Map<String, String> depart : server.table("depart"))
				xml.append("<d name=\"").append(escape(depart.get("name"))).append("\"/>");
			xml.append("</departlist><personlist>");
			for (Map<String, String> staff : server.table("staff")) {
				xml.append("<p departgroup=\"").append(escape(staff.get("departgroup"))).append("\">");
				for (Map.Entry<String, String> field : staff.entrySet())
					if (!field.getKey().equals("departgroup"))
						xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
								.append("</").append(field.getKey()).append('>');
				xml.append("</p>");
			}
			xml.append("</personlist></root>");
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("ver", server.config().get("vPhone"));
			answer.put("dat", xml.toString());
			return answer;
		});
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
