/*
 * Searches for a driving, transit or walking route between two place names that the user types,
 * and shows the result on a Baidu map. onCreate makes sure the application-wide BMapManager
 * exists, sets up the map view, and binds an MKSearch to that manager. It then attaches the
 * listeners: the three route buttons share one PathSearchClickListener, and onRouteClick tells
 * them apart by comparing the clicked view with each button field. Search results arrive later in
 * PathSearchResultListener, which receives this activity.
 */
package com.prinevik.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;

/**
 * 路线搜索：起点到终点的驾车、公交、步行路线
 */
public class PathSearch extends Activity {
	private Button closeButton, driveButton, transitButton, walkButton; // 返回、驾车、公交、步行按钮
	private EditText startEdit, endEdit; // 起点、终点
	MapView mapView = null; // 地图mapview
	private MKSearch search = null; // 搜索服务

	/**
	 * 按所点的按钮搜索起点到终点的路线，结果由PathSearchResultListener画到地图上
	 */
	void onRouteClick(View v) {
		// Only the names are set on the plan nodes, so places are looked up by their text. The
		// empty strings passed to the searches are the city arguments.
		MKPlanNode startNode = new MKPlanNode();
		startNode.name = startEdit.getText().toString();
		MKPlanNode endNode = new MKPlanNode();
		endNode.name = endEdit.getText().toString();
		// A view that is none of the three route buttons starts no search.
		if (v == driveButton) {
			search.drivingSearch("", startNode, "", endNode);
		} else if (v == transitButton) {
			search.transitSearch("", startNode, endNode);
		} else if (v == walkButton) {
			search.walkingSearch("", startNode, "", endNode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapApiApp app = (MapApiApp) this.getApplication();
		// The manager is kept on the application object, so it is created and initialised only
		// once and later screens reuse it. It is set up here, before setContentView inflates the
		// layout that holds the MapView.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new MapNetworkListener());
		}
		setContentView(R.layout.signin_pathsearch);

		closeButton = (Button) findViewById(R.id.button_pathsearch_back);
		driveButton = (Button) findViewById(R.id.button_pathsearch_drive);
		transitButton = (Button) findViewById(R.id.button_pathsearch_transit);
		walkButton = (Button) findViewById(R.id.button_pathsearch_walk);
		startEdit = (EditText) findViewById(R.id.edittext_pathsearch_start);
		endEdit = (EditText) findViewById(R.id.edittext_pathsearch_end);
		mapView = (MapView) findViewById(R.id.pathsearch_mapview);
		mapView.getController().setZoom(12);// 设置地图zoom级别
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);

		// 实例化搜索类
		search = new MKSearch();
		// The route buttons get their listeners only after this line, so onRouteClick cannot run
		// while search is still null.
		search.init(app.mapManager, new PathSearchResultListener(this));

		closeButton.setOnClickListener(new PathSearchCloseListener(this));
		PathSearchClickListener routeListener = new PathSearchClickListener(this);
		driveButton.setOnClickListener(routeListener);
		transitButton.setOnClickListener(routeListener);
		walkButton.setOnClickListener(routeListener);
	}
}
