/*
 * Runs the main map screen where an operator signs in at a store or without one, optionally with a
 * photo. Each resume clears the store markers, draws the stores cached in the local "storeList"
 * file, starts a LocationClient and sends a store sync. Both the sync and the sign-in submit go
 * through startRequest and share the request callbacks, so the requestType field tells
 * onRequestSuccess, onRequestCancel and onRequestError which reply they got. A camera result saved
 * in onActivityResult sets imageGuid and photoList; the next signIn sends that imageGuid, and a
 * successful submit stores photoList through picDao and resets both. Lifecycle methods forward to
 * the MapView, and the location client is stopped on pause and destroy.
 */
package com.prinevik.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 主地图界面
*/
public class SignIn extends NetworkAvailable{	
	private Button signButton,timeSettingButton,searchButton,pathButton,mapMessageButton,signInPoiButton; // 签到按钮
	LinearLayout signinLayout;
	private AppDataManager userStore; // 配置信息控制
	private OperatorConfig userInfo; //账号信息
	private ImageView pictureView;
	private ChatPicDao picDao;
	/**
	 * Holds at most one photo map, from the latest camera result; it is saved through picDao only
	 * after a successful submit and is then replaced by an empty list.
	 */
	private ArrayList photoList;
	private int requestType;		
	
	/**地图界面相关*/
    public ArrayList storeList,signedStores;
    
	/** 需要显示的网点图标信息 */
	public List overlayItems;

    Handler handler = new SignInHandler(this);
	
	/** 经纬度总值 */
	private double latSum;
	/** 经纬度总值 */
	private double lngSum;
	/** 点的总数 */
	private int pointCount;
	
	/**
	 * 签到记录网点
	 */
	private SignInPoiOverlay storeOverlay ;
	

	/**百度地图相关*/
    LocationClient locationClient; 
	SignInLocationOverlay locationOverlay = null; // 定位图层
	int mapMode = 0; // 用以标识当前地图模式
	
	/**
	 * The same object is handed to locationOverlay in onCreate, so the overlay draws whatever
	 * position is written into it.
	 */
	LocationData locationData = null;
	
	public MKMapViewListener mapListener = null; //地图事件监听
	MapView mapView = null;  //地图mapview
	public SignInLocationListener locationListener = new SignInLocationListener(this); //定位事件监听 
	
	MapController mapController = null;
	
	/**
	 * Sent with every sign-in submit: "0" until a photo file has been written, then that photo's
	 * timestamp, and "0" again after a successful submit.
	 */
	private String imageGuid="0";
	/** 服务端请求进行签到并把签到信息提交到后台 */
	final void signIn(String signType, String storeId) {
		// requestType picks the branch onRequestSuccess takes: 4 is a sign-in submit and 19 is a
		// store sync. AppConfig.urlIndex is kept equal to it.
		requestType = 4; // 签到提交
		AppConfig.urlIndex = 4;
		// The coordinates are the static GPSService values at the moment of the call, not
		// locationData. Only operId is URL-encoded; signType and storeId go out as given.
		String paramString = "loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + Uri.encode(userInfo.getOperId())
				+ "&signType=" + signType + "&storeId=" + storeId + "&lng="
				+ GPSService.longitude + "&lat=" + GPSService.latitude+"&imageGuid="+this.imageGuid;
		// requestType is 4 at this point, so onRequestSuccess reads the reply as a submit result.
		startRequest(paramString);
	}
	/** 把网点加入需要显示的网点图标列表 */
	private void addStoreMarkers(ArrayList data) {
		// Each entry must be a Map with String values under lat, lng, storeName and storeId. A
		// missing or non-numeric lat or lng throws from parseDouble, leaving the items before it
		// already added.
		for (int i = 0; i < data.size(); i++) {
			double storeLat = Double.parseDouble((String) ((Map) data.get(i))
					.get("lat"));
			double storeLng = Double.parseDouble((String) ((Map) data.get(i))
					.get("lng"));
			
			latSum += storeLat;
			lngSum += storeLng;
			pointCount++;
			// GeoPoint takes microdegrees as int: a lat of 30.5 becomes 30500000, and the int cast
			// drops any digits past the sixth decimal.
			GeoPoint point = new GeoPoint((int) (storeLat * 1E6),
					(int) (storeLng * 1E6));
			
			Drawable marker = this.getResources().getDrawable(
						R.drawable.iconmarkb);
			// The snippet packs name=lat=lng=storeId, the same '=' format that showSignDialog
			// splits into poiInfo.
			OverlayItem item = new OverlayItem(point, (String) ((Map) data.get(i))
					.get("storeName"), (String) ((Map) data.get(i))
					.get("storeName") + "=" + (String) ((Map) data.get(i))
					.get("lat") + "=" + (String) ((Map) data.get(i)).get("lng")
					+ "=" + (String) ((Map) data.get(i)).get("storeId"));
			item.setMarker(marker);
			// Items only reach the map when refreshOverlay hands overlayItems to storeOverlay.
			overlayItems.add(item);
		}
	}
	
