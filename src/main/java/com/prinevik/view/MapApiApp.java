/*
 * Application object that exposes itself through a static getter and holds one shared map manager;
 * getInstance returns null until onCreate has run.
 */
package com.prinevik.view;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

/**
 * 应用程序对象，保存地图管理器与地图授权状态
 */
public class MapApiApp extends Application {

	private static MapApiApp instance;

	public boolean authorized = true;

	public BMapManager mapManager;// 地图管理器，由第一个地图界面创建

	public static MapApiApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
