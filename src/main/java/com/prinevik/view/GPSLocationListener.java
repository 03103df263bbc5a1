/*
 * Receives location fixes. A null fix is only printed to stdout; otherwise the coordinates go into
 * GPSService's static latitude and longitude, and the service's SignInController syncs location
 * and notices.
 */
package com.prinevik.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.prinevik.config.SignInController;

public class GPSLocationListener implements BDLocationListener {

	final GPSService service;

	public GPSLocationListener(GPSService service) {
		this.service = service;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		//解析location
		if(location == null){
			System.out.println("没有定位");
		}else{
			GPSService.latitude = location.getLatitude();
			GPSService.longitude = location.getLongitude();
			// The controller is created once, on the first fix, and then reused.
			if(service.controller == null){
				service.controller = new SignInController(service.getApplicationContext());
			}
			service.controller.syncLocationAndNotices();
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
