/*
 * Keeps one process-wide stack; addActivity pushes each activity it is given and keeps a strong
 * reference to it.
 */
package com.vallelor.ms.assistant;

import android.app.Activity;

import java.util.Stack;

public class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}
}
