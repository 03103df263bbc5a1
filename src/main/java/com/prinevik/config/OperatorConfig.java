/*
 * Holds one operator's login settings. SignInHandler updates warnId and writes the toString text
 * to AppConfig.localConfigFile, which is the file SignInController later reads back through
 * AppDataManager.parseLoginInfo.
 */
package com.prinevik.config;

public class OperatorConfig {

	private String operId;

	private int savePwd;

	/**
	 * isLock is set through its setter and is read only by toString.
	 */
	private int isLock;

	private String operPwd;

	private String warnId;

	private String lid;

	private String serverUrl;

	private String serverName;

	public String getOperId() {
		return operId;
	}

	public void setSavePwd(int savePwd) {
		this.savePwd = savePwd;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public String getOperPwd() {
		return operPwd;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

	public void setOperPwd(String operPwd) {
		this.operPwd = operPwd;
	}

	public int getSavePwd() {
		return savePwd;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getLid() {
		return lid;
	}

	public void setWarnId(String warnId) {
		this.warnId = warnId;
	}

	public String getWarnId() {
		return warnId;
	}

	@Override
	public String toString() {
		// Builds JSON-like text with single-quoted strings and bare numbers; values are inserted
		// unescaped, and a null string field shows as 'null', e.g. operid:'null'.
		return "{operid:'" + operId + "',operpwd:'" + operPwd + "',savepwd:" + savePwd + ",islock:" + isLock + ",servername:'" + serverName + "',serverurl:'"
				+ serverUrl + "',lid:'" + lid + "',warnid:'" + warnId + "'}";
	}
}
