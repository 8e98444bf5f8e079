/*
 * Publishes the live instance in a static field from onCreate until onDestroy so another screen
 * can reach it and close it. The field is null while no instance exists.
 */
package com.vallelor.ms.commontools;

import android.os.Bundle;

import com.vallelor.ms.ui.base.BaseActivity;

/**
 * 在线咨询：提问页，交费发布后由交费页关闭
 */
public class ZaixianzixunActivity extends BaseActivity {
	public static ZaixianzixunActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected String getPageTag() {
		return "ZaixianzixunActivity";
	}
}
