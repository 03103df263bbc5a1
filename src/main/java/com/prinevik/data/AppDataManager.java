/*
 * Turns JSON text from the server into login and version data, and reads and writes small text
 * files in the app's private storage through the Context given to the constructor. Each parse
 * method keeps its result in a field as well as returning it. All four methods catch Exception and
 * print its stack trace instead of throwing.
 */
package com.prinevik.data;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

import com.prinevik.config.OperatorConfig;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class AppDataManager {
	private Context context;
	/**
	 * Holds the latest parseVersionInfo map, even a partly filled one after a failed parse.
	 */
	private HashMap versionInfo;
	private OperatorConfig loginInfo;
	
	public AppDataManager(Context context) {
		this.context = context;
	}
	
	/** 
     * 解析登录信息 
     * @param json String 
     * @return OperatorConfig 
     */  
    public OperatorConfig parseLoginInfo(String json){  
    	// A missing key makes getString or getInt throw JSONException, so the later setters are
    	// never called. Invalid JSON fails before loginInfo is reassigned, so the previous result
    	// is returned, or null on first use. A failure on a later key returns the new, partly
    	// filled OperatorConfig.
    	try {
    		JSONObject jsonObject = new JSONObject(json);
    		loginInfo = new OperatorConfig();
    		String operId = jsonObject.getString("operid").toString();
    		loginInfo.setOperId(operId);
			String operPwd = jsonObject.getString("operpwd").toString();
			loginInfo.setOperPwd(operPwd);
			int savePwd = jsonObject.getInt("savepwd");
			loginInfo.setSavePwd(savePwd);
			int isLock = jsonObject.getInt("islock");
			loginInfo.setIsLock(isLock);
			String serverName = jsonObject.getString("servername").toString();
			loginInfo.setServerName(serverName);
			String serverUrl = jsonObject.getString("serverurl").toString();
			loginInfo.setServerUrl(serverUrl);
			String lid = jsonObject.getString("lid").toString();
			loginInfo.setLid(lid);
			String warnId = jsonObject.getString("warnid");
			loginInfo.setWarnId(warnId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		return loginInfo;
    }  
    
    /** 
     * 写入文本 
     * @param fileName 文件名 
     * @param fileContent 要写入的内容 
     */  
    public void writeFile(String fileName, String fileContent) {
    	// MODE_PRIVATE replaces an existing file rather than appending. getBytes uses the default
    	// charset, which is UTF-8 on Android, and readFile decodes as UTF-8.
    	try (FileOutputStream fos = context.openFileOutput(fileName,Context.MODE_PRIVATE)) {
			fos.write(fileContent.getBytes());
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/** 
     * 解析版本信息 
     * @param json String 
     * @return HashMap 
     */  
    public HashMap parseVersionInfo(String json) {  
    	
    	try {
			JSONObject jsonObject = new JSONObject(json);
			versionInfo = new HashMap();
            String ret = jsonObject.getString("ret").toString();
            versionInfo.put("ret", ret);
			// For example {"ret":"0","des":"x"} yields {ret=0, des=x}. Any other ret needs all
			// seventeen detail keys, and one missing key sends control to the catch.
			if(ret.equals("0")) {
				String des = jsonObject.getString("des").toString();
				versionInfo.put("des", des);
			} else {
				String ver = jsonObject.getString("ver").toString();
				versionInfo.put("ver", ver);
				
				String companyName = jsonObject.getString("companyName").toString();
				versionInfo.put("companyName", companyName);
				String operName = jsonObject.getString("operName").toString();
				versionInfo.put("operName", operName);
				String tel = jsonObject.getString("tel").toString();
				versionInfo.put("tel", tel);
				String email = jsonObject.getString("email").toString();
				versionInfo.put("email", email);
				String vStore = jsonObject.getString("vStore").toString();
				versionInfo.put("vStore", vStore);
				String vDepart = jsonObject.getString("vDepart").toString();
				versionInfo.put("vDepart", vDepart);
				String vPhone = jsonObject.getString("vPhone").toString();
				versionInfo.put("vPhone", vPhone);
				String vProductGroup = jsonObject.getString("vProductGroup").toString();
				versionInfo.put("vProductGroup", vProductGroup);
				String vProduct = jsonObject.getString("vProduct").toString();
				versionInfo.put("vProduct", vProduct);
				String vSignTime = jsonObject.getString("vSignTime").toString();
				versionInfo.put("vSignTime", vSignTime);
				
				String aboutCompanyName = jsonObject.getString("aboutCompanyName").toString();
				versionInfo.put("aboutCompanyName", aboutCompanyName);
				String aboutWebsite = jsonObject.getString("aboutWebsite").toString();
				versionInfo.put("aboutWebsite", aboutWebsite);
				String aboutTel = jsonObject.getString("aboutTel").toString();
				versionInfo.put("aboutTel", aboutTel);
				String aboutEmail = jsonObject.getString("aboutEmail").toString();
				versionInfo.put("aboutEmail", aboutEmail);
				
				String androidVerId = jsonObject.getString("androidVerId").toString();
				versionInfo.put("androidVerId", androidVerId);
				String androidDownLoad = jsonObject.getString("androidDownLoad").toString();
				versionInfo.put("androidDownLoad", androidDownLoad);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike parseLoginInfo, a failure returns null here, while the field keeps whatever
			// it held at that point.
			return null;
		}
		return versionInfo;
    }  
  
    /** 
     * 读取文本 
     * @param fileName 文件名 
     * @return 文件内容 
     */  
    public String readFile(String fileName) {  
        String fileContent = ""; 
    	try (FileInputStream fin = context.openFileInput(fileName)) {
			// The buffer is sized by available(), the bytes left in the file, and filled by one
			// read call; an empty file gives an empty string.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			fileContent = EncodingUtils.getString(buffer, "UTF-8");
    	} catch (Exception e) {
    		e.printStackTrace();
    		// A missing file also gives an empty string, so callers cannot tell it apart from an
    		// empty file.
    		fileContent = "";
    	}
    	return fileContent;
    } 
	
}
