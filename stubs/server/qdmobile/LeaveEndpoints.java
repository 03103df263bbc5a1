/*
 * Stand-in for the company's web service: leave types, leave requests and their query.
 */
package qdmobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LeaveEndpoints {

	static void register(MobileServer server) {
		server.on("takeLeaveQue", call -> {
			List<Map<String, String>> leaves = new ArrayList<>();
			for (Map<String, String> leave : server.rows("leave", "companyId", call.operator.get("companyId"),
					"operId", call.operator.get("operId"))) {
				if ((call.get("leaveTypeId").isEmpty() || call.get("leaveTypeId").equals(leave.get("leaveTypeId")))
						&& (call.get("checkType").isEmpty() || call.get("checkType").equals(leave.get("checkType")))
						&& TripEndpoints.within(leave.get("startTime"), call.get("startDate"), call.get("endDate")))
					leaves.add(TripEndpoints.dated(leave, "startTime", "endTime", "createTime"));
			}
			return TripEndpoints.found(leaves);
		});
		server.on("takeLeaveType", call -> {
			Map<String, Object> answer = MobileServer.answer("1", "获取成功");
			answer.put("dat", server.table("leaveType"));
			return answer;
		});
		server.on("takeLeaveAdd", call -> {
			List<Map<String, String>> type = server.rows("leaveType", "leaveTypeId", call.get("leaveTypeId"));
			if (type.isEmpty())
				return MobileServer.answer("0", "请假类别不存在");
			Map<String, String> leave = TripEndpoints.owned(call);
			leave.put("leaveTypeId", call.get("leaveTypeId"));
			leave.put("leaveTypeName", type.get(0).get("leaveTypeName"));
			leave.put("contents", call.get("contents"));
			leave.put("startTime", TripEndpoints.millis(call.get("startTime"), "yyyyMMddHHmm"));
			leave.put("endTime", TripEndpoints.millis(call.get("endTime"), "yyyyMMddHHmm"));
			leave.put("checkType", "0");
			leave.put("checkMsg", "");
			leave.put("checkOper", "");
			leave.put("createOper", call.operator.get("operName"));
			leave.put("createTime", String.valueOf(System.currentTimeMillis()));
			server.table("leave").add(leave);
			return MobileServer.answer("1", "请假申请已提交，审核中");
		});
	}
}
