/*
 * Stand-in for the company's web service: the operator's tasks (month marks, a day's list, add).
 * A task is given to the day of its startTime; its execTime is local noon of that day.
 */
package qdmobile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskEndpoints {

	static void register(MobileServer server) {
		server.on("taskAdd", call -> {
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			day.setLenient(false);
			long execTime;
			try {
				execTime = day.parse(call.get("startTime")).getTime() + 12 * 3600 * 1000L;
			} catch (ParseException e) {
				return MobileServer.answer("0", "请选择开始时间");
			}
			Map<String, String> task = new LinkedHashMap<>();
			task.put("companyId", call.operator.get("companyId"));
			task.put("operId", call.operator.get("operId"));
			task.put("taskId", server.nextId());
			task.put("guid", task.get("taskId"));
			task.put("title", call.get("taskTitle"));
			task.put("contents", call.get("taskDesc"));
			task.put("createOper", call.operator.get("operName"));
			task.put("createTime", String.valueOf(System.currentTimeMillis()));
			task.put("execTime", String.valueOf(execTime));
			task.put("endTime", call.get("endTime"));
			server.table("task").add(task);
			return MobileServer.answer("1", "添加成功");
		});
		server.on("taskListMonth", call -> tasksOn(server, call, "yyyyMM", call.get("yearMonth")));
		server.on("taskListDay", call -> tasksOn(server, call, "yyyyMMdd", call.get("yearMonthDay")));
	}

	/** The operator's tasks whose execTime, written in the pattern, is the asked period; ret 1 even when none. */
	private static Map<String, Object> tasksOn(MobileServer server, MobileServer.Call call, String pattern, String period) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> task : server.rows("task", "companyId", call.operator.get("companyId"),
				"operId", call.operator.get("operId"))) {
			long execTime = Long.parseLong(task.get("execTime"));
			if (!format.format(execTime).equals(period))
				continue;
			Map<String, String> item = new LinkedHashMap<>();
			for (String key : new String[] { "taskId", "guid", "title", "contents", "createOper" })
				item.put(key, task.get(key));
			item.put("createTime", MobileServer.date(Long.parseLong(task.get("createTime"))));
			item.put("execTime", MobileServer.date(execTime));
			found.add(item);
		}
		Map<String, Object> answer = MobileServer.answer("1", found.isEmpty() ? "暂无任务" : "查询成功");
		answer.put("dat", found);
		return answer;
	}
}
