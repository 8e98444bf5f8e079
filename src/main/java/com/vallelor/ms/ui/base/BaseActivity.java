/*
 * Reports each screen's visits to Umeng analytics under the page name that subclasses return from
 * getPageTag, opening the page in onResume and closing it in onPause.
 */
package com.vallelor.ms.ui.base;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity {

	protected abstract String getPageTag();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getPageTag());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPageTag());
		MobclickAgent.onPause(this);
	}
}
