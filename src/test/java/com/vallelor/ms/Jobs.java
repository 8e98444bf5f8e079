/*
 * Test helpers. signIn stores, through UserManager, a user whose token is its id followed by
 * -token, in the same preferences the app reads. waitFor runs queued main-looper work and polls a
 * condition for up to 600 rounds of 25 ms, about 15 s, then asserts the condition.
 */
package com.vallelor.ms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallelor.ms.assistant.UserManager;
import com.vallelor.ms.model.userEntity.User;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** A user signed in as a sign-in stores it, and waiting for the app's answers. */
public final class Jobs {

	public static void signIn(String userID) {
		User user = new User();
		user.setUserID(userID);
		user.setUsertoken(userID + "-token");
		UserManager.getUserManager(RuntimeEnvironment.getApplication()).storeUser(user);
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}
}
