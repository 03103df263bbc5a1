/*
 * Opens MyStoreAdd prefilled with the current GPS position and the address shown on SignInPoi.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenStoreAddListener implements View.OnClickListener {

	final SignInPoi signInPoi;

	OpenStoreAddListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(signInPoi, MyStoreAdd.class);

		Bundle data = new Bundle();
		// Coordinates travel as strings, so a latitude of 31.2 is sent as "31.2". They come from
		// GPSService's static fields, not from the map view.
		data.putString("lat", Double.toString(GPSService.latitude));
		data.putString("lon", Double.toString(GPSService.longitude));
		data.putString("address", signInPoi.addressView.getText().toString());
		intent.putExtras(data);
		signInPoi.startActivity(intent);
	}
}
