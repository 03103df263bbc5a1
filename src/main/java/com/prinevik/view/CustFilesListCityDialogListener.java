/*
 * Handles a city pick. The same index selects the name in cityNames and the map in cityList, so
 * both must share one order. Clearing areaList makes the next area click request areas for the new
 * cityId.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesListCityDialogListener implements DialogInterface.OnClickListener{

	final CustFilesList activity;

	CustFilesListCityDialogListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 记录选中的城市，更新文本框并保存对应的 cityId；地区列表按新城市重新获取
	@Override public void onClick(DialogInterface dialog, int i){ activity.selectedIndex = i;activity.cityEdit.setText(activity.cityNames[activity.selectedIndex]);@SuppressWarnings("rawtypes")Map cityMap = (Map)activity.cityList.get(activity.selectedIndex);activity.cityId = (String) cityMap.get("cityId");activity.areaList = null;dialog.dismiss();}
}
