/*
 * Reuses the document search list, hides its search bar and loads the forum post titles right away
 * through the inherited loadTitles.
 */
package com.vallelor.ms.commontools;

import android.os.Bundle;
import android.view.View;

import com.vallelor.ms.R;
import com.vallelor.ms.ui.SearchWSActivity;

/**
 * 法律咨询：论坛上已发布的咨询，最新在前
 */
public class FalvZixunListActivity extends SearchWSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// title is assigned in super.onCreate, so this has to follow that call.
		title.setText("法律咨询");
		findViewById(R.id.ll_search).setVisibility(View.GONE);
		loadTitles("http://mapi.forum.example/bbs/postlist.aspx");
	}

	@Override
	protected String getPageTag() {
		return "FalvZixunListActivity";
	}
}
