/*
 * Process-wide settings kept in public static fields that any class can read and overwrite;
 * SignInController sets urlIndex to 3 and reads companyId and localConfigFile when it builds its
 * request.
 */
package com.prinevik.config;

public class AppConfig {
	public static String serverUrl = "";
	public static String companyId = "";
	public static boolean showLoading = true;
	public static int urlIndex;
	public static int timeoutMillis = 10000;
	public static String localConfigFile = "localconfig.txt";
	public static String systemConfigFile = "systemConfig.txt";
	public static String storeListKey = "storeList";
	public static String productGroupListKey = "productGroupList";
	public static String productListKey = "productList";
	public static String phoneListKey = "phoneList";
	public static String appVersion = "v2.2.8";
	
}
