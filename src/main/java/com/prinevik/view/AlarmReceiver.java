/*
 * Raises the sign-in reminder when its broadcast arrives. On each broadcast, onReceive creates a
 * fresh Notification and fetches the NotificationManager. It then calls showNotification, which
 * fills a custom RemoteViews layout, sets the sound, vibration and blue LED, and attaches a tap
 * intent that opens Welcome. Both fields must be set before showNotification runs, since it uses
 * them directly. Every reminder is posted under the same id, 1, so a new one replaces the previous
 * one rather than stacking.
 */
package com.prinevik.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

/**
 * 自定义广播接收器 当接收到broadcast发出的广播时，系统会回调onReceive方法
 */
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Both fields are rebuilt on every onReceive and used only by the showNotification call that
	 * follows.
	 */
	private NotificationManager mNotificationManager;
	private Notification mNotification;

	// 从res/layout下的布局文件创建通知栏视图
	public void showNotification(Context context) {
		// 创建点击通知时启动activity的意图
		Intent notificationIntent = new Intent(context, Welcome.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
		// context, not from an activity.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		mNotification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.my_status);
		mNotification.contentView.setImageViewResource(R.id.status_icon,
				R.drawable.icon);
		mNotification.contentView.setTextViewText(R.id.status_text,
				"签到时间到了，请您及时登录签到宝进行签到！");

		// Only the default sound is taken, so the vibration and light below are used.
		mNotification.defaults = Notification.DEFAULT_SOUND;
		// Android reads this pattern as alternating off and on times starting with off: wait 1000
		// ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
		mNotification.vibrate = new long[] { 1000, 1000, 1000, 1000 };
		mNotification.ledARGB = Color.BLUE;
		// ledOnMS 1 with ledOffMS 0 keeps the blue LED lit steadily rather than blinking.
		mNotification.ledOffMS = 0;
		mNotification.ledOnMS = 1;
		// The OR keeps any flags already set.
		mNotification.flags = mNotification.flags
				| Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;

		// FLAG_AUTO_CANCEL removes the notification when the user taps it and Welcome opens.
		mNotification.contentIntent = contentIntent;
		// 把广播通告信息传到状态条
		mNotificationManager.notify(1, mNotification);
	}

	// 当接收到broadcast发出的广播时，系统会回调onReceive方法
	@Override
	public void onReceive(Context context, Intent intent) {
		mNotification = new Notification(R.drawable.icon, "签到时间到了！",
				System.currentTimeMillis());
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		showNotification(context);
	}
}
