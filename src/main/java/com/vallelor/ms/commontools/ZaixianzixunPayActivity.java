/*
 * Shows the fee for a post and the user's current gold count, then publishes the post once the
 * user submits and the fee fits within that count. The post's text, IDs, fee and two bitmaps
 * arrive as intent extras in initView, and getyue fetches the gold count in the background. On
 * submit, onClick compares the fee with leftgold and either shows a top-up toast or calls publish.
 * publish uploads on a worker thread, reads a ThreadID from the reply and hands it to handler.
 * handler runs on the main thread, where it closes the progress dialog, shows the result and, on
 * success, closes this screen and ZaixianzixunActivity.instance.
 */
package com.vallelor.ms.commontools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vallelor.ms.R;
import com.vallelor.ms.alipay.AlipayActivity;
import com.vallelor.ms.assistant.AppManager;
import com.vallelor.ms.assistant.UserManager;
import com.vallelor.ms.dialog.DialogProgress;
import com.vallelor.ms.ui.base.BaseActivity;
import com.vallelor.ms.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 在线咨询——交费
 *
 */
public class ZaixianzixunPayActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG="ZaixianzixunPayActivity";
	private TextView topTitleView,backView,feeView,yueView;
	private Button zhifuView,submitView;
	private String title,content,mForumID,payMoney,groupId;
	private Bitmap bitmap1,bitmap2;
	/**
	 * Starts at 0 and changes only when the gold request succeeds, so until then any positive fee
	 * fails the check in onClick.
	 */
	private int leftgold=0;
	private DialogProgress prgDialog;
	private AsyncHttpResponseHandler responseHandler;// held: the library keeps it weakly

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zx_pay);
		AppManager.getAppManager().addActivity(this);
		initView();
		// Runs after initView because its success callback writes to yueView.
		getyue();
	}

	
	private  void initView(){
		title=getIntent().getStringExtra("Title");
		content=getIntent().getStringExtra("Content");
		mForumID=getIntent().getStringExtra("ForumID");
		// The fee arrives under the "IsOriginal" key. It is shown with a 元 suffix, sent back under
		// the same key in publish, and parsed as an integer in onClick.
		payMoney=getIntent().getStringExtra("IsOriginal");
		groupId=getIntent().getStringExtra("ForumGroupID");
		bitmap1=getIntent().getParcelableExtra("bitmap1");
		bitmap2=getIntent().getParcelableExtra("bitmap2");
		Log.i(TAG, "标题:"+title+" 内容:"+content+" 类型:"+mForumID+" 金额:"+payMoney+" 地区:"+groupId);
		Log.i(TAG, (bitmap1==null)+"========"+(bitmap2==null));
		
		topTitleView=(TextView)findViewById(R.id.title);
		topTitleView.setText("付款");	
		backView=(TextView)findViewById(R.id.back);
		backView.setOnClickListener(this);
		feeView=(TextView)findViewById(R.id.tv_money);
		feeView.setText(payMoney+"元");
		yueView=(TextView)findViewById(R.id.tv_yue);
		
		zhifuView=(Button)findViewById(R.id.button1);
		zhifuView.setOnClickListener(this);
		submitView=(Button)findViewById(R.id.btn_next);
		submitView.setOnClickListener(this);
	}
	
	
	//查看余额
		private void getyue(){
		 	AsyncHttpClient client = new AsyncHttpClient();
			String url = "http://mapi.forum.example/bbs/checkusergold.aspx?UserToken="
			   			+ UserManager.getUserManager(this).getUser().getUsertoken();	
			// The handler is also stored in responseHandler so the request keeps a strong
			// reference to it.
			client.get(url,responseHandler = new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							 try {
								// The whole body is decoded as gb2312 and read as one integer. A
								// non-numeric body is caught here and leaves leftgold unchanged.
								String res =  new String(responseBody, "gb2312");
								leftgold=Integer.parseInt(res);
								yueView.setText(leftgold+"元");
							} catch (Exception e) {
								e.printStackTrace();
							} 
						}
						// A failed request is ignored, so leftgold stays 0 and yueView keeps its
						// layout text.
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
						}
			});
		}
		//发布咨询
		private void publish(){
			// The dialog is opened before the thread starts, and handler closes it when the result
			// arrives.
			prgDialog = DialogProgress.show(this, "提交中..."); 
			
			// The upload runs off the main thread, so its result is passed through handler rather
			// than written to views here.
			new Thread(){
				public void run(){
					 List<NameValuePair> params=new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("Title", title));
					 params.add(new BasicNameValuePair("Content", content));
					 params.add(new BasicNameValuePair("ForumID", mForumID));
					 params.add(new BasicNameValuePair("UserToken",  UserManager.getUserManager(ZaixianzixunPayActivity.this).getUser().getUsertoken()));
					 params.add(new BasicNameValuePair("app", "android"));
					 params.add(new BasicNameValuePair("IsOriginal", payMoney));
					 params.add(new BasicNameValuePair("type", "1"));
					 params.add(new BasicNameValuePair("ForumGroupID", groupId));
					 String url="http://mapi.forum.example/bbs/newaddpost.aspx";
					 MyPostTool tool=new MyPostTool();
					 String response=tool.post(url, params, bitmap1, bitmap2);
					// Stays 0 unless the reply holds a closing ThreadID tag. The value is cut out
					// after the 10-character opening tag; for example, "<ThreadID>57</ThreadID>"
					// yields 57 and "<ThreadID>-1</ThreadID>" yields -1.
					int resultCode=0;
					if(response.contains("</ThreadID>")){
						String code=response.substring(response.indexOf("<ThreadID>")+10, response.indexOf("</ThreadID>"));
						resultCode=Integer.parseInt(code);
					}
					Message msg=new Message();
					msg.arg1=resultCode;
					handler.sendMessage(msg);
					}
			}.start();
		}
		/**
		 * Created while the activity is being built on the main thread, so handleMessage runs
		 * there and may touch views.
		 */
		private Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(prgDialog!=null){
					prgDialog.dismiss();
				}
				// 0 means no ThreadID was found and -1 means a duplicate question. Every other
				// value, including other negative numbers, counts as success.
				if(msg.arg1==0){
					Toast.makeText(ZaixianzixunPayActivity.this, "发布失败!", 1000).show();
				}
				else if(-1==msg.arg1){
					Toast.makeText(ZaixianzixunPayActivity.this, "您已经咨询过同样的问题！", 1000).show();
				}
				else{
					 Toast.makeText(ZaixianzixunPayActivity.this, "发布成功", 1000).show();
					 ZaixianzixunPayActivity.this.finish();
					 // The earlier screen is reached through its static instance and is closed
					 // only if that instance is set.
					 if(ZaixianzixunActivity.instance!=null){
						 ZaixianzixunActivity.instance.finish();
					 }
				}
			}
		};
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back) {
				finish();
			} else if (id == R.id.button1) {
				Intent zhifuIntent=new Intent(this,AlipayActivity.class);
				startActivity(zhifuIntent);
			} else if (id == R.id.btn_next) {
				// Compares the whole fee with the whole gold count. A fee of "20" with 15 in hand
				// shows the top-up toast, while 20 against 20 publishes.
				if(Integer.valueOf(payMoney)>leftgold){
					ToastUtil.showShortToast(this, "余额不足，请充值！");
				}
				else{
					publish();
				}
			}
		}
		
		@Override
		protected String getPageTag() {
			return TAG;
		}
}
