/*
 * Exercises RenZhengActivity, the verification form, against StubServer. open starts the server
 * and builds the activity from an intent. takePhoto writes a JPEG, then goes through the upload
 * pop-up and the capture result. submit taps the button and waits for one toast text. One test
 * takes a lawyer from signed out, through an empty form, to a full application and a rejected
 * repeat. The other reopens a judge's refused application with the wrong field marked.
 */
package com.vallelor.ms.ui;

import static com.vallelor.ms.Jobs.signIn;
import static com.vallelor.ms.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallelor.ms.R;
import com.vallelor.ms.assistant.UserManager;
import com.vallelor.ms.model.userEntity.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RenZhengActivityTest {

	/**
	 * start() does nothing when the server already runs, so both tests and repeated opens can call
	 * it; setup() takes the activity through create, start and resume.
	 */
	private static Activity open(Intent intent) throws Exception {
		StubServer.start();
		return Robolectric.buildActivity(RenZhengActivity.class, intent).setup().get();
	}

	/** A photo by camera, through the pop-up. */
	private static void takePhoto(Activity rz) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No camera runs under Robolectric, so the picture the capture would leave is written to
		// mounted external storage before the result is delivered.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "ZJImage.jpg"))) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		rz.findViewById(R.id.btn_uploadpic).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.capture_pic_bt).performClick();
		// Returns RESULT_OK with no data to the activity's own capture request, so the activity
		// must take the photo from the file.
		shadowOf(rz).receiveResult(shadowOf(rz).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
	}

	private static void submit(Activity rz, String toast) throws Exception {
		rz.findViewById(R.id.btn_submit).performClick();
		// Only an exact match on the latest toast ends the wait, so an earlier toast with other
		// text does not count.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void lawyerIsVerifiedWithCityPhotoAndSpecialties() throws Exception {
		Intent lawyer = new Intent().putExtra("usertype", "1");
		// Before signIn there is no session, so the activity answers with the not-signed-in toast.
		submit(open(lawyer), "当前未登录,请重新登录");
		signIn("lawyer1");
		Activity rz = open(lawyer);
		// A blank form is stopped before anything is sent.
		submit(rz, "认证信息不能为空");
		((EditText) rz.findViewById(R.id.rz_name)).setText("陈建国");
		((EditText) rz.findViewById(R.id.rz_num)).setText("14401201010000001");
		((EditText) rz.findViewById(R.id.rz_place)).setText("广东正义律师事务所");
		rz.findViewById(R.id.rl_chooseCity).performClick();
		// Answers the city picker with 广州市; the idle after it lets the geocoding reply run, since
		// GeocodeSearch posts it to the main looper; that reply supplies the 23.13-113.26 location
		// checked below.
		shadowOf(rz).receiveResult(shadowOf(rz).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("CityName", "广州市"));
		shadowOf(Looper.getMainLooper()).idle();
		takePhoto(rz);
		GridView specialties = (GridView) rz.findViewById(R.id.gv_lszc);
		// Grid items 0 and 3 arrive at the server as skill ",11,25,"; the ids come from the
		// activity's own specialty table.
		specialties.performItemClick(specialties.getChildAt(0), 0, 0);
		specialties.performItemClick(specialties.getChildAt(3), 3, 3);
		submit(rz, "提交成功,请等待审核");
		assertEquals(MainActivity.class.getName(), shadowOf(rz).getNextStartedActivity().getComponent().getClassName());

		// StubServer files each application under its userid form field.
		Map<String, String> sent = StubServer.applications.get("lawyer1");
		assertEquals("陈建国|14401201010000001|广东正义律师事务所|广州市|8|23.13-113.26|,11,25,",
				String.join("|", sent.get("realname"), sent.get("executeBusNum"), sent.get("courtName"),
						sent.get("aeroname"), sent.get("provinceID"), sent.get("location"), sent.get("skill")));
		// pic1 holds the uploaded file's bytes, so a non-empty value shows the photo was sent.
		assertFalse(sent.get("pic1").isEmpty());
		User stored = UserManager.getUserManager(rz).getUser();
		// Joins audit state 1 with the name, so one assertion checks both stored fields.
		assertEquals("1陈建国", stored.getAdutingState() + stored.getRealName());

		// StubServer answers ret -8 to a second type-1 application from a userid it already holds.
		submit(rz, "用户已验证或正在审核中,不能重复验证");
	}

	@Test
	public void refusedJudgeSeesTheWrongFieldAndVerifiesAgain() throws Exception {
		signIn("judge1");
		// refuse stores field 1, which UserErrorType.aspx returns as errorType 1; the number field
		// should turn red.
		StubServer.refuse("judge1", 1);
		User rzInfo = JSON.parseObject("{realName:'王法官',executeBusNum:'GZ-1',courtName:'杭州中院',areaName:'杭州市'}", User.class);
		Activity rz = open(new Intent().putExtra("usertype", "6").putExtra("fromwhere", "UserCenterActivity").putExtra("rzInfo", rzInfo));
		TextView number = (TextView) rz.findViewById(R.id.rz_num);
		int red = rz.getResources().getColor(R.color.text_red_press);
		waitFor(() -> number.getCurrentTextColor() == red);
		assertEquals("GZ-1", number.getText().toString());
		// Only the refused field is marked; the name keeps a different colour.
		assertFalse(((TextView) rz.findViewById(R.id.rz_name)).getCurrentTextColor() == red);

		number.setText("GZ-2");
		takePhoto(rz);
		submit(rz, "提交成功,请等待审核");
		Map<String, String> sent = StubServer.applications.get("judge1");
		// A type-2 application is not blocked as a repeat; no skill field is sent, so get gives
		// null, and the province is the one the activity sends for 杭州市.
		assertEquals("2 GZ-2 null 11", sent.get("certificationType") + " " + sent.get("executeBusNum") + " " + sent.get("skill")
				+ " " + sent.get("provinceID"));
	}
}
