/*
 * Shows a menu of common tools in which twenty text entries and a back button share one click
 * listener. onClick picks the target screen by view id. Three entries open SearchWSActivity and
 * differ only in the type string they pass, while four others open their own activities. Entries
 * with no branch in onClick, such as tv_fygg or tv_zxxx, have a listener but do nothing when
 * tapped.
 */
package com.vallelor.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.calculator.LawSuitActivity;
import com.vallelor.ms.calculator.PersonTax;
import com.vallelor.ms.commontools.FalvZixunListActivity;
import com.vallelor.ms.commontools.FindLayerListActivity;
import com.vallelor.ms.ui.base.BaseActivity;

/**
 * 常用工具
 *
 */
public class CommonToolsActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG="CommonToolsActivity";
	private TextView title,back;
	/**
	 * All twenty entries get the same listener in initView, whether or not onClick has a branch
	 * for them.
	 */
	private TextView tv_fygg,tv_zxxx,tv_cpws,tv_ssjl,tv_flzx,tv_lscx,tv_ajjd,tv_sszn,tv_wsmb,tv_fgdq;
	private TextView tv_zdal,tv_jdal,tv_gsjs,tv_ssfjs,tv_wsla,tv_zxcx,tv_sfks,tv_flrc,tv_sfpm,tv_fwtj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commontools);
		initView();
	}

	private void initView(){
		title=(TextView)findViewById(R.id.title);
		title.setText("常用工具");
		back= (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_fygg=(TextView)findViewById(R.id.tv_fygg);
		tv_fygg.setOnClickListener(this);
		tv_zxxx=(TextView)findViewById(R.id.tv_zxxx);
		tv_zxxx.setOnClickListener(this);
		tv_cpws=(TextView)findViewById(R.id.tv_cpws);
		tv_cpws.setOnClickListener(this);
		tv_ssjl=(TextView)findViewById(R.id.tv_ssjl);
		tv_ssjl.setOnClickListener(this);
		tv_flzx=(TextView)findViewById(R.id.tv_flzx);
		tv_flzx.setOnClickListener(this);
		tv_lscx=(TextView)findViewById(R.id.tv_lscx);
		tv_lscx.setOnClickListener(this);
		tv_ajjd=(TextView)findViewById(R.id.tv_ajjd);
		tv_ajjd.setOnClickListener(this);
		tv_sszn=(TextView)findViewById(R.id.tv_sszn);
		tv_sszn.setOnClickListener(this);
		tv_wsmb=(TextView)findViewById(R.id.tv_wsmb);
		tv_wsmb.setOnClickListener(this);
		tv_fgdq=(TextView)findViewById(R.id.tv_fgdq);
		tv_fgdq.setOnClickListener(this);
		tv_zdal=(TextView)findViewById(R.id.tv_zdal);
		tv_zdal.setOnClickListener(this);
		tv_jdal=(TextView)findViewById(R.id.tv_jdal);
		tv_jdal.setOnClickListener(this);
		tv_gsjs=(TextView)findViewById(R.id.tv_gsjs);
		tv_gsjs.setOnClickListener(this);
		tv_ssfjs=(TextView)findViewById(R.id.tv_ssfjs);
		tv_ssfjs.setOnClickListener(this);
		tv_wsla=(TextView)findViewById(R.id.tv_wsla);
		tv_wsla.setOnClickListener(this);
		tv_zxcx=(TextView)findViewById(R.id.tv_zxcx);
		tv_zxcx.setOnClickListener(this);
		tv_sfks=(TextView)findViewById(R.id.tv_sfks);
		tv_sfks.setOnClickListener(this);
		tv_flrc=(TextView)findViewById(R.id.tv_flrc);
		tv_flrc.setOnClickListener(this);
		tv_sfpm=(TextView)findViewById(R.id.tv_sfpm);
		tv_sfpm.setOnClickListener(this);
		tv_fwtj=(TextView)findViewById(R.id.tv_fwtj);
		tv_fwtj.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatch uses view ids, so a new entry needs both its listener in initView and a branch
		// here.
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.tv_cpws) {
			// Ruling documents, regulations and templates all use one search screen; only the type
			// code differs, here "3", "9" or "10".
			go2SearchWSActivity("3");
		} else if (id == R.id.tv_fgdq) {
			go2SearchWSActivity("9"); 
		} else if (id == R.id.tv_wsmb) {
			go2SearchWSActivity("10");
		} else if (id == R.id.tv_flzx) {
			startActivity(new Intent(this,FalvZixunListActivity.class));
		} else if (id == R.id.tv_gsjs) {
			startActivity(new Intent(this,PersonTax.class));
		} else if (id == R.id.tv_ssfjs) {
			startActivity(new Intent(this,LawSuitActivity.class));
		} else if (id == R.id.tv_lscx) {
			startActivity(new Intent(this,FindLayerListActivity.class));
		}
	}
	
	/**
	 * The type code is passed under the "type" key and is the only extra set here.
	 */
	private void go2SearchWSActivity(String type) {
		Intent intent = new Intent(this, SearchWSActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	protected String getPageTag() {
		return TAG;
	}

}
