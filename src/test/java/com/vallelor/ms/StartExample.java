/*
 * Launches one activity under Robolectric against StubServer, signed in as demo, and prints every
 * visible non-empty text so a screen can be inspected from the console. System properties pick
 * what runs: activity names the class, with MainActivity as the default, and extras is a
 * comma-separated list of key=value strings, for example type=9.
 */
package com.vallelor.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Starts the app: see README.md. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Jobs.signIn("demo");
		Intent intent = new Intent();
		for (String pair : System.getProperty("extras", "").split(",")) {
			// A limit of 2 keeps any further = in the value; pieces without = are skipped, so an
			// empty property adds no extras.
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				intent.putExtra(keyValue[0], keyValue[1]);
			}
		}
		Activity activity = Robolectric.buildActivity(Class.forName(System.getProperty("activity",
				"com.vallelor.ms.ui.MainActivity")).asSubclass(Activity.class), intent).setup().get();
		// Forty rounds of 50 ms give asynchronous loads about 2 s to fill the screen before
		// printing.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown skips texts inside hidden parents, so only what a user would see is printed.
		if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
