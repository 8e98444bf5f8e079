/*
 * Drives the paid question flow against StubServer. open builds ZaixianzixunPayActivity with a
 * fixed title, content, forum ids, fee (IsOriginal) and two small bitmaps, then waits for the
 * balance text. The tests read state that StubServer keeps between calls: the posts received and
 * the balance for each token.
 */
package com.vallelor.ms.commontools;

import static com.vallelor.ms.Jobs.signIn;
import static com.vallelor.ms.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.alipay.AlipayActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZaixianzixunPayActivityTest {

	private static Activity open(String fee) throws Exception {
		StubServer.start();
		Intent intent = new Intent().putExtra("Title", "合同违约怎么办").putExtra("Content", "对方逾期未付款")
				.putExtra("ForumID", "14").putExtra("IsOriginal", fee).putExtra("ForumGroupID", "9")
				.putExtra("bitmap1", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
				.putExtra("bitmap2", Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888));
		Activity pay = Robolectric.buildActivity(ZaixianzixunPayActivity.class, intent).setup().get();
		// Waiting for the balance ensures the balance request has finished before any click.
		waitFor(() -> balance(pay).length() > 0);
		return pay;
	}

	private static String balance(Activity pay) {
		return ((TextView) pay.findViewById(R.id.tv_yue)).getText().toString();
	}

	@Test
	public void paidQuestionIsPostedWithItsPicturesAndTheFeeTaken() throws Exception {
		signIn("payer");
		StubServer.setBalance("payer-token", 30);
		// The question page is built first so its static instance is set; the test then checks
		// that a successful payment closes it.
		Activity question = Robolectric.buildActivity(ZaixianzixunActivity.class).setup().get();
		Activity pay = open("20");
		// A fee of 20 against a balance of 30 leaves enough to post.
		assertEquals("20元", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("30元", balance(pay));
		pay.findViewById(R.id.btn_next).performClick();
		waitFor(pay::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(question.isFinishing());
		// The first recorded post carries the signed-in token, and the pictures arrive as the pic1
		// and pic2 parts.
		Map<String, String> post = StubServer.posts.get(0);
		assertEquals("payer-token", post.get("UserToken"));
		assertTrue(post.get("pic1").length() > 0 && post.get("pic2").length() > 0);
		// The new post must come first in the forum list.
		ListView list = (ListView) Robolectric.buildActivity(FalvZixunListActivity.class).setup().get().findViewById(R.id.lv_list);
		waitFor(() -> list.getCount() > 0);
		assertEquals("合同违约怎么办", list.getItemAtPosition(0));

		// After the first post the balance is 30 − 20 = 10; posting the same title again, even for
		// free, is refused with the duplicate toast.
		Activity again = open("0");
		assertEquals("10元", balance(again));
		again.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "您已经咨询过同样的问题！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feeAboveTheBalanceIsRefusedRechargeOpensAlipayAndAFailedPostIsReported() throws Exception {
		signIn("poor");
		// The post count is saved so the test can prove that the refused payment sent nothing.
		int posts = StubServer.posts.size();
		// No balance is set for poor, so 0元 shows and a fee of 20 is refused at once.
		Activity pay = open("20");
		assertEquals("0元", balance(pay));
		pay.findViewById(R.id.btn_next).performClick();
		assertEquals("余额不足，请充值！", ShadowToast.getTextOfLatestToast());
		assertEquals(posts, StubServer.posts.size());
		// button1 is the recharge button; it must start AlipayActivity.
		pay.findViewById(R.id.button1).performClick();
		assertEquals(AlipayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

		Activity free = open("0");
		// The server stops after the page has loaded, so only the post fails and the failure toast
		// is expected.
		StubServer.stop();
		free.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
