/*
 * Shows the operator's position and every store on a second map screen. Each resume sends a store
 * sync; a successful reply clears overlayItems, parses the stores into it and rebuilds the store
 * overlay through showPoiOverlay, while a refused reply only shows its des text. onCreate fills
 * the coordinate label from GPSService, starts a LocationClient at 5000 ms intervals and asks
 * MKSearch to reverse-geocode that same point. The location client runs from creation until
 * destroy; onPause and onResume only forward to the MapView and send the sync.
 */
package com.prinevik.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 主地图界面
*/
public class SignInPoi extends NetworkAvailable{	
	private Button backButton,addButton,seeButton; //签到按钮
	private AppDataManager userStore; //配置信息控制
	private OperatorConfig userInfo; //操作员信息
	/**
	 * Starts null, since nothing is read from local storage here, and is replaced by each
	 * successful sync.
	 */
	public ArrayList storeList; //网点列表
    Handler handler = new SignInPoiHandler(this);
	
	/**百度地图相关*/
	TextView addressView;
	private TextView latLngView;
	
    LocationClient locationClient; 
	MyLocationOverlay locationOverlay = null; // 定位图层
	/**
	 * Null until the first successful sync; showPoiOverlay swaps in a new instance on every call.
	 */
	private SignInPoiItemOverlay storeOverlay; // 网点图层
	
	MKSearch searchService=null;  
	
	int mapMode = 0; // 用以标识当前地图模式
	
	LocationData locationData = null;
	
	public MKMapViewListener mapListener = null; //地图事件监听
	MapView mapView = null;  //地图mapview
	public SignInPoiLocationListener locationListener = new SignInPoiLocationListener(this); //定位事件监听 
	
	MapController mapController = null;
	
	/** 存放图层覆盖物信息 */
	public List overlayItems = new ArrayList<OverlayItem>();
	/** 经纬度总值 */
	private double latSum;
	/** 经纬度总值 */
	private double lngSum;
	/** 点的总数 */
	private int pointCount;
	
	/**
	 * Builds markers the same way as SignIn: each Map needs String lat, lng, storeName and
	 * storeId, coordinates go to GeoPoint in microdegrees (30.5 becomes 30500000), and the snippet
	 * packs name=lat=lng=storeId.
	 */
	private void addStoreMarkers(ArrayList data) {
		for (int i = 0; i < data.size(); i++) {
			double storeLat = Double.parseDouble((String) ((Map) data.get(i))
					.get("lat"));
			double storeLng = Double.parseDouble((String) ((Map) data.get(i))
					.get("lng"));			
			latSum += storeLat;
			lngSum += storeLng;
			pointCount++;
			GeoPoint point = new GeoPoint((int) (storeLat * 1E6),
					(int) (storeLng * 1E6));
			
			Drawable marker = this.getResources().getDrawable(
						R.drawable.iconmarkb);
			OverlayItem item = new OverlayItem(point, (String) ((Map) data.get(i))
					.get("storeName"), (String) ((Map) data.get(i))
					.get("storeName") + "=" + (String) ((Map) data.get(i))
					.get("lat") + "=" + (String) ((Map) data.get(i)).get("lng")
					+ "=" + (String) ((Map) data.get(i)).get("storeId"));
			item.setMarker(marker);
			overlayItems.add(item);
		}
	}
	
	/**
	 * Unlike SignIn, it does not touch showLoading and keeps no requestType, so every reply on
	 * this screen is read as a store list.
	 */
	private void requestStoreList() {
		AppConfig.urlIndex = 19; // 网点同步
		String paramString = "loginId=" + userInfo.getLid()
				+ "&companyId=" + AppConfig.companyId
				+ "&operId="+Uri.encode(userInfo.getOperId());
		startRequest(paramString);		
	}
	
	/**
	 * 把坐标格式化为保留六位小数的字符串
	 */
	public String formatCoordinate(Double value){
		// The pattern always prints six decimals and a leading zero: 116.4 gives "116.400000" and
		// 0.5 gives "0.500000". Extra digits are rounded with DecimalFormat's default HALF_EVEN
		// mode.
		DecimalFormat format = new DecimalFormat("0.000000");
    	return format.format(value);    	
	}

