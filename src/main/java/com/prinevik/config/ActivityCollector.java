/*
 * Keeps one process-wide list of open activities so finishAll can close them together. Screens
 * register with addActivity, which ignores duplicates, and finishAll finishes each one not already
 * finishing and then empties the list.
 */
package com.prinevik.config;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录打开的界面，退出时统一关闭
 */
public class ActivityCollector {

	private static ActivityCollector instance;
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityCollector getInstance() {
		if (instance == null)
			instance = new ActivityCollector();
		return instance;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity))
			activities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing())
				activity.finish();
		}
		activities.clear();
	}
}
