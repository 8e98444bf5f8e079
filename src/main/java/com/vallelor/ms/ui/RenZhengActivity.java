/*
 * Collects a lawyer's or judge's verification details (name, certificate number, workplace, city,
 * a document photo and, for lawyers, specialties) and uploads them to the verification service.
 * onCreate reads the user type and the caller from the intent, then initView fills the form and,
 * on a resubmission, fetches the earlier rejection reason. The city picker, the photo chooser and
 * the specialty grid each feed fields that renzheng checks and postData sends from a worker
 * thread. Every network outcome is turned into a message number that the handler shows on the main
 * thread. The photo is shrunk to about 100 KB.
 */
package com.vallelor.ms.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.vallelor.ms.R;
import com.vallelor.ms.TieXueAndroidApplication;
import com.vallelor.ms.assistant.AppManager;
import com.vallelor.ms.assistant.UserManager;
import com.vallelor.ms.citylist.CityActivity;
import com.vallelor.ms.commontools.Constants;
import com.vallelor.ms.commontools.DataBaseHelper;
import com.vallelor.ms.commontools.MyPostTool;
import com.vallelor.ms.dialog.DialogProgress;
import com.vallelor.ms.model.CommonResultEntity;
import com.vallelor.ms.model.LSZCEntity;
import com.vallelor.ms.model.userEntity.User;
import com.vallelor.ms.ui.base.BaseActivity;
import com.vallelor.ms.utils.CommonUtil;
import com.vallelor.ms.utils.JSONUtils;
import com.vallelor.ms.utils.JsonPaser;
import com.vallelor.ms.utils.ToastUtil;
import com.vallelor.ms.widget.UpdateUserAvatar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户实名认证类
 * 
 */
