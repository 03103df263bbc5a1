/*
 * Stand-in for the company's web service: notice groups.
 */
package qdmobile;

class NoticeEndpoints {

	static void register(MobileServer server) {
		server.on("noticeGroupList", call -> MobileServer.list(
				server.rows("noticeGroup", "companyId", call.operator.get("companyId")), "暂无通知分组"));
	}
}
