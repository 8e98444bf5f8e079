/*
 * Searches one document category, chosen by the type extra, and lists the titles of the results. A
 * search click checks the keyword, builds the query URL with ApiConfig and calls loadTitles, which
 * subclasses also call with their own URL. The asynchronous response replaces the list contents on
 * success or shows a toast on failure. title is protected so subclasses can relabel it after
 * onCreate.
 */
package com.vallelor.ms.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.api.ApiConfig;
import com.vallelor.ms.ui.base.BaseActivity;
import com.vallelor.ms.utils.JSONUtils;
import com.vallelor.ms.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文书检索：type 3 裁判文书，9 法规大全，10 文书模板
 */
public class SearchWSActivity extends BaseActivity implements View.OnClickListener {
	protected TextView title;
	private EditText et_keyword;
	private ArrayAdapter<String> adapter;
	private String type;
	private AsyncHttpResponseHandler responseHandler;// held: the library keeps it weakly

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		type = getIntent().getStringExtra("type");
		title = (TextView) findViewById(R.id.title);
		// Any type other than 3 or 9, including a missing one, gets the template title.
		title.setText("3".equals(type) ? "裁判文书" : "9".equals(type) ? "法规大全" : "文书模板");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		String keyword = et_keyword.getText().toString().trim();
		// An empty keyword only shows a toast; no request is sent.
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.showShortToast(this, "请输入关键词");
			return;
		}
		loadTitles(ApiConfig.GetURL("http://api.legalapp.example/law/SearchWS.aspx?", "type", type, "keyword", keyword));
	}

	/**
	 * 加载 {"ret":"0","content":[{"Title":...}]} 的标题列表
	 */
	protected void loadTitles(String url) {
		// Each call starts its own request, so when searches overlap, each response clears and
		// refills the list as it arrives.
		new AsyncHttpClient().get(url, responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Clears before checking ret, so a failed or empty answer also removes the old
				// results.
				adapter.clear();
				String content = new String(responseBody, StandardCharsets.UTF_8);
				// Only ret "0" is accepted; JSONUtils returns "" for unparseable text, so a
				// response that is not JSON adds nothing and leads to the empty-data toast.
				if ("0".equals(JSONUtils.getString(content, "ret", ""))) {
					try {
						// getString returns the content array as JSON text, which is parsed again
						// here; a missing content key falls back to an empty array.
						JSONArray items = new JSONArray(JSONUtils.getString(content, "content", "[]"));
						for (int i = 0; i < items.length(); i++) {
							adapter.add(items.getJSONObject(i).getString("Title"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (adapter.getCount() == 0) {
					ToastUtil.showShortToast(SearchWSActivity.this, "暂无数据");
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
				ToastUtil.showShortToast(SearchWSActivity.this, "加载失败,请稍后重试");
			}
		});
	}

	@Override
	protected String getPageTag() {
		return "SearchWSActivity";
	}
}
