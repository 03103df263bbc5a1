/*
 * Turns server replies, each a JSON object with a ret status and usually a dat payload, into a
 * HashMap for status replies or raw ArrayLists of String maps for lists. Most list methods follow
 * one path: parse the text, continue only when ret is "1", then copy chosen fields of each dat
 * element under fixed keys. Many of them also convert timestamps with formatDateTime or formatDate
 * after slicing 13 characters from index 6. For contacts and branches, dat is an XML string handed
 * to the static parseContactsXml and parseDepartsXml. The instance methods print and swallow
 * exceptions, so callers get empty or partial lists instead of errors.
 */
package com.prinevik.data;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ResponseParser {

	/**
	 * Holds the map built by the latest parseStatus or parseResultWithId call on this instance.
	 * Each call assigns a new map, so the field reflects only the newest call, while maps returned
	 * earlier are left as they were.
	 */
	private HashMap result;
	
	public ResponseParser(){
		
	}
	
	/*解析返回状态,失败时附带错误描述*/
	public HashMap parseStatus(String operjson){
		try{
			// ret is always stored, but des is read only when ret differs from "1". A reply whose
			// ret is "0" and which has no des therefore throws, and the catch below returns the
			// fallback map instead.
			JSONObject jsonObject = new JSONObject(operjson);
			result = new HashMap();
			String ret = jsonObject.getString("ret").toString();
			result.put("ret", ret);
			if(!(ret.equals("1"))){
				String des = jsonObject.getString("des").toString();
				result.put("des", des);
			}
			
		}catch(Exception ex){
			
			System.out.println(ex.getMessage());
			// The partly built map is dropped and replaced by one whose ret is "file" with a fixed
			// description. For any Exception this method therefore returns a non-null map, and on
			// this path it holds both keys.
			result = new HashMap();
			result.put("ret", "file");
			result.put("des", "数据加载错误");
			ex.printStackTrace();
		}
		return result;
	}
	
	/*解析返回结果、描述及lid*/
	public HashMap parseResultWithId(String json){
		try{
			// Unlike parseStatus, des is required even when ret is "1", and any failure returns
			// null rather than a fallback map. After such a failure the result field may still
			// hold the partly filled map from this call.
			JSONObject jsonObject = new JSONObject(json);
			result = new HashMap();
			String ret = jsonObject.getString("ret").toString();
			result.put("ret", ret);
			String des = jsonObject.getString("des").toString();
			result.put("des", des);
			// lid is optional. When the key is absent the map simply has no lid entry, so a get on
			// it returns null.
			if(jsonObject.has("lid")){
				String lid = jsonObject.getString("lid").toString();
				result.put("lid", lid);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return result;
	}
	
	/*解析客户类型*/
	public ArrayList parseCustomerTypes(String json){
		// This is the shape shared by the list parsers below. A ret other than "1" yields the
		// empty list, and a missing ret throws into the catch, with the same result. An exception
		// while reading an element ends the loop but keeps the elements already added. For
		// example, if element 2 of 5 lacks custTypeName, the list returns holding only elements 0
		// and 1.
		ArrayList custTypes = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray custTypeArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<custTypeArray.length();i++){
					Map<String,String> custType = new HashMap<String,String>();
					// A dat element that is not a JSON object, a JSON null included, fails this
					// cast. That ends the loop like any other exception.
					JSONObject jsonCustType = (JSONObject)custTypeArray.opt(i);
					custType.put("custTypeId", jsonCustType.getString("custTypeId"));
					custType.put("custTypeName", jsonCustType.getString("custTypeName"));
					custTypes.add(custType);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return custTypes;
	}
	
	/*解析客户列表*/
	public ArrayList parseCustomers(String json){
		ArrayList customers = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray customerArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<customerArray.length();i++){
					/*客户id,客户名称,客户类型名称,客户类型id,   客户照片,客户区域,客户地址,客户电话
					 客户传真,客户省份,客户城市,客户网站,客户邮编,客户简介,客户经度,客户纬度,创建人,创建时间*/
					HashMap<String,String> customer = new HashMap<String,String>();
					JSONObject jsonCustomer = (JSONObject)customerArray.opt(i);
					customer.put("custId", jsonCustomer.getString("custId"));
					customer.put("custName", jsonCustomer.getString("custName"));
					customer.put("custType", jsonCustomer.getString("custType"));
					customer.put("imageGuid", jsonCustomer.getString("imageGuid"));
					customer.put("area", jsonCustomer.getString("area"));
					customer.put("address", jsonCustomer.getString("address"));
					customer.put("tel", jsonCustomer.getString("tel"));
					customer.put("fax", jsonCustomer.getString("fax"));
					customer.put("pro", jsonCustomer.getString("pro"));
					customer.put("city", jsonCustomer.getString("city"));
					customer.put("web", jsonCustomer.getString("web"));
					customer.put("post", jsonCustomer.getString("post"));
					customer.put("msg", jsonCustomer.getString("msg"));
					customer.put("lat", jsonCustomer.getString("lat"));
					customer.put("lng", jsonCustomer.getString("lng"));
					customer.put("createOper", jsonCustomer.getString("createOper"));
					customer.put("custTypeName", jsonCustomer.getString("custTypeName"));
					// String.valueOf(char[], 6, 13) takes the 13 characters at indices 6 through
					// 18, and formatDateTime parses them as epoch milliseconds. A value shorter
					// than 19 characters throws IndexOutOfBoundsException, and a non-digit inside
					// that window throws NumberFormatException. Either one stops the list at this
					// customer.
					customer.put("createTime", formatDateTime(String.valueOf(jsonCustomer.getString("createTime").toCharArray(),6,13)));
					customers.add(customer);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return customers;
	}
	
	/*解析出差申请列表*/
	public ArrayList parseBusinessTrips(String json){
		ArrayList businessTrips = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray businessArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<businessArray.length();i++){
					Map<String,String> business = new HashMap<String,String>();
					JSONObject jsonBusiness = (JSONObject)businessArray.opt(i);
					business.put("title",jsonBusiness.getString("title"));
					business.put("contents",jsonBusiness.getString("contents"));
					// businessDate and createTime both go through the same slice and
					// formatDateTime, so both end up as "yyyy-MM-dd HH:mm" text.
					business.put("businessDate",formatDateTime(String.valueOf(jsonBusiness.getString("businessDate").toCharArray(), 6, 13)));
					business.put("businessId",jsonBusiness.getString("businessId"));
					business.put("startLoc",jsonBusiness.getString("startLoc"));
					business.put("endLoc",jsonBusiness.getString("endLoc"));
					business.put("checkType",jsonBusiness.getString("checkType"));
					business.put("checkMsg",jsonBusiness.getString("checkMsg"));
					business.put("checkOper",jsonBusiness.getString("checkOper"));
					business.put("createTime",formatDateTime(String.valueOf(jsonBusiness.getString("createTime").toCharArray(), 6, 13)));
					businessTrips.add(business);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return businessTrips;
	}
	
	/*解析请假的请假类型列表*/
	public ArrayList parseLeaveTypes(String json){
		ArrayList leaveTypes = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray typesArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<typesArray.length();i++){
					Map<String,String> types = new HashMap<String,String>();
					JSONObject jsonType = (JSONObject)typesArray.opt(i);
					types.put("leaveTypeId",jsonType.getString("leaveTypeId"));
					types.put("leaveTypeName",jsonType.getString("leaveTypeName"));
					leaveTypes.add(types);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return leaveTypes;
	}
	
	/*解析请假记录列表*/
	public ArrayList parseLeaveRecords(String json){
		ArrayList leaveRecords = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray leaveArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<leaveArray.length();i++){
					Map<String,String> leave = new HashMap<String,String>();
					JSONObject jsonLeave = (JSONObject)leaveArray.opt(i);
					leave.put("contents",jsonLeave.getString("contents"));
					// startTime and endTime go through formatDate, which drops hour and minute,
					// while createTime below keeps them through formatDateTime.
					leave.put("startTime",formatDate(String.valueOf(jsonLeave.getString("startTime").toCharArray(), 6, 13)));
					leave.put("endTime",formatDate(String.valueOf(jsonLeave.getString("endTime").toCharArray(), 6, 13)));
					leave.put("checkType", jsonLeave.getString("checkType"));
					leave.put("checkMsg",jsonLeave.getString("checkMsg"));
					leave.put("checkOper",jsonLeave.getString("checkOper"));
					leave.put("createOper",jsonLeave.getString("createOper"));
					leave.put("leaveTypeName",jsonLeave.getString("leaveTypeName"));
					leave.put("createTime",formatDateTime(String.valueOf(jsonLeave.getString("createTime").toCharArray(), 6, 13)));
					leaveRecords.add(leave);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return leaveRecords;
	}
	
	/*解析报销申请列表*/
	public ArrayList parseFeeRequests(String json){
		ArrayList feeRequests = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray feeArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<feeArray.length();i++){
					Map<String,String> feeRequest = new HashMap<String,String>();
					JSONObject jsonFee = (JSONObject)feeArray.opt(i);
					feeRequest.put("id", jsonFee.getString("id"));
					feeRequest.put("feeAskID", jsonFee.getString("feeAskID"));
					feeRequest.put("title", jsonFee.getString("title"));
					feeRequest.put("contents", jsonFee.getString("contents"));
					feeRequest.put("locale", jsonFee.getString("locale"));
					feeRequest.put("msg", jsonFee.getString("msg"));
					feeRequest.put("checkOper", jsonFee.getString("checkOper"));
					feeRequest.put("checkMsg", jsonFee.getString("checkMsg"));
					feeRequest.put("checkType", jsonFee.getString("checkType"));
					// fee and factFee are copied as strings with no arithmetic, so any comparison
					// between them is left to the caller.
					feeRequest.put("factFee", jsonFee.getString("factFee"));
					feeRequest.put("fee", jsonFee.getString("fee"));
					feeRequest.put("createTime",formatDateTime(String.valueOf(jsonFee.getString("createTime").toCharArray(), 6, 13)));
					feeRequests.add(feeRequest);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return feeRequests;
	}
	
	/*解析公告列表*/
	public ArrayList parseNotices(String json){
		ArrayList notices = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray noticeArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<noticeArray.length();i++){
					Map<String,String> notice = new HashMap<String,String>();
					JSONObject jsonNotice = (JSONObject)noticeArray.opt(i);
					notice.put("title",jsonNotice.getString("title"));
					notice.put("contents",jsonNotice.getString("contents"));
					notice.put("createOper",jsonNotice.getString("createOper"));
					// Every one of the four fields is required, and a notice whose createTime
					// slice is not a number ends the list at that notice.
					notice.put("createTime",formatDateTime(String.valueOf(jsonNotice.getString("createTime").toCharArray(), 6, 13)));
					notices.add(notice);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return notices;
	}
	
	/*解析内容列表*/
	public ArrayList parseContents(String json){
		ArrayList contents = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray contentArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<contentArray.length();i++){
					Map<String,String> content = new HashMap<String,String>();
					JSONObject jsonContent = (JSONObject)contentArray.opt(i);
					content.put("contents",jsonContent.getString("contents"));
					// Here createTime keeps the raw 13-character slice without formatDateTime, so
					// the map holds unconverted millisecond digits, unlike the notice and fee
					// lists.
					content.put("createTime",String.valueOf(jsonContent.getString("createTime").toCharArray(), 6, 13));
					contents.add(content);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return contents;
	}
	
	/*解析签到记录列表*/
	public ArrayList parseSignRecords(String json){
		ArrayList signRecords = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray signArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<signArray.length();i++){
					Map<String, String> signRecord = new HashMap<String,String>();
					JSONObject jsonSignRecord = (JSONObject)signArray.opt(i);
					// These keys start with capitals (SignFlag, CreateTime) to match the JSON
					// names. CreateTime stays as the raw slice digits.
					signRecord.put("SignFlag", jsonSignRecord.getString("SignFlag"));
					signRecord.put("SignType", jsonSignRecord.getString("SignType"));
					signRecord.put("ImageGuid",jsonSignRecord.getString("ImageGuid"));
					signRecord.put("CreateTime", String.valueOf(jsonSignRecord.getString("CreateTime").toCharArray(), 6, 13));
					signRecords.add(signRecord);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return signRecords;
	}
	
	/*解析通过商品组名找到的组下商品*/
	public ArrayList parseProductsByGroup(String json,String productGroupId){
		ArrayList products = new ArrayList();
		try{
			JSONObject obj = new JSONObject(json);
			if(obj.getString("ret").toString().equals("1")){
				JSONArray productArray = obj.getJSONArray("dat");
				for(int i=0;i<productArray.length();i++){
					Map<String,String> product = new HashMap<String,String>();
					JSONObject jsonProduct = (JSONObject)productArray.opt(i);
					String groupId = jsonProduct.getString("groupId");
					// Filtering by group happens here: every dat element is read, but only those
					// whose groupId equals productGroupId exactly are kept. A null productGroupId
					// matches none. The map from the line above is allocated for every element but
					// added only on a match.
					if(groupId.equals(productGroupId)){
						product.put("groupId", groupId);
						product.put("productId", jsonProduct.getString("productId"));
						product.put("productName", jsonProduct.getString("productName"));
						products.add(product);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return products;
	}
	
	/*解析商品类别列表*/
	public ArrayList parseGroups(String json){
		ArrayList groups = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray groupArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<groupArray.length();i++){
					Map<String,String> group = new HashMap<String,String>();
					JSONObject jsonGroup =(JSONObject)groupArray.opt(i);
					group.put("groupId", jsonGroup.getString("groupId"));
					group.put("groupName", jsonGroup.getString("groupName"));
					groups.add(group);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return groups;
	}
	
	/*解析下属和业务员信息列表*/
	public ArrayList parseContactsWrapped(String wrappedjson,String departId){
		ArrayList contacts = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(wrappedjson);
			if(jsonObject.getString("ret").toString().equals("1")){
				// dat here is a string holding XML, not a JSON array. The inner catch takes
				// Throwable, so parse errors, the NullPointerException from a missing personlist
				// and even Errors from the XML step all leave contacts as the empty list.
				String xml = jsonObject.getString("dat").toString();
				try{
					contacts = parseContactsXml(xml,departId);
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return contacts;
	}

	/**
	 * Only direct element children of the first <personlist> are read.
	 */
	public static ArrayList parseContactsXml(String xml,String departId)throws IOException, ParserConfigurationException, SAXException 
    { 
        ArrayList contacts = new ArrayList(); 
        
        //xml格式解析
    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
        // 禁止DOCTYPE,防止外部实体注入
        try {
        	// With this feature set, a document that declares a DOCTYPE fails in parse with
        	// SAXException. When the parser lacks the feature, the exception is swallowed and only
        	// setExpandEntityReferences(false) below remains in effect.
        	dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
        	// 解析器不支持该特性
        }
        dbf.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = dbf.newDocumentBuilder(); 
        InputSource is = new InputSource(); 
        // The XML is read from the in-memory string as characters, so an encoding named in its XML
        // declaration does not change how it is decoded.
        is.setCharacterStream(new StringReader(xml)); 
        Document doc = documentBuilder.parse(is); 
        Element rootlist = doc.getDocumentElement();
        // getElementsByTagName searches the root's descendants in document order, not the root
        // itself, so item(0) is the first personlist at any depth. If the root is itself
        // personlist, or none exists, item(0) is null and getChildNodes throws
        // NullPointerException.
        NodeList personlists = rootlist.getElementsByTagName("personlist");
        Element personlist = (Element)personlists.item(0);
        NodeList nodes = personlist.getChildNodes(); 
        for(int i = 0; i < nodes.getLength(); i++) 
        { 
        	// Text nodes, such as whitespace between entries, are skipped. Each remaining element
        	// is treated as a person whatever its tag name.
        	if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
        		Element el = (Element)nodes.item(i); 
        		String departGroup = el.getAttribute("departgroup");
                // Matching is by substring, so departId "1" matches a departgroup of "1", "10" or
                // "21,3" alike.
                if(departGroup.contains(departId)){
                	Map<String,String> person = new HashMap<String,String>();
                	NodeList children = el.getChildNodes(); 
                	for(int j = 0; j < children.getLength(); j++) 
                	{ 
                		if(children.item(j).getNodeType() == Node.ELEMENT_NODE){
                			Element child = (Element)children.item(j); 
                			// Only the eight tags below are copied and other tags are ignored. A
                			// tag absent from the person leaves no key at all, a repeated tag
                			// overwrites the earlier value, and an empty tag gets a fixed
                			// placeholder string.
                			if("phonename".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				// getFirstChild().getNodeValue() reads only the first child node.
                				// For text split by a comment or CDATA section, only the leading
                				// part is kept. If the first child is an element, its node value
                				// is null and null is stored.
                				person.put("phonename", child.getFirstChild().getNodeValue());
                				}else{
                					person.put("phonename",  "无");
                				} 
                			} else if("phone".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				person.put("phone", child.getFirstChild().getNodeValue());
                			}else{
            					person.put("phone",  "无");
            				}
                			} else if("mobile".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				person.put("mobile", child.getFirstChild().getNodeValue());
                			}else{
            					person.put("mobile",  "无");
            				}
                			} else if("email".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				person.put("email", child.getFirstChild().getNodeValue());
                                }else{
                                	person.put("email",  "无");
                                }
                			} else if("qq".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				person.put("qq", child.getFirstChild().getNodeValue());
                				}else{
            					person.put("qq",  "无");
            					}
                			} else if("address".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                				person.put("address", child.getFirstChild().getNodeValue());
                				}else{
            					person.put("address",  "无");
                				}
                			} else if("shortnum".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                					person.put("shortnum", child.getFirstChild().getNodeValue());
                				}else{
                					person.put("shortnum", "无");
                				}
                			} else if("duty".equals(child.getNodeName())) { 
                				if(child.hasChildNodes()){
                					person.put("duty", child.getFirstChild().getNodeValue());
                				}else{
                					person.put("duty", "无");
                				}
                			} 
                		} 
                	} 
                	// The person map is added even when none of its children matched, which yields
                	// an empty map entry.
                	contacts.add(person);
                } 
        	} 
        } 
        return contacts; 
    }
	
	/*解析分公司列表*/
	public ArrayList parseDepartsWrapped(String json){
		ArrayList departs = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				String xml = jsonObject.getString("dat").toString();
				try{
					// This wrapping matches parseContactsWrapped: a Throwable from the XML step
					// leaves departs as the empty list.
					departs = parseDepartsXml(xml);
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return departs;
	}
	
	/**
	 * The result is one map per element child of the first <departlist>.
	 */
	public static ArrayList parseDepartsXml(String xml)throws IOException, ParserConfigurationException, SAXException 
    { 
        ArrayList departs = new ArrayList(); 
    	
    	//xml格式解析
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
        // 禁止DOCTYPE,防止外部实体注入
        try {
        	dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
        	// 解析器不支持该特性
        }
        dbf.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = dbf.newDocumentBuilder(); 
        InputSource is = new InputSource(); 
        is.setCharacterStream(new StringReader(xml)); 
        Document doc = documentBuilder.parse(is); 
        Element rootlist = doc.getDocumentElement();
        // The lookup follows the same rule as in parseContactsXml: the first departlist among the
        // root's descendants is taken. A missing one throws NullPointerException, which
        // parseDepartsWrapped catches.
        NodeList departlists = rootlist.getElementsByTagName("departlist");
        Element departlist = (Element)departlists.item(0);
        NodeList nodes = departlist.getChildNodes(); 
        for(int i = 0; i < nodes.getLength(); i++) 
        { 
        	// Each entry holds a single name key taken from the element's name attribute. No other
        	// attribute or any text content is read.
        	Map<String,String> map = new HashMap<String,String>();
        	if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
    	        Element el = (Element)nodes.item(i); 
    	        map.put("name", el.getAttribute("name"));
		        departs.add(map);
            } 
        }
        return departs;
    }
	
	/*解析门店列表*/
	public ArrayList parseStores(String json){
		ArrayList stores = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray storeArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<storeArray.length();i++){
					Map<String,String> store = new HashMap<String,String>();
					JSONObject jsonStore = (JSONObject)storeArray.opt(i);
					// All seven store fields are required, so a store missing headName or tel ends
					// the list there. Coordinates stay as text.
					store.put("storeName", jsonStore.getString("storeName"));
					store.put("storeId", jsonStore.getString("storeId"));
					store.put("address", jsonStore.getString("address"));
					store.put("lng", jsonStore.getString("lng"));
					store.put("lat", jsonStore.getString("lat"));
					store.put("headName", jsonStore.getString("headName"));
					store.put("tel", jsonStore.getString("tel"));
					stores.add(store);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return stores;
	}
	
	/*解析地区列表*/
	public ArrayList parseAreas(String json){
		ArrayList areas = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray areaArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<areaArray.length();i++){
					Map<String,String> area = new HashMap<String,String>();
					JSONObject jsonArea =(JSONObject)areaArray.opt(i);
					// The area, city and province parsers each require both of their keys on every
					// element, and none touches timestamps.
					area.put("areaId", jsonArea.getString("areaId"));
					area.put("area", jsonArea.getString("area"));
					areas.add(area);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return areas;
	}
	
	/*解析城市列表*/
	public ArrayList parseCities(String json){
		ArrayList cities = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray cityArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<cityArray.length();i++){
					Map<String,String> city = new HashMap<String,String>();
					JSONObject jsonCity =(JSONObject)cityArray.opt(i);
					city.put("cityId", jsonCity.getString("cityId"));
					city.put("city", jsonCity.getString("city"));
					cities.add(city);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return cities;
	}
	
	/*解析省份列表*/
	public ArrayList parseProvinces(String json){
		ArrayList provinces = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray provinceArray = jsonObject.getJSONArray("dat");
				for(int i=0;i<provinceArray.length();i++){
					Map<String,String> province = new HashMap<String,String>();
					JSONObject jsonProvince = (JSONObject)provinceArray.opt(i);
					province.put("provinceId", jsonProvince.getString("provinceId"));
					province.put("province", jsonProvince.getString("province"));
					provinces.add(province);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return provinces;
	}
	
	/*解析客户类别列表*/
	public ArrayList parseGroupNames(String json){
		ArrayList groupNames = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
			JSONArray groupNameArray = jsonObject.getJSONArray("dat");
			for(int i=0;i<groupNameArray.length();i++){
				Map<String,String> groupName = new HashMap<String,String>();
				JSONObject jsonGroupName = (JSONObject)groupNameArray.opt(i);
				// This reads the same groupId and groupName keys as parseGroups, so the two
				// produce maps of identical shape from their respective replies.
				groupName.put("groupId", jsonGroupName.getString("groupId"));
				groupName.put("groupName", jsonGroupName.getString("groupName"));
				groupNames.add(groupName);
			}
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return groupNames;
	}
	
	
	/*解析客户联系人列表*/
	public ArrayList parseCustomerPhones(String json){
		ArrayList customerPhones = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.getString("ret").toString().equals("1")){
				JSONArray phoneArray = jsonObject.getJSONArray("dat");
				for(int i =0;i<phoneArray.length();i++){
					HashMap<String,String> map = new HashMap<String,String>();
					JSONObject jsonobj = (JSONObject)phoneArray.opt(i);
					map.put("custPhoneId", jsonobj.getString("custPhoneId"));
					// The input keys phoneName and shortNum are stored under lower-case phonename
					// and shortnum, the same keys parseContactsXml produces. QQ keeps its upper
					// case, unlike the qq key from the XML.
					map.put("phonename", jsonobj.getString("phoneName"));
					map.put("mobile",jsonobj.getString("mobile"));
					map.put("phone", jsonobj.getString("phone"));
					map.put("address", jsonobj.getString("address"));
					map.put("msg", jsonobj.getString("msg"));
					map.put("QQ", jsonobj.getString("QQ"));
					map.put("email", jsonobj.getString("email"));
					map.put("shortnum", jsonobj.getString("shortNum"));
					map.put("duty", jsonobj.getString("duty"));
					map.put("createOper", jsonobj.getString("createOper"));
					map.put("createTime", formatDateTime(String.valueOf(jsonobj.getString("createTime").toCharArray(),6,13)));
					customerPhones.add(map);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return customerPhones;
	}
	
	/*解析本人操作记录列表*/
	public ArrayList parseOperationRecords(String operjson,String operId){
		ArrayList operateRecords = new ArrayList();
		try{
			JSONObject jsonobject = new JSONObject(operjson);
			if(jsonobject.getString("ret").toString().equals("1")){
				JSONArray records = jsonobject.getJSONArray("dat");
				for(int i = 0; i < records.length(); i++){
					Map<String,String> map = new HashMap<String,String>();
					JSONObject record = (JSONObject)records.opt(i);
					// operId comes from the caller, the same for every record, not a value read
					// from the JSON.
					map.put("operId", operId);
					map.put("title", record.getString("title"));
					map.put("contents",record.getString("contents"));
					// createTime is kept as the raw slice digits here, as in parseContents.
					map.put("createTime",String.valueOf(record.getString("createTime").toCharArray(),6,13));
					// A record without groupId gets a fixed default string, so every map has a
					// groupId key. Did, by contrast, is required, and its absence ends the loop.
					if(record.has("groupId"))
						map.put("groupId", record.getString("groupId"));
					else
						map.put("groupId", "00000000000");
					map.put("Did", record.getString("Did"));
					operateRecords.add(map);
				}
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return operateRecords;
	}
	
	/*解析任务列表*/
	public ArrayList parseTasks(String json){
		ArrayList tasks = new ArrayList();
		try{
			JSONObject jsonobject = new JSONObject(json);
			if(jsonobject.getString("ret").toString().equals("1")){
				JSONArray taskArray = jsonobject.getJSONArray("dat");
				for(int i=0;i<taskArray.length();i++){
					Map<String,String> map = new HashMap<String,String>();
					JSONObject object = (JSONObject)taskArray.opt(i);
					// execTime is read for every element and kept as a raw slice. The other fields
					// are copied only when the element has a taskId key, though taskId itself is
					// not stored. Elements without it yield maps holding only execTime.
					map.put("execTime", String.valueOf(object.getString("execTime").toCharArray(), 6, 13));
					if(object.has("taskId")){
						map.put("guid", object.getString("guid"));
						map.put("title", object.getString("title"));
						map.put("contents", object.getString("contents"));
						map.put("createOper",object.getString("createOper"));
					    map.put("createTime", formatDateTime(String.valueOf(object.getString("createTime").toCharArray(),6,13)));
					}
					
					tasks.add(map);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return tasks;
	}
	
	/*解析销售量统计*/
	public ArrayList parseSalesSums(String salesjson){
		ArrayList sales = new ArrayList();
		try{
			JSONObject returnObject = new JSONObject(salesjson);
			if(returnObject.getString("ret").toString().equals("1")){
				JSONArray salesArray = returnObject.getJSONArray("dat");
				for(int i=0;i<salesArray.length();i++){
					Map<String,String> map = new HashMap<String,String>();
					JSONObject object = (JSONObject)salesArray.opt(i);
					map.put("productId", object.getString("productId"));
					map.put("productName", object.getString("productName"));
					String salesSum = object.getString("salesSum");
					String unit = object.getString("unit");
					// salesSum and unit are joined with one space: "12" and "box" give "12 box".
					// Any numeric use must split the unit off again.
					map.put("salesSum", salesSum + " " + unit);
					sales.add(map);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return sales;
	}
	
	//解析商品销售数量列表
	public ArrayList parseSalesCounts(String json){
		ArrayList salesCounts = new ArrayList();
		try{
			JSONObject jsonobject = new JSONObject(json) ;
			if(jsonobject.getString("ret").toString().equals("1")){
				JSONArray sales = jsonobject.getJSONArray("dat");
				for(int i=0;i<sales.length();i++){
					Map<String,String> map = new HashMap<String,String>();
					JSONObject object = (JSONObject)sales.opt(i);
					map.put("productId", object.getString("productId"));
					map.put("createTime", formatDateTime(String.valueOf(object.getString("createTime").toCharArray(),6,13)));
					map.put("productName", object.getString("productName"));
					String salesCount = object.getString("salesCount");
					String unit = object.getString("unit");
					// This uses the same joining as parseSalesSums: salesCount "3" with unit "kg"
					// becomes "3 kg". createTime above is converted first, so a bad timestamp ends
					// the loop before these fields are read.
					map.put("salesCount", salesCount +" "+unit);
					salesCounts.add(map);
				}
			}
		}catch(Exception ex){
			// The message is printed on its own before the stack trace.
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}
		return salesCounts;
	}
	
	//转换日期
	public String formatDateTime(String srcDate){
		// A new SimpleDateFormat is built per call and formats in the JVM default time zone. With
		// that zone at UTC, "0" gives "1970-01-01 00:00" and "86400000" gives "1970-01-02 00:00".
		// Long.parseLong throws NumberFormatException on null or non-digits, which the calling
		// parser's catch handles.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(Long.parseLong(srcDate));
		return sdf.format(date);
	}
	public String formatDate(String srcDate){
		// Only the date is kept: "86400000" gives "1970-01-02" in UTC. For instants near midnight,
		// the day shown depends on the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date date = new java.util.Date(Long.parseLong(srcDate));
		return sdf.format(date);
	}
}
