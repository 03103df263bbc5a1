/*
 * Opens the upload details screen for a tapped backlog row and passes along that row's image
 * identifier.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class BacklogItemClickListener implements AdapterView.OnItemClickListener {

	final BacklogTask_old backlogTask;

	BacklogItemClickListener(BacklogTask_old backlogTask) {
		this.backlogTask = backlogTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's adapter must supply HashMap<String, Object> items with a String under
		// "imageGuid". Any other item type fails at these casts.
		ListView lstView = (ListView) parent;
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = (HashMap<String, Object>) lstView.getItemAtPosition(position);

		Intent intent = new Intent(backlogTask, PicUploadingInfo.class);
		Bundle bundle = new Bundle();
		bundle.putString("imageGuid", (String) map.get("imageGuid"));
		intent.putExtras(bundle);
		backlogTask.startActivity(intent);
	}
}