	/**
	 * onActivityResult only handles results under this request code; results under any other code
	 * are ignored.
	 */
	static final int CAMERA_WITH_DATA = 1;

	/**
	 * 显示签到对话框
	 * @param signInPosition
	 * 网点信息（网点名称=纬度=经度=网点id），空字符串表示无网点签到
	 * */
	final void showSignDialog(String signInPosition) {
		View layout = View.inflate(this, R.layout.message_dialog, null);
		Dialog poiDialog = new Dialog(this, R.style.dialog);
		poiDialog.setContentView(layout);

		TextView signInfoView = (TextView) layout
				.findViewById(R.id.textView_message);
		Button type0Button = (Button) layout.findViewById(R.id.dialog_sbqd);
		Button type1Button = (Button) layout.findViewById(R.id.dialog_xbqd);
		Button type2Button = (Button) layout.findViewById(R.id.dialog_jbqd);
		Button type3Button = (Button) layout.findViewById(R.id.dialog_jbqt);
		Button photoButton = (Button) layout.findViewById(R.id.dialog_photo);
		Button cancelButton = (Button) layout
				.findViewById(R.id.cm_button_claose);
		// Rebound on every dialog, so onActivityResult shows the photo in the dialog opened most
		// recently.
		pictureView = (ImageView)layout.findViewById(R.id.picture);
		
		// An empty string means a sign-in without a store. Only type0Button stays visible; it is
		// relabelled and gets SignInType4Listener, which takes no store info.
		if (signInPosition.equals("")) {
			signInfoView.setText("无网点签到");
			type1Button.setVisibility(View.GONE);
			type2Button.setVisibility(View.GONE);
			type3Button.setVisibility(View.GONE);
			type0Button.setText("签到");
			type0Button.setOnClickListener(new SignInType4Listener(this));
		} else {
			// The four fields are read by position after the split, so poiInfo[0] is the store
			// name.
			String[] poiInfo = signInPosition.split("=");
			//poiInfo[0]网点名称 poiInfo[1]纬度 poiInfo[2]经度 poiInfo[3]网点id
			signInfoView.setText(poiInfo[0]);
			type0Button.setOnClickListener(new SignInType0Listener(this, poiInfo));
			type1Button.setOnClickListener(new SignInType1Listener(this, poiInfo));
			type2Button.setOnClickListener(new SignInType2Listener(this, poiInfo));
			type3Button.setOnClickListener(new SignInType3Listener(this, poiInfo));
		}
		// The photo button is wired in both branches, so a photo can go with a store or a no-store
		// sign-in.
		photoButton.setOnClickListener(new CaptureImageListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this, poiDialog));
		poiDialog.show();
	}
	
	/**
	 * Called from onResume, so a sync goes out every time the screen returns. Its reply reaches
	 * the callbacks with requestType 19.
	 */
	private void requestStoreList() {
		// showLoading is false only while startRequest runs and is set back to true right after.
		AppConfig.showLoading = false;
		requestType = 19; // 网点同步
		AppConfig.urlIndex = 19;
		String paramString = "loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + Uri.encode(userInfo.getOperId());
		startRequest(paramString);
		AppConfig.showLoading = true;
	}
	
	/**
	 * Every reply is first read with parseStatus. Only a ret of "1" counts as success; any other
	 * value shows des in a toast. A successful sync adds the returned stores to overlayItems after
	 * the cached ones added in onResume. A successful submit shows des from parseResultWithId and
	 * starts the pending upload.
	 */
	@Override
	public void onRequestSuccess() {
		String responseCotent = this.getResponse();
		ResponseParser responseParser = new ResponseParser();
		HashMap result = responseParser.parseStatus(responseCotent);

		if (result.get("ret").toString().equals("1")) {
			if (requestType == 19) {
				signedStores = responseParser.parseStores(responseCotent);
				if (signedStores.size() != 0) {
					addStoreMarkers(signedStores);
				}
				// Runs even when the sync returned no stores, so the cached markers from onResume
				// still get drawn.
				refreshOverlay();
			} else if (requestType == 4) {
				// The photo taken before this submit is stored once here; the reset below keeps it
				// from being stored again on the next submit.
				if (photoList.size()!= 0) {
					picDao.saveChatNotes(photoList);
				}
				// 照片已记入待传列表，下次签到不再带上
				imageGuid = "0";
				photoList = new ArrayList();
				HashMap result0 = responseParser.parseResultWithId(responseCotent);
				Toast.makeText(getApplicationContext(), result0.get("des").toString(), Toast.LENGTH_LONG)
						.show();
				// 先结束本次请求，否则dismissLoading会取消刚开始的上传
				this.dismissLoading();
				uploadPendingImage();
				// Returns early because dismissLoading was already called above for this branch.
				return;
			}
		} else {
			// A refused store sync still shows the cached markers added in onResume.
			if (requestType == 19) {
				refreshOverlay();
			}
			Toast.makeText(getApplicationContext(), result.get("des").toString(), Toast.LENGTH_LONG).show();
		}
		// Reached after a sync of either outcome and after a refused submit.
		this.dismissLoading();
	}

	/**
	 * A cancelled sync still draws the cached markers added in onResume before the base class
	 * handles the cancel.
	 */
	@Override
	public void onRequestCancel() {
		if (requestType == 19) {
			refreshOverlay();
		}
		super.onRequestCancel();
	}

	/**
	 * Same as on cancel: a failed sync still shows the cached markers.
	 */
	@Override
	public void onRequestError() {
		if (requestType == 19) {
			refreshOverlay();
		}
		super.onRequestError();
	}
	
	/**
	 * Hands the whole overlayItems list to storeOverlay and redraws the map. onResume empties the
	 * overlay and replaces the list before each sync, so every visit starts from an empty overlay.
	 */
	public void refreshOverlay() {
		storeOverlay.addItem(overlayItems);
		mapView.refresh();
	}
    
    /**
     * Saves the camera bitmap as a PNG in a Signin folder on external storage and records it as
     * the one pending photo. Returns with nothing changed when the result is cancelled, has no
     * data or extras, or storage is not mounted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data)
    {
    
		      if(resultCode == RESULT_CANCELED)return;
		      
		        switch(requestCode)
		             {
		              case CAMERA_WITH_DATA:
		            	if(data == null){
		            		break;
		            	}
		            	Map photoMap = new HashMap();
		            	
		                String sdStatus = Environment.getExternalStorageState(); 
		                    if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  //检测sd卡是否可用
		                            Log.v("TestFile", "SD card is not avaiable/writeable right now.");
		                            return;
		                    } 
		                    Bundle bundle = data.getExtras();
		                             if(bundle==null) {
		                                       return;
		                             } 
		                           // The picture comes as a Bitmap in the "data" extra of the
		                           // result intent, not as a file.
		                           Bitmap bitmap = (Bitmap)bundle.get("data"); //get bitmap 
		                               String fileName="P"+currentTimestamp()+".png";  
		                              //创建文件夹   
		                               File file = Environment.getExternalStorageDirectory();
		                               String sdPath = file.getAbsolutePath() +File.separator + "Signin" + File.separator;  
		                                File filePath = new File(sdPath);   
		                                if (!filePath.exists()) {      
		                                	// mkdir creates only this one folder, whose parent is
		                                	// the external storage root.
		                                	filePath.mkdir();   
		                               } 
		                               FileOutputStream fos = null; 
		                               try { 
		                                         fos=new FileOutputStream(sdPath + fileName);
		                                         // PNG is lossless, so the quality argument of 50
		                                         // does not change the output.
		                                         bitmap.compress(Bitmap.CompressFormat.PNG,50, fos);
		                               }catch(FileNotFoundException e) 
		                               {
		                                           e.printStackTrace();
		                                           // No file was written, so the previous photo stays.
		                                           return;
		                              } finally {
		                                        	// The stream is flushed and closed whether or not
		                                        	// compress succeeded; a close failure is only
		                                        	// logged.
		                                        	try {      
		                                                 if (fos != null) {
		                                                         fos.flush();      
		                                                         fos.close();      
		                                                 }
		                                          } catch (IOException e) {      
		                                               e.printStackTrace();      
		                                          } 
		                                 }

		                               // imageGuid is set only once the photo file is written; photoList is
		                               // replaced here, so only the latest photo is ever kept.
		                               this.imageGuid= currentTimestamp();  
		                               photoList = new ArrayList();
		                               // These four keys are what picDao.saveChatNotes receives
		                               // after the next successful submit.
		                               photoMap.put("operId", userInfo.getOperId());  
		                               photoMap.put("imageGuid", this.imageGuid);
		                               photoMap.put("attachFileName", fileName);  
		                               photoMap.put("path", sdPath+fileName);  
		                               this.photoList.add(photoMap);
		                               
		                               // Read back from the written file so the dialog shows
		                               // exactly what was saved.
		                               Bitmap photo = BitmapFactory.decodeFile(sdPath + fileName );
		                               this.pictureView.setImageBitmap(photo);
		             }
    }
	
    /**
     * The shared BMapManager is created once per application, before setContentView inflates the
     * MapView in the layout; later screens reuse app.mapManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        MapApiApp app = (MapApiApp)this.getApplication();
        if (app.mapManager == null) {
        	app.mapManager = new BMapManager(this);
        	app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapNetworkListener());
        }
        setContentView(R.layout.signin_signin);
        
        signButton = (Button)findViewById(R.id.button_sign);
        timeSettingButton = (Button)findViewById(R.id.button_timesetting);
        searchButton= (Button)findViewById(R.id.button_search);
        pathButton=(Button)findViewById(R.id.button_path);
        mapMessageButton = (Button)findViewById(R.id.button_mapmeaasge);
        signInPoiButton = (Button) findViewById(R.id.button_siginpoi);
        signinLayout = (LinearLayout) findViewById(R.id.signin_linearlayout);
        userStore = new AppDataManager(this);
        // Operator info comes from the local config file, so userInfo supplies the login and
        // operator ids for every request on this screen.
        String localuinfo = userStore.readFile(AppConfig.localConfigFile);
        userInfo = userStore.parseLoginInfo(localuinfo);
        picDao = new ChatPicDao(this);
        
        photoList= new ArrayList();
        overlayItems = new ArrayList<OverlayItem>();
        // 取得地图对象
        mapView = (MapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapView.setLongClickable(true); 
        mapView.getController().setZoom(12);//设置地图zoom级别
        mapView.getController().enableClick(true); 
        mapView.setBuiltInZoomControls(true);
        // 在此处理MapView的事件，例如我们处理MapView触屏事件
        mapListener = new SignInMapViewListener(this);
        mapView.regMapViewListener(MapApiApp.getInstance().mapManager, mapListener);
        locationOverlay = new SignInLocationOverlay(this , mapView); //定位图层
        locationData = new LocationData();
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
		// 修改定位数据后刷新图层生效
		mapView.refresh();
		
		//网点图标绘制
    	Drawable marker = this.getResources().getDrawable(R.drawable.iconmarkb);
    	storeOverlay =new SignInPoiOverlay(this, marker,mapView);
    	mapView.getOverlays().add(storeOverlay);
    	
        //点击定位获取当前位置
		signButton.setOnClickListener(new LocateAgainListener(this));
		/**
		 * 点击messageButton面板打开位置和状态信息
		 */
		mapMessageButton.setOnClickListener(new TogglePanelListener(this));
		/**
		 * 打开设置时间功能
		 */
		timeSettingButton.setOnClickListener(new OpenTimeSettingListener(this));
		/**
		 * 打开搜索功能
		 */
		searchButton.setOnClickListener(new OpenMapSearchListener(this));
		/**
		 * 打开路线标注功能
		 */
		pathButton.setOnClickListener(new OpenPathSearchListener(this));
		/**
		 * 打开签到网点信息统计
		 */
		signInPoiButton.setOnClickListener(new OpenSignInPoiListener(this));
		
        // storeList is read once per creation and reused by every onResume. Sync replies go into
        // signedStores, so this cached list does not change while the activity lives.
        ResponseParser parser = new ResponseParser();
        storeList =  parser.parseStores(userStore.readFile("storeList"));		
    }
    
	/**
	 * Stops location updates before the MapView is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if(locationClient!=null){
			locationClient.stop(); 
		}
		if(locationListener!=null){
			locationClient.unRegisterLocationListener(locationListener); //注销掉监听
		}
		mapView.destroy();
		super.onDestroy();
	}

	/**
	 * Hides the map and stops location updates. onResume builds a new LocationClient each time, so
	 * the stopped client is not reused.
	 */
	@Override
	protected void onPause() { // 当前活动退出控制
		mapView.setVisibility(View.INVISIBLE);
		if(locationClient!=null){
			locationClient.stop(); 
		}
		if(locationListener!=null){
			locationClient.unRegisterLocationListener(locationListener); //注销掉监听
		}
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Rebuilds the markers from scratch: it empties storeOverlay, swaps in a new overlayItems,
	 * adds the cached stores, then sends a sync whose reply adds more and draws them.
	 */
	@Override
	protected void onResume() {
		mapView.setVisibility(View.VISIBLE);
		storeOverlay.removeAll();
		overlayItems = new ArrayList<OverlayItem>();
		if (storeList.size() != 0) {
			addStoreMarkers(storeList);	
		}
		//请求刷新网点
		requestStoreList();
		//实例化locationclient类
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener); //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// "bd09ll" asks for latitude and longitude in Baidu's own coordinate system, matching the
		// map.
		option.setCoorType("bd09ll"); //设置返回值的坐标类型。
		// Requests a fix every 500 ms while the screen is visible, ten times as often as
		// SignInPoi's 5000.
		option.setScanSpan(500); //设置是否定时定位，输入的为定位间隔。
		locationClient.setLocOption(option);
		locationClient.start();
		mapView.onResume(); 
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
