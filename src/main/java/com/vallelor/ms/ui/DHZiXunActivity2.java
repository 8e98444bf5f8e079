/*
 * Lists lawyers for phone consultation one page at a time, with pull to refresh, pull to load
 * more, and loading, empty and failed states. onCreate reads the area, province and type IDs from
 * the intent and makes the province fall back to the area. It then builds the list and fetches
 * page 1. getData requests the current page and decodes the GB2312 JSON reply. When ret is "0" it
 * parses the reply into lawerlist, appends that to the adapter and calls setDataState to pick
 * which view is visible. onRefresh and onLoadMore only adjust page and flags before calling
 * getData, and a failed later page rolls page back. A 60-second countdown starts on open, and its
 * end listener does nothing.
 */
package com.vallelor.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.adapter.LayerListAdapter;
import com.vallelor.ms.api.ApiConfig;
import com.vallelor.ms.commontools.BookDatailActivity;
import com.vallelor.ms.model.LawerListEntity;
import com.vallelor.ms.ui.base.BaseActivity;
import com.vallelor.ms.utils.CountdownView;
import com.vallelor.ms.utils.JSONUtils;
import com.vallelor.ms.utils.JsonPaser;
import com.vallelor.ms.widget.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 电话咨询
 *
 */
public class DHZiXunActivity2 extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	private static final String TAG="DHZiXunActivity2";
	private TextView title,back;
	private CountdownView cv_countdown;
	private LinearLayout viewLoading,viewNodata,viewFailed;
	private XListView listview;
	private LayerListAdapter adapter;
	/**
	 * page counts from 1. AreaId defaults to 8 when the intent lacks it, and ProvinceID defaults
	 * to 0 until onCreate fills it in.
	 */
	private int page = 1,zxTypeId=0,AreaId=0,ProvinceID=0;
	/**
	 * Holds only the most recent page's rows. Earlier pages are kept in the adapter.
	 */
	private ArrayList<LawerListEntity> lawerlist = new ArrayList<LawerListEntity>();
	/**
	 * Set by onRefresh so the next successful reply replaces the adapter's rows instead of adding
	 * to them.
	 */
	private boolean isRefresh = false;
	private String zxtype,zxfy;
	private AsyncHttpResponseHandler responseHandler;// held: the library keeps it weakly
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zixun_phone2);
		AreaId=getIntent().getIntExtra("AreaId", 8);
		ProvinceID=getIntent().getIntExtra("ProvinceID", 0);
		// A missing or zero ProvinceID takes the area ID. For example, AreaId 8 with no province
		// sends ProvinceID=8.
		if (ProvinceID==0) {
			ProvinceID=AreaId;
		}
		zxTypeId=getIntent().getIntExtra("zxTypeId", 0);
		zxtype=getIntent().getStringExtra("zxtype");
		zxfy=getIntent().getStringExtra("zxfy");
		Log.i(TAG, "省id:"+ProvinceID+"地区id："+AreaId+" 类型id："+zxTypeId);
		initView();
		getData();
	}

	private void initView(){
		back=(TextView)findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("电话咨询");
		
		cv_countdown = (CountdownView) findViewById(R.id.cv_countdown);
		// Runs for 60000 ms, or 60 seconds.
		cv_countdown.start(60000);  
		cv_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
				@Override
				public void onEnd(CountdownView cv) {
				}
		});
		
		viewLoading=(LinearLayout)findViewById(R.id.view_loading);
    	viewFailed=(LinearLayout)findViewById(R.id.view_load_fail);
    	viewFailed.setOnClickListener(this);
		viewNodata=(LinearLayout)findViewById(R.id.view_load_nodata);
		listview = (XListView) findViewById(R.id.findlayer_list);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		adapter = new LayerListAdapter(this,zxTypeId,AreaId,zxtype,zxfy);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					LawerListEntity detail = null;
					try {
						// The tapped position is one above the adapter index, so it is shifted
						// down by one. Any exception here leaves detail null and nothing is
						// opened.
						detail = adapter.getItem(position - 1);
						
						HashMap<String, String> paras = new HashMap<String, String>();
						paras.put("name", detail.getRealName());
						paras.put("address", detail.getMAP());
						MobclickAgent.onEvent(DHZiXunActivity2.this, "layer_view", paras);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (detail != null) {
						Intent intent = new Intent(DHZiXunActivity2.this,
								BookDatailActivity.class);
						// Lawyer fields are passed under the extra names as they stand, and UserID
						// must parse as an int.
						intent.putExtra("bookID", Integer.parseInt(detail.getUserID()));
						intent.putExtra("bookName", detail.getRealName());
						intent.putExtra("authorName", detail.getTelephone());
						intent.putExtra("address", detail.getMAP());
						intent.putExtra("goodComm", detail.getAccountsGrade());
						intent.putExtra("commNum", detail.getProfessionalLife());
						intent.putExtra("createDate", detail.getUserName());
						
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						DHZiXunActivity2.this.startActivity(intent);
					}
				}
		});
	}

	@Override
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.view_load_fail) {
			viewLoading.setVisibility(View.VISIBLE);
			viewFailed.setVisibility(View.GONE);
			viewNodata.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			onRefresh();
		}
	}
	
	private void getData() {
		AsyncHttpClient client = new AsyncHttpClient();
		String url=ApiConfig.GetURL("http://ardapp.lawyers.example/ELaw/FindLawyer.aspx?",
				"areaID"	,""+AreaId,
				"ProvinceID",""+ProvinceID,
				"experID"	,""+zxTypeId,
				"PageIndex"	,""+page);
		
		client.get(url,responseHandler = new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				try {
					String content = new String(responseBody, "GB2312");
					
					// When ret is not "0", lawerlist stays empty because onRefresh and onLoadMore
					// cleared it, so nothing is added and loading more is turned off.
					String ret = JSONUtils.getString(content, "ret", "");
					if ("0".equals(ret) ) {
						lawerlist = (ArrayList<LawerListEntity>) JsonPaser.getArrayDatas(LawerListEntity.class ,JSONUtils.getString(content, "content", ""));
					}
					// Old rows are cleared only once the new reply arrives, so they stay visible
					// while the reload is in progress.
					if (isRefresh) {
						adapter.ClearData();
						isRefresh = false;
					}
					adapter.AddItems(lawerlist);
					setDataState();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error,String content) {
				// A failed first page shows the failed view. A failed later page steps page back,
				// so the next pull asks for the same page again; a failure on page 3 returns to 2,
				// and the retry asks for 3.
				if (page==1) {
					viewLoading.setVisibility(View.GONE);
					viewFailed.setVisibility(View.VISIBLE);
					viewNodata.setVisibility(View.GONE);
					listview.setVisibility(View.GONE);
				} else {
					page--;
					listview.stopLoadMore();
					listview.setPullRefreshEnable(true);
				}
			}
		});
	}
	
	protected void setDataState() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setPullRefreshEnable(true);
		// An empty latest page means there is nothing more to fetch, so pull to load more is
		// turned off.
		if (lawerlist.size() == 0) {
			listview.setPullLoadEnable(false);
		} else {
			listview.setPullLoadEnable(true);
		}
		
		// The adapter's total across all pages decides between the empty view and the list.
		if (adapter.getCount() == 0) {
			viewLoading.setVisibility(View.GONE);
			viewFailed.setVisibility(View.GONE);
			viewNodata.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		} else {
			viewLoading.setVisibility(View.GONE);
			viewFailed.setVisibility(View.GONE);
			viewNodata.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		// Loading more is blocked during a refresh so page cannot move, and setDataState turns it
		// back on.
		listview.setPullLoadEnable(false);
		page = 1;
		lawerlist.clear();
		getData();
	}

	@Override
	public void onLoadMore() {
		// Refresh is blocked while a later page loads. It is turned back on in setDataState or
		// onFailure.
		listview.setPullRefreshEnable(false);
		page++;
		lawerlist.clear();
		getData();
	}

	@Override
	protected String getPageTag() {
		return TAG;
	}
}
