package com.prinevik.view;

import android.view.View;

/**
 * Start/pause button for pending image uploads.
 */
class BacklogTaskToggleListener implements View.OnClickListener{

	final BacklogTask task;

	BacklogTaskToggleListener(BacklogTask task){
		this.task = task;
	}
	
	// 先禁用按钮；在"暂停"与"开始"两种状态之间切换上传任务，完成后重新启用按钮
	@Override
	public void onClick(View v) {
		// The button is disabled while switching, to block double taps.
		task.startButton.setEnabled(false);
		// The state is kept in startLabel text. Any label other than these two does nothing and
		// leaves the button disabled.
		if (task.startLabel.equals("暂停")) {
			// 停止
			task.startButton.setBackgroundResource(R.drawable.bth_star_bg);
			task.promptText.setText("点击左侧按钮开始上传文件");
			task.startLabel = "开始";
			task.startButton.setEnabled(true);
			task.stopUpload();
		}else if(task.startLabel.equals("开始")){
			// The upload is started before the label changes.
			task.uploadPendingImage();
			// 开始
			task.startButton.setBackgroundResource(R.drawable.bth_stop_bg);
			task.startLabel = "暂停";
			task.startButton.setEnabled(true);
		}
	}
}
