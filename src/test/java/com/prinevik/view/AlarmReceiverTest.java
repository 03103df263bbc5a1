/*
 * A Robolectric test that fires the AlarmReceiver broadcast and checks the notification it posts
 * under id 1. It checks the ticker text, the status_text line of the custom content view, and that
 * tapping the notification opens Welcome.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	@Test
	public void reminderAlarmShowsTheSignInNotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the broadcast Login and Welcome set for each sign time
		PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class), 0).send();
		// The broadcast is delivered through the main looper. Idling the looper runs the receiver
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("签到时间到了！", notification.tickerText.toString());
		// contentView is a RemoteViews, so it is inflated into a throwaway parent to read the text
		// it would show.
		View shown = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals("签到时间到了，请您及时登录签到宝进行签到！",
				((TextView) shown.findViewById(R.id.status_text)).getText().toString());
		// a tap opens the app at its start screen
		assertEquals(Welcome.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
