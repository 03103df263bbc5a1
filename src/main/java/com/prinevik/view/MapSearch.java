/*
 * Shows a map and searches around the current GPS position. onCreate creates the shared map
 * manager on first use, configures the map view and initializes the search service with a result
 * listener. onSearchClick starts a reverse geocode of GPSService's last position.
 */
package com.prinevik.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图搜索：在当前位置所在城市按关键字查找地点
 */
public class MapSearch extends Activity {
	private Button backButton, searchButton; // 返回、搜索按钮
	EditText searchText; // 搜索关键字
	MapView mapView = null; // 地图mapview
	MKSearch search = null; // 搜索服务

	/**
	 * 先把当前位置逆向解析为地址，结果中的地址再用于关键字搜索（见MapSearchResultListener）
	 */
	void onSearchClick(View v) {
		// Degrees are scaled to integer micro-degrees, so 31.2304 becomes 31230400; without a fix,
		// the values truncate to 0.
		search.reverseGeocode(new GeoPoint((int) (GPSService.latitude * 1E6), (int) (GPSService.longitude * 1E6)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapApiApp app = (MapApiApp) this.getApplication();
		// The manager lives on the application object, so only the first map screen creates and
		// initializes it, and later screens reuse it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapNetworkListener());
		}
		setContentView(R.layout.signin_mapsearch);

		backButton = (Button) findViewById(R.id.button_mapsearch_back);
		searchButton = (Button) findViewById(R.id.button_mapsearch_search);
		searchText = (EditText) findViewById(R.id.edittext_mapsearch_key);
		mapView = (MapView) findViewById(R.id.mapsearch_mapview);
		mapView.getController().setZoom(12);// 设置地图zoom级别
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);
		mapView.regMapViewListener(app.mapManager, new MapSearchMapViewListener(this));

		// 实例化搜索类
		search = new MKSearch();
		// search must be initialized here before onSearchClick can be used.
		search.init(app.mapManager, new MapSearchResultListener(this));

		backButton.setOnClickListener(new MapSearchBackListener(this));
		searchButton.setOnClickListener(new MapSearchClickListener(this));
	}
}
