/*
 * Keeps the running Application in a static field and one Volley request queue, both set in
 * onCreate, so getInstance returns null until the app has been created.
 */
package com.vallelor.ms;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class TieXueAndroidApplication extends Application {
	private static TieXueAndroidApplication instance;
	public RequestQueue mQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mQueue = Volley.newRequestQueue(this);
	}

	public static TieXueAndroidApplication getInstance() {
		return instance;
	}
}
