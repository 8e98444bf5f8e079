/*
 * Reuses the DHZiXunActivity2 screen under a new title and hides its countdown view. The lookups
 * depend on super.onCreate having set a layout that contains both views.
 */
package com.vallelor.ms.commontools;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.ui.DHZiXunActivity2;

/**
 * 律师查询：与电话咨询同一律师列表
 */
public class FindLayerListActivity extends DHZiXunActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText("律师查询");
		findViewById(R.id.cv_countdown).setVisibility(View.GONE);
	}

	@Override
	protected String getPageTag() {
		return "FindLayerListActivity";
	}
}
