/*
 * Maps a numeric request index to one web-service endpoint on the configured server and carries
 * the query parameters for that request. The callers set AppConfig.urlIndex and then build an
 * instance, call setParams with the form-encoded parameter string, and hand it to a session that
 * reads getUrl and getParams. Every endpoint path hangs off the same web-service base under
 * AppConfig.serverUrl.
 */
package com.prinevik.network;

import com.prinevik.config.AppConfig;

/**
 * 请求的Url以及参数地址
 * */
public class ServiceUrls {

	/**
	 * Field initializers read AppConfig.serverUrl when the object is built, so an instance keeps
	 * that server even if the global changes later; onCreate in NetworkAvailable fills the global
	 * before any request.
	 */
	private String systemConfigUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/systemConfig";

	private String loginUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/login";

	private String taskListMonthUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/taskListMonth";

	private String noticeListNewUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/noticeListNew";

	private String signInAndOutAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/signInAndOutAdd";

	private String taskListDayUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/taskListDay";

	private String passwordChangeUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/passwordChange";

	private String storeListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/storeList";

	private String productGroupListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/productGroupList";

	private String productListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/productList";

	private String taskAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/taskAdd";

	private String salesAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/salesAdd";

	private String signImageDescUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/signImageDesc";

	private String contactListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/contactList";

	private String signImageUpload64Url = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/signImageUpload64";

	private String productSalesSumMonthUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/productSalesSumMonth";

	private String productSalesSumDayUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/productSalesSumDay";

	private String contactListNewUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/contactListNew";

	private String myStoreAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/myStoreAdd";

	private String myStoreListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/myStoreList";

	private String signLocationQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/signLocationQue";

	private String reportDayAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/reportDayAdd";

	private String reportQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/reportQue";

	private String commInfoListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/commInfoList";

	private String commInfoAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/commInfoAdd";

	private String commInfoQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/commInfoQue";

	private String feeAskListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/feeAskList";

	private String feeAskFactQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/feeAskFactQue";

	private String feeAskAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/feeAskAdd";

	private String feeAskFactAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/feeAskFactAdd";

	private String takeLeaveQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/takeLeaveQue";

	private String takeLeaveTypeUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/takeLeaveType";

	private String takeLeaveAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/takeLeaveAdd";

	private String businessQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/businessQue";

	private String businessAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/businessAdd";

	private String businessReachAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/businessReachAdd";

	private String businessLeaveAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/businessLeaveAdd";

	private String maaiiTelUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/maaiiTel";

	private String feedbackAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/feedbackAdd";

	/***********************客户档案****************************/
	private String custFilesQueUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custFilesQue";

	private String custFilesTypeUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custFilesType";
	
	private String custFilesAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custFilesAdd";
	
	private String custFilesUpdateUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custFilesUpdate";
	
	/******************客户联系人*********************/
	private String custPhoneListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custPhoneList";
	
	private String provinceListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/provinceList";
	
	private String cityListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/cityList";
	
	private String areaListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/areaList";
	
	private String custPhoneAddUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custPhoneAdd";
	
	private String custPhoneUpdateUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/custPhoneUpdate";
	
	private String noticeListNewNetUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/noticeListNewNet";
	
	private String noticeGroupListUrl = AppConfig.serverUrl
			+ "/Services/qd_Mobile.asmx/noticeGroupList";

	/**
	 * 请求地址下标
	 * */
	private int urlIndex = 0;

	/**
	 * Form-encoded parameter string, e.g. "loginId=...&imageGuid=...", passed through unchanged.
	 */
	private String params;

	/**
	 * The index is copied once here, so changing AppConfig.urlIndex after construction does not
	 * change this request's endpoint.
	 */
	public ServiceUrls() {
		urlIndex = AppConfig.urlIndex;
	}

	/**
	 * Picks the endpoint by the index captured at construction; indexes run from 0 to 49.
	 */
	public String getUrl() {
		String url = null;
		switch (urlIndex) {
		case 0:
			url = systemConfigUrl;
			break;
		case 1:
			url = loginUrl;
			break;
		case 2:
			url = taskListMonthUrl;
			break;
		case 3:
			// Index 3 maps to the noticeListNewNet endpoint.
			url = noticeListNewNetUrl;
			break;
		case 4:
			url = signInAndOutAddUrl;
			break;
		case 5:
			url = taskListDayUrl;
			break;
		case 6:
			url = passwordChangeUrl;
			break;
		case 7:
			url = storeListUrl;
			break;
		case 8:
			url = productGroupListUrl;
			break;
		case 9:
			url = productListUrl;
			break;
		case 10:
			url = taskAddUrl;
			break;
		case 11:
			url = salesAddUrl;
			break;
		case 12:
			url = signImageDescUrl;
			break;
		case 13:
			url = contactListUrl;
			break;
		// Set by NetworkAvailable.uploadPendingImage for the Base64 image upload.
		case 14:
			url = signImageUpload64Url;
			break;
		case 15:
			url = productSalesSumMonthUrl;
			break;
		case 16:
			url = productSalesSumDayUrl;
			break;
		case 17:
			url = contactListNewUrl;
			break;

		case 18:
			url = myStoreAddUrl;
			break;
		case 19:
			url = myStoreListUrl;
			break;
		case 20:
			url = signLocationQueUrl;
			break;
		case 21:
			url = reportDayAddUrl;
			break;
		case 22:
			url = reportQueUrl;
			break;
		case 23:
			url = commInfoListUrl;
			break;
		case 24:
			url = commInfoAddUrl;
			break;
		case 25:
			url = commInfoQueUrl;
			break;
		case 26:
			url = feeAskListUrl;
			break;
		case 27:
			url = feeAskFactQueUrl;
			break;
		case 28:
			url = feeAskAddUrl;
			break;
		case 29:
			url = feeAskFactAddUrl;
			break;
		case 30:
			url = takeLeaveQueUrl;
			break;
		case 31:
			url = takeLeaveTypeUrl;
			break;
		case 32:
			url = takeLeaveAddUrl;
			break;
		case 33:
			url = businessQueUrl;
			break;
		case 34:
			url = businessAddUrl;
			break;
		case 35:
			url = businessReachAddUrl;
			break;
		case 36:
			url = businessLeaveAddUrl;
			break;
		case 37:
			url = maaiiTelUrl;
			break;
		case 38:
			url = feedbackAddUrl;
			break;
		case 39:
			url = custFilesQueUrl;
			break;
		case 40:
			url = custFilesTypeUrl;
			break;
		case 41:
			url = custFilesAddUrl;
			break;
		case 42:
			url = custFilesUpdateUrl;
			break;
		case 43:
			url = custPhoneListUrl;
			break;
		case 44:
			url = provinceListUrl;
			break;
		case 45:
			url = cityListUrl;
			break;
		case 46:
			url = areaListUrl;
			break;
		case 47:
			url = custPhoneAddUrl;
			break;
		case 48:
			url=custPhoneUpdateUrl;
			break;
		case 49:
			url=noticeGroupListUrl;
			break;
		}
		// Null when the index matched no case, e.g. a negative index or 50 and above.
		return url;
	}

	/**
	 * Stores the parameter string as given; it is expected to be already encoded, as encodeFile's
	 * %2B shows.
	 */
	public void setParams(String p) {
		params = p;
	}

	public String getParams() {
		return params;
	}

}
