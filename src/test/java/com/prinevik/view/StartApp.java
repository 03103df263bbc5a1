/*
 * Walks through the app's start as a single test and writes each screen it reaches to standard
 * output. Screens are chained by taking an activity's next started intent and building the class
 * it names with Robolectric, through show. print lists the visible texts, or hints when a text is
 * empty, found by collect's walk of the view tree, and adds the latest toast if any.
 */
package com.prinevik.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import qdmobile.MobileServer;

/**
 * The start command (see README): starts the stand-in server, launches the app from the
 * manifest's launcher activity, enters the server address on the Setting screen, logs in with
 * -Doperator/-Dpassword and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Integer.getInteger reads the "port" system property as an int and falls back to 0 when
		// it is unset.
		MobileServer server = new MobileServer(Integer.getInteger("port", 0));
		System.out.println("stand-in server at " + server.url());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity welcome = show(launch);
		// The main looper's clock is advanced by three seconds so posted work runs; Welcome's next
		// started activity is then taken as the login screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity login = show(shadowOf(welcome).getNextStartedActivity());

		login.findViewById(R.id.button_login_setting).performClick();
		// Setting is filled in while login stays alive under it; login's own fields are set only
		// after setting's OK click.
		Activity setting = show(shadowOf(login).getNextStartedActivity());
		((EditText) setting.findViewById(R.id.edittext_setting_url)).setText(server.url());
		((EditText) setting.findViewById(R.id.edittext_setting_id)).setText("C001");
		setting.findViewById(R.id.button_setting_ok).performClick();
		print(setting);

		((EditText) login.findViewById(R.id.edittext_login_account)).setText(System.getProperty("operator", "zhang"));
		((EditText) login.findViewById(R.id.edittext_login_password)).setText(System.getProperty("password", "123456"));
		((EditText) login.findViewById(R.id.edittext_login_company)).setText("C001");
		login.findViewById(R.id.button_login_ok).performClick();
		// Resetting toasts right after the click means any toast counted comes from this login
		// attempt.
		ShadowToast.reset();
		long end = System.currentTimeMillis() + 15000;
		// The main looper is idled every 20 ms until login finishes, a toast shows, or 15 seconds
		// pass.
		while (!login.isFinishing() && ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		print(login);
		// Only a finished login has started a next screen; otherwise the toast printed with login
		// carries the outcome.
		if (login.isFinishing())
			show(shadowOf(login).getNextStartedActivity());
		server.stop();
	}

	private static Activity show(Intent intent) throws Exception {
		// The class is found by the intent's component name, so the intent must be explicit; a
		// null component throws.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		print(activity);
		return activity;
	}

	private static void print(Activity activity) {
		StringBuilder shown = new StringBuilder();
		collect(activity.getWindow().getDecorView(), shown);
		String toast = ShadowToast.getTextOfLatestToast();
		System.out.println("== " + activity.getClass().getSimpleName() + ":" + shown
				+ (toast == null ? "" : "  (toast: " + toast + ")"));
	}

	private static void collect(View view, StringBuilder shown) {
		// An invisible view ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// EditText and Button are TextView subclasses, so they are reported here too; an empty
			// text shows the hint in angle brackets, and with no hint nothing is added.
			String value = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() == null ? "" : "<" + text.getHint() + ">";
			if (!value.isEmpty())
				shown.append(" [").append(value).append(']');
		} else if (view instanceof ViewGroup) {
			// Other groups are walked depth-first in child order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), shown);
		}
	}
}