	@Override
	public void onRequestSuccess() {	
		String responseCotent = this.getResponse();
		ResponseParser responseParser = new ResponseParser();
		HashMap result = responseParser.parseStatus(responseCotent);		
		if (result.get("ret").toString()
				.equals("1")) {
			// overlayItems is cleared first, so each response replaces the stores shown.
			overlayItems.clear();
			storeList = responseParser.parseStores(responseCotent);
			if (storeList.size() != 0) {
				addStoreMarkers(storeList);
			}
			// Runs even for an empty list, so the old markers are replaced by an empty overlay.
			showPoiOverlay();
		} else {
			Toast.makeText(getApplicationContext(), result.get("des").toString(),
					Toast.LENGTH_LONG).show();
		}
		this.dismissLoading();
	}
	
	/**
	 * 在地图上显示网点图层
	 */
	public void showPoiOverlay(){
		/**
		 * 增加网点图层
		 */
		Drawable marker = this.getResources().getDrawable(
				R.drawable.iconmarkb);
		// Each call replaces the previous store overlay with a new one holding all of overlayItems.
		mapView.getOverlays().remove(storeOverlay);
		// The new overlay is added after locationOverlay in the map's overlay list.
		storeOverlay = new SignInPoiItemOverlay(this , marker,mapView);
		mapView.getOverlays().add(storeOverlay);
		
		// 跟新签到网点图层
		storeOverlay.addItem(overlayItems);
		mapView.refresh();
	}
	
    /**
     * Like SignIn, it creates the shared map manager only if no earlier screen did, and always
     * before the layout's MapView is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        MapApiApp app = (MapApiApp)this.getApplication();
        if (app.mapManager == null) {
        	app.mapManager = new BMapManager(this);
        	app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapNetworkListener());
        }
        
        setContentView(R.layout.signin_signinpoi);
        userStore = new AppDataManager(this);
        String localuinfo = userStore.readFile(AppConfig.localConfigFile);
        userInfo = userStore.parseLoginInfo(localuinfo);
        
        addressView = (TextView)findViewById(R.id.textview_address);
        latLngView = (TextView)findViewById(R.id.textview_latlong);
        backButton = (Button)findViewById(R.id.button_signinpoi_back);
        addButton = (Button)findViewById(R.id.button_siginpoi_add);
        seeButton = (Button)findViewById(R.id.button_siginpoi_see);
        backButton.setOnClickListener(new SignInPoiCloseListener(this));
        addButton.setOnClickListener(new OpenStoreAddListener(this));
        seeButton.setOnClickListener(new OpenSignLocationListener(this));
        // Filled once from the static GPSService values, with six decimals each.
        latLngView.setText("经度:"+formatCoordinate(GPSService.longitude)+"   纬度"+formatCoordinate(GPSService.latitude));
        // 取得地图对象
        mapView = (MapView) findViewById(R.id.pmapView);
        mapController = mapView.getController();
        //实例化locationclient类
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //设置返回值的坐标类型。
        // A fix every 5000 ms.
        option.setScanSpan(5000); //设置是否定时定位，输入的为定位间隔。
        locationClient.setLocOption(option);
        locationClient.start();
        mapView.getController().setZoom(12);//设置地图zoom级别
        mapView.getController().enableClick(true); 
        mapView.setBuiltInZoomControls(true);
        // 在此处理MapView的事件，例如我们处理MapView触屏事件
        mapListener = new SignInPoiMapViewListener(this);
        mapView.regMapViewListener(MapApiApp.getInstance().mapManager, mapListener);
        locationOverlay = new MyLocationOverlay(mapView); //定位图层
        locationData = new LocationData();
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        
		// 修改定位数据后刷新图层生效
		mapView.refresh();
		
		/**
		 * 实例化搜索类用于地址转化以及逆向地址转化
		 */
		searchService = new MKSearch();
		searchService.init(app.mapManager, new SignInPoiSearchListener(this));
		// Converts the same GPSService point to microdegrees for GeoPoint; the reverse-geocode
		// reply goes to the SignInPoiSearchListener passed to init.
		searchService.reverseGeocode(new GeoPoint((int)(GPSService.latitude * 1E6), (int)(GPSService.longitude * 1E6)));
    }
    
	/**
	 * The client created in onCreate is stopped and its listener removed before the MapView is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		/**
		 * 退出时，销毁定位
		 */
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
	 * Only the MapView is paused; location updates keep arriving while the screen is hidden.
	 */
	@Override
	protected void onPause() { // 当前活动退出控制
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A store request is sent on every resume, and each success replaces the store overlay.
		requestStoreList();
		// The map resumes after the request is sent, so the reply may arrive before or after the
		// map is visible.
		mapView.onResume(); 
		super.onResume();
	}
}
