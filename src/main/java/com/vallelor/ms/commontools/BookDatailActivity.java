/*
 * Shows one lawyer's details, all of them taken from intent extras and stacked into a single text
 * block. Back is the only registered click, and it closes the page.
 */
package com.vallelor.ms.commontools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.ui.base.BaseActivity;

/**
 * 律师详情
 */
public class BookDatailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("bookName"));
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_detail)).setText("编号：" + intent.getIntExtra("bookID", 0)
				+ "\n电话：" + intent.getStringExtra("authorName")
				+ "\n地址：" + intent.getStringExtra("address")
				+ "\n评级：" + intent.getStringExtra("goodComm")
				+ "\n执业年限：" + intent.getStringExtra("commNum")
				+ "\n用户名：" + intent.getStringExtra("createDate"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected String getPageTag() {
		return "BookDatailActivity";
	}
}