public class RenZhengActivity extends BaseActivity implements View.OnClickListener,
		GeocodeSearch.OnGeocodeSearchListener {

	private static final String TAG = "RenZhengActivity";
	/**
	 * Compressed JPEG bytes of the document photo; stays null until a photo decodes, and renzheng
	 * treats null as "no photo chosen".
	 */
	private ByteArrayOutputStream imgbaos;
	private RelativeLayout rl_chooseCity;
	private TextView tv_city;
	private RelativeLayout rl_rz_back;
	private EditText rz_name, rz_num, rz_place;
	private ImageView iv_rz, title_left_back_imageview;// 照片
	private String rzname, rznum, rzplace, rzcity, rzzc;// 认证姓名、认证号码、律所、认证城市、律师专长(业务)
	private int provinceID;// 认证所在省id
	private Button btn_uploadpic, btn_submit;// 上传照片及提交认证按钮
	private String userid, usertype;// 用户ID、用户类型
	private static final int IMAGE_REQUEST_CODE = 0;// 照片返回码
	private static final int CAMERA_REQUEST_CODE = 1;// 照片返回码
	private static final String IMAGE_FILE_NAME = "ZJImage.jpg";// 照片名字
	private Uri uri;// 拍照后照片路径
	private UpdateUserAvatar mUpdateUserAvatar;// 修改用户头像
	private TextView textView1;
	private String fromwhere = "";// 从哪一个页面过来
	private String certificationType = "1";// 认证类型,1 初始认证，2 重新认证
	private TextView tv_rz_title;
	/**
	 * Specialty rows for the grid, built by getList so that each row index matches the same index
	 * in zxTypes and zxIDs.
	 */
	private List<LSZCEntity> list = new ArrayList<LSZCEntity>();
	private GridView gv_lszc;
	/**
	 * Grid position to specialty ID, as text; a tap toggles an entry, and btn_submit joins the
	 * values into rzzc.
	 */
	private Map<Integer, String> map = new HashMap<>();// 专长集合
	/**
	 * zxTypes and zxIDs are parallel arrays: index i gives both the label and the ID sent to the
	 * server, so they must keep the same length and order.
	 */
	private String[] zxTypes = { "民事法律", "婚姻法律", "刑事法律", "房产法律", "公司法律", "合同法律", "劳动法律", "知识产权", "医疗事故", "债权债务", "消费维权", "交通事故" };
	private int[] zxIDs = { 11, 4, 8, 25, 13, 14, 15, 26, 33, 1, 40, 32 };
	private boolean isChoose = false;
	/**
	 * Decoded photo shown in iv_rz; getImage recycles it before it decodes the next one.
	 */
	private Bitmap zjBitmap;
	private DataBaseHelper helper;
	private SQLiteDatabase db;
	private User rzUser;// 引用用户
	/**
	 * Latitude and longitude joined by "-", filled by onGeocodeSearched after an async lookup;
	 * only lawyer submissions send it.
	 */
	private String location;
	/**
	 * Turns the message numbers sent by postData and getRZFailData into UI feedback, so widgets
	 * are only touched on the main thread.
	 */
	private Handler handler = new Handler() {

		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Rejection reason code from getRZFailData: 0 marks the name, 1 the number, 2 the
			// workplace and 3 the city field red. No progress dialog is shown on this path, so
			// none is dismissed.
			case 3:
				if ("0".equals(rzFailError)) {
					rz_name.setTextColor(getResources().getColor(R.color.text_red_press));
					ToastUtil.showShortToast(RenZhengActivity.this, "姓名与证件姓名不符");
				}
				if ("1".equals(rzFailError)) {
					rz_num.setTextColor(getResources().getColor(R.color.text_red_press));
					ToastUtil.showShortToast(RenZhengActivity.this, "证件号错误");
				}
				if ("2".equals(rzFailError)) {
					rz_place.setTextColor(getResources().getColor(R.color.text_red_press));
					ToastUtil.showShortToast(RenZhengActivity.this, "工作地点错误");
				}
				if ("3".equals(rzFailError)) {
					tv_city.setTextColor(getResources().getColor(R.color.text_red_press));
					ToastUtil.showShortToast(RenZhengActivity.this, "所在城市错误");
				}
				break;
			// Cases 0, 1, 2 and 5 come from postData and close the "submitting" dialog it opened.
			case 0:
				mProgress.dismiss();
				ToastUtil.showShortToast(RenZhengActivity.this, "提交成功,请等待审核");
				startActivity(new Intent(RenZhengActivity.this, MainActivity.class));

				break;
			case 1:
				mProgress.dismiss();
				ToastUtil.showShortToast(RenZhengActivity.this, "用户已验证或正在审核中,不能重复验证");
				break;
			case 2:
				mProgress.dismiss();
				ToastUtil.showShortToast(RenZhengActivity.this, "提交失败,请稍候重试");
				break;
			// Sent when the rejection reason could not be loaded, whether the server answered with
			// a nonzero ret or the request failed.
			case 4:
				ToastUtil.showShortToast(RenZhengActivity.this, "获取认证失败原因失败,请重新提交");
				break;
			case 5:
				mProgress.dismiss();
				ToastUtil.showShortToast(RenZhengActivity.this, "服务器错误,请稍后重试");
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Rejection code written by getRZFailData's worker thread and read by the handler for message
	 * 3.
	 */
	private String rzFailError;
	DialogProgress mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renzheng);
		AppManager.getAppManager().addActivity(this);
		usertype = getIntent().getStringExtra("usertype");// 认证用户类型
		fromwhere = getIntent().getStringExtra("fromwhere");
		// Coming from the user center means resubmitting: the previous details in the "rzInfo"
		// extra fill the form, and certificationType becomes "2".
		if ("UserCenterActivity".equals(fromwhere)) {
			rzUser = (User) getIntent().getExtras().get("rzInfo");
			certificationType = "2";
		}
		if (UserManager.getUserManager(this).getUser() != null) {
			userid = UserManager.getUserManager(this).getUser().getUserID();
		}
		// Local database used only to look up the province ID of a city name.
		helper = new DataBaseHelper(this, "fayi.db", null, Constants.DataVersion);
		db = helper.getReadableDatabase();// 为了读取省份的ID
		// getList must run before initView, because the grid adapter reads list as soon as it is
		// attached.
		getList();
		initView();
	}

	/**
	 * 获取律师专长集合
	 */
	private void getList() {
		// Loops over zxIDs, so zxTypes must have at least as many entries.
		for (int i = 0; i < zxIDs.length; i++) {
			LSZCEntity lszc = new LSZCEntity();
			lszc.setZcid(String.valueOf(zxIDs[i]));
			lszc.setZcname(zxTypes[i]);
			list.add(lszc);
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		rl_chooseCity = (RelativeLayout) findViewById(R.id.rl_chooseCity);
		rl_chooseCity.setOnClickListener(this);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_rz_title = (TextView) findViewById(R.id.tv_rz_title);
		rl_rz_back = (RelativeLayout) findViewById(R.id.rl_rz_back);
		rl_rz_back.setOnClickListener(this);
		textView1 = (TextView) findViewById(R.id.textView1);
		rz_name = (EditText) findViewById(R.id.rz_name);
		rz_num = (EditText) findViewById(R.id.rz_num);
		rz_place = (EditText) findViewById(R.id.rz_place);
		iv_rz = (ImageView) findViewById(R.id.iv_rz);
		title_left_back_imageview = (ImageView) findViewById(R.id.title_left_back_imageview);
		title_left_back_imageview.setOnClickListener(this);
		btn_uploadpic = (Button) findViewById(R.id.btn_uploadpic);
		btn_uploadpic.setOnClickListener(this);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		gv_lszc = (GridView) findViewById(R.id.gv_lszc);
		gv_lszc.setAdapter(new GVAdapter());
		gv_lszc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles selection: a second tap on a position removes it from map and restores
				// the normal background.
				if (map.containsKey(position)) {
					view.setBackgroundResource(R.drawable.lszc);
					isChoose = false;
					map.remove(position);
				} else {
					view.setBackgroundResource(R.drawable.lszc_p);
					isChoose = true;
					// Stores the ID, not the label; for example position 0 stores "11".
					map.put(position, zxIDs[position] + "");
				}
			}
		});
		// Usertype "1" is the lawyer form, which alone shows the specialty grid.
		if ("1".equals(usertype)) {
			gv_lszc.setVisibility(View.VISIBLE);
			textView1.setVisibility(View.VISIBLE);
			tv_rz_title.setText("律师认证");
			if ("UserCenterActivity".equals(fromwhere)) {
				rz_name.setText(rzUser.getRealName());
				rz_num.setText(rzUser.getExecuteBusNum());
				rz_place.setText(rzUser.getCourtName());
				tv_city.setText(rzUser.getAreaName());
				// Geocodes the saved city so that location is filled again for a resubmission,
				// even if the user never reopens the city picker.
				GeocodeSearch geocoderSearch = new GeocodeSearch(this);
				geocoderSearch.setOnGeocodeSearchListener(this);
				GeocodeQuery query = new GeocodeQuery(rzUser.getAreaName(), rzUser.getAreaName());
				geocoderSearch.getFromLocationNameAsyn(query);
				// provinceID is the AreaParentID of the city row whose AreaName matches the saved
				// city name.
				Cursor c = db.rawQuery("select * from city where AreaName=?", new String[] { rzUser.getAreaName() });
				c.moveToFirst();
				provinceID = c.getInt(c.getColumnIndex("AreaParentID"));
				c.close();
				// Only a resubmission loads the rejection reason.
				getRZFailData();// 只有从用户中心页面过来认证才开始获取认证失败详情
			} else {
				rz_num.setHint("请输入您的律师执业证书号");
				rz_place.setHint("请输入您的所在律所");
			}

		}
		// Usertype "6" is the judge form: the grid is hidden, no specialties are required and no
		// geocode is run.
		if ("6".equals(usertype)) {
			gv_lszc.setVisibility(View.GONE);
			textView1.setVisibility(View.GONE);
			tv_rz_title.setText("法官认证");
			if ("UserCenterActivity".equals(fromwhere)) {
				rz_name.setText(rzUser.getRealName());
				rz_num.setText(rzUser.getExecuteBusNum());
				rz_place.setText(rzUser.getCourtName());
				tv_city.setText(rzUser.getAreaName());
				Cursor c = db.rawQuery("select * from city where AreaName=?", new String[] { rzUser.getAreaName() });
				c.moveToFirst();
				provinceID = c.getInt(c.getColumnIndex("AreaParentID"));
				c.close();
				getRZFailData();// 只有从用户中心页面过来认证才开始获取认证失败详情
			} else {
				rz_num.setHint("请输入您的工作证号");
				rz_place.setHint("请输入您的所在法院");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Request code 2 is handled in onActivityResult, which reads the chosen city back.
		if (v == rl_chooseCity) {
			// 选择城市界面
			startActivityForResult(new Intent(this, CityActivity.class), 2);
		}

		if (v == btn_uploadpic) {
			// The activity is passed as the click listener, so the popup's capture, gallery and
			// close buttons arrive in this same onClick under their view IDs.
			mUpdateUserAvatar = new UpdateUserAvatar(this, this);
			ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
			mUpdateUserAvatar.setBackgroundDrawable(cd);
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			// Dims the window while the popup is open; onDismiss sets alpha back to 1.
			lp.alpha = 0.4f;
			this.getWindow().setAttributes(lp);
			mUpdateUserAvatar.showAtLocation((View) findViewById(R.id.fl_rz), Gravity.BOTTOM, 0, 0);
		}
		if (v == btn_submit) {
			// Joins the selected IDs in map iteration order, each followed by a comma. For
			// example, selecting "11" and "8" gives "11,8,", and the code below turns it into
			// ",11,8,".
			StringBuffer sb = new StringBuffer();
			Iterator<Map.Entry<Integer, String>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, String> entry = iter.next();
				sb.append(entry.getValue() + ",");// 数据库ID
			}
			if (sb.toString().length() > 0) {
				rzzc = "," + sb.toString();
			}
			renzheng();
		}
		// Camera capture writes a full-size file only when storage is available; onActivityResult
		// then decodes it from uri.
		if (v.getId() == R.id.capture_pic_bt) {
			// 拍照获取照片
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (CommonUtil.sdCardIsAvailable()) {
				uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			}
			// The camera is launched even without storage; that case is handled in
			// onActivityResult by a toast.
			startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
			if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
				mUpdateUserAvatar.dismiss();
				onDismiss();
			}
		}
		// The gallery result comes back as a content URI, which onActivityResult resolves to a
		// file path.
		if (v.getId() == R.id.select_pic_bt) {
			Intent intentFromGallery = new Intent();
			// 设置文件类型为图片格式
			intentFromGallery.setType("image/*");
			// 同时创建“取照片”动作
			intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
				mUpdateUserAvatar.dismiss();
				onDismiss();
			}
		}
		if (v.getId() == R.id.close_update_avatar) {
			// 关闭上传照片窗口
			if (mUpdateUserAvatar != null && mUpdateUserAvatar.isShowing()) {
				mUpdateUserAvatar.dismiss();
				onDismiss();
			}
		}

		if (v.getId() == R.id.title_left_back_imageview) {
			finish();
		}

	}

	/**
	 * Restores full window opacity after the photo popup closes; each dismiss path above calls it.
	 */
	public void onDismiss() {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1f;
		this.getWindow().setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result returns here, before any branch reads data, which may then be null.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			// 相册选择图片,先获取图片路径,再生成BitMap
			String[] proj = { MediaStore.Images.Media.DATA };
			// Queries the DATA column of the returned URI to get a file path that BitmapFactory
			// can open.
			Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				mPhotoPath = cursor.getString(column_index);
				Log.i(TAG, "相册选择：" + mPhotoPath);
				getImage(mPhotoPath);
			}
			break;
		case CAMERA_REQUEST_CODE:
			// 相机拍摄照片,获取照片路径
			if (CommonUtil.sdCardIsAvailable()) {
				Log.i(TAG, "拍照上传:" + uri.getPath());
				getImage(uri.getPath());
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;
		// City picker result: shows the city name, looks up its province ID and starts an async
		// geocode that later sets location.
		case 2:
			rzcity = data.getStringExtra("CityName");
			tv_city.setText(rzcity);
			Cursor c = db.rawQuery("select * from city where AreaName=?", new String[] { rzcity });
			c.moveToFirst();
			provinceID = c.getInt(c.getColumnIndex("AreaParentID"));
			c.close();

			// 根据城市名字获取城市经纬度
			GeocodeSearch geocoderSearch = new GeocodeSearch(this);
			geocoderSearch.setOnGeocodeSearchListener(this);
			GeocodeQuery query = new GeocodeQuery(rzcity, rzcity);
			geocoderSearch.getFromLocationNameAsyn(query);
			break;
		default:
			break;
		}

	}

	private String mPhotoPath;

	/**
	 * 根据图片路径,生成BitMap
	 * 
	 * @param path
	 *            图片路径
	 */
	private void getImage(String path) {

		// Frees the previous photo's pixels first, so that picking several times does not hold
		// several bitmaps.
		if (zjBitmap != null) {
			zjBitmap.recycle();
			zjBitmap = null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at half width and half height, a quarter of the pixels, to limit memory.
		options.inSampleSize = 2;
		zjBitmap = BitmapFactory.decodeFile(path, options);
		// A path that cannot be decoded hides the preview and clears imgbaos, so renzheng will
		// refuse to submit.
		if (zjBitmap == null) {
			iv_rz.setVisibility(View.GONE);
			imgbaos = null;
			return;
		}
		imgbaos = new ByteArrayOutputStream();
		// First pass at quality 100 measures the size; the loop below lowers quality only if that
		// pass is too large.
		zjBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imgbaos);
		Log.i(TAG, "压缩前::" + imgbaos.toByteArray().length);
		int quality = 90;
		// Integer division means the loop stops once the size is below 101 × 1024 = 103,424 bytes.
		// For example, 350 KB at 100 is retried at 90; if that gives 95 KB, the loop ends. After
		// the pass at quality 0, quality becomes -10 and the loop ends whatever the size.
		while (imgbaos.toByteArray().length / 1024 > 100 && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩

			// 重置baos即清空baos
			imgbaos.reset();
			// 这里压缩quality%，把压缩后的数据存放到baos中
			zjBitmap.compress(Bitmap.CompressFormat.JPEG, quality, imgbaos);
			// 每次降低10的质量
			quality -= 10;

		}
		Log.i(TAG, "压缩后::" + imgbaos.toByteArray().length);
		iv_rz.setVisibility(View.VISIBLE);
		iv_rz.setImageBitmap(zjBitmap);
		// 字节输出流关闭
		try {
			// Closing the byte stream keeps its contents, so postData can still read the bytes
			// later.
			imgbaos.flush();

			imgbaos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			// 系统垃圾回收机制
			System.gc();
		}

	}

	/**
	 * 用户提交验证
	 */
	private void renzheng() {
		// All values are read again from the widgets at submit time, so rzcity is taken from the
		// displayed city text.
		rzname = rz_name.getText().toString().trim();
		rznum = rz_num.getText().toString().trim();
		rzplace = rz_place.getText().toString().trim();
		rzcity = tv_city.getText().toString().trim();
		// Without a logged-in user ID, nothing is validated or sent.
		if (userid == null || "".equals(userid)) {
			Toast.makeText(this, "当前未登录,请重新登录", Toast.LENGTH_LONG).show();
		} else {
			if ("1".equals(usertype)) {// 律师
				// Lawyers must also have chosen at least one specialty (rzzc) and have a decoded
				// photo.
				if (TextUtils.isEmpty(rzname) || TextUtils.isEmpty(rznum) || TextUtils.isEmpty(rzplace)
						|| TextUtils.isEmpty(rzcity) || TextUtils.isEmpty(rzzc) || imgbaos == null) {
					Toast.makeText(this, "认证信息不能为空", Toast.LENGTH_LONG).show();
					return;
				}
			} else {// 法官
				if (TextUtils.isEmpty(rzname) || TextUtils.isEmpty(rznum) || TextUtils.isEmpty(rzplace)
						|| TextUtils.isEmpty(rzcity) || imgbaos == null) {
					Toast.makeText(this, "认证信息不能为空", Toast.LENGTH_LONG).show();
					return;
				}
			}
			postData();
		}
	}

	private void postData() {
		// Opened here and closed by handler messages 0, 1, 2 or 5.
		mProgress = DialogProgress.show(this, "提交中...");
		// The upload runs off the main thread; the results go back through handler messages only.
		new Thread() {
			public void run() {
				MyPostTool tool = new MyPostTool();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userid", userid));
				params.add(new BasicNameValuePair("realname", rzname));
				params.add(new BasicNameValuePair("usertype", usertype));
				params.add(new BasicNameValuePair("aeroname", rzcity));
				params.add(new BasicNameValuePair("courtName", rzplace));
				params.add(new BasicNameValuePair("executeBusNum", rznum));
				params.add(new BasicNameValuePair("provinceID", provinceID + ""));
				params.add(new BasicNameValuePair("certificationType", certificationType));
				String result = null;
				// The lawyer request differs only in adding skill and location to the same
				// parameters and photo bytes.
				if ("1".equals(usertype)) {
					params.add(new BasicNameValuePair("skill", rzzc));
					params.add(new BasicNameValuePair("location", location));
					result = tool.postByte("http://api.legalapp.example/user/UserCheck.aspx?", params,
							imgbaos.toByteArray(), null);
				} else {
					result = tool.postByte("http://api.legalapp.example/user/UserCheck.aspx?", params,
							imgbaos.toByteArray(), null);
				}

				Log.i(TAG, "提交结果:" + result);
				// A result of exactly "500" is treated as a server error; any other string is
				// parsed as a JSON result.
				if ("500".equals(result)) {
					handler.sendEmptyMessage(5);
				} else {
					CommonResultEntity cre = JsonPaser.getObjectDatas(CommonResultEntity.class,
							result);
					// ret "0" is success, and the submitted details are stored locally with
					// AdutingState "1" before message 0 returns to MainActivity.
					if ("0".equals(cre.getRet())) {
						// 保存认证个人信息到本地
						User user = new User();
						user.setAdutingState("1");
						user.setAdutingUserType(usertype);
						user.setRealName(rzname);
						user.setExecuteBusNum(rznum);
						user.setCourtName(rzplace);
						user.setAreaName(rzcity);
						UserManager.getUserManager(RenZhengActivity.this).storeRzInfo(user);
						handler.sendEmptyMessage(0);
					} else if ("-8".equals(cre.getRet())) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}

			};
		}.start();

	}

	/**
	 * 获取提交认证失败原因
	 */
	private void getRZFailData() {
		// Requests the rejection details for the current userid.
		String url = "http://api.legalapp.example/user/UserErrorType.aspx?userID=" + userid;
		Log.i(TAG, "认证失败信息url:" + url);
		// The Volley request runs asynchronously; its listeners reply only through handler
		// messages 3 or 4.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(final JSONObject response) {
				Log.i(TAG, "认证失败信息:" + response.toString());
				// Parses the response on a worker thread and reports back through the handler.
				new Thread() {
					public void run() {
						int ret = JSONUtils.getInt(response, "ret", 1);// 状态
						if (ret == 0) {
							JSONArray jsonArray = response.optJSONArray("content");
							JSONObject jsonObject;
							try {
								// Only the first entry of "content" is used; its errorType selects
								// the field that handler case 3 marks red.
								jsonObject = jsonArray.getJSONObject(0);
								rzFailError = jsonObject.getString("errorType");// 错误信息
								Log.i(TAG, "认证错误信息: " + rzFailError);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Sent even if parsing threw; handler case 3 then matches only the
							// codes "0" to "3".
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(4);
						}
					};

				}.start();

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG, "获取认证失败原因失败:" + error.toString());
				handler.sendEmptyMessage(4);
			}
		});
		// Uses the request queue shared through the application instance.
		TieXueAndroidApplication.getInstance().mQueue.add(request);
	}

	@Override
	protected String getPageTag() {
		return TAG;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Cleared first, so a failed lookup does not leave the coordinates of an earlier city.
		location = null;
		// Any code other than 1000, or an empty result list, leaves location null.
		if (rCode != 1000 || result.getGeocodeAddressList().isEmpty()) {
			return;
		}
		GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
		LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
		// Only the first match is used; for example latitude 39.9 and longitude 116.4 give
		// "39.9-116.4".
		location = String.valueOf(latLonPoint.getLatitude()) + "-" + String.valueOf(latLonPoint.getLongitude());
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

	}

	/**
	 * Grid adapter over list; item IDs are positions, which onItemClick uses to index zxIDs.
	 */
	class GVAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates a row only when no recycled view is given; only the label text is set
				// again on reuse.
				convertView = LayoutInflater.from(RenZhengActivity.this).inflate(R.layout.activity_rzlszc_item, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv_lszc);
			tv.setText(list.get(position).getZcname());
			return convertView;
		}

	}
}
