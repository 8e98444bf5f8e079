/*
 * Drives DHZiXunActivity2 under Robolectric against StubServer's lawyer records. open builds the
 * screen for an area and province, and shown counts the lawyer rows. The first test checks the
 * countdown, pages through with the footer, pulls to refresh and opens a lawyer. The second starts
 * with the server stopped, retries through the failure view, then opens an area with no lawyers.
 */
package com.vallelor.ms.ui;

import static com.vallelor.ms.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.widget.XListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DHZiXunActivity2Test {

	private static Activity open(int areaId, int provinceId) {
		Intent intent = new Intent().putExtra("AreaId", areaId).putExtra("ProvinceID", provinceId)
				.putExtra("zxtype", "婚姻法律").putExtra("zxfy", "30");
		return Robolectric.buildActivity(DHZiXunActivity2.class, intent).setup().get();
	}

	/**
	 * Lawyer rows are the adapter count less two rows that carry no lawyer; one of them is the
	 * footer, which the test clicks at the last position.
	 */
	private static int shown(XListView list) {
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void listsTheAreasLawyersPageByPageAndOpensOne() throws Exception {
		StubServer.start();
		Activity phone = open(9, 8);
		XListView list = (XListView) phone.findViewById(R.id.findlayer_list);
		// All four StubServer lawyers have province 8, and the server pages three at a time, so
		// the first page holds three and the second holds the fourth.
		waitFor(() -> list.getVisibility() == View.VISIBLE && shown(list) == 3);
		// Advances the main looper's clock by five seconds so the countdown label can be checked
		// against a fixed text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("55秒", ((TextView) phone.findViewById(R.id.cv_countdown)).getText().toString());

		ListAdapter rows = list.getAdapter();
		TextView footer = (TextView) rows.getView(rows.getCount() - 1, null, list);
		footer.performClick();
		waitFor(() -> shown(list) == 4);
		footer.performClick();
		// PageIndex 3 gives from = min((3-1)*3, 4) = 4, so subList(4, 4) is empty and the footer
		// reports that there are no more.
		waitFor(() -> "没有更多了".equals(footer.getText().toString()));
		assertEquals(4, shown(list));
		// A drag from y 10 down to y 400 is a pull to refresh, which reloads page one and goes
		// back to three rows.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 400, 0));
		waitFor(() -> shown(list) == 3);

		// Position 2 is expected to be the second record, so the detail intent carries id 102 as
		// bookID.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(phone).getNextStartedActivity();
		assertEquals(102, detail.getIntExtra("bookID", 0));
	}

	@Test
	public void failedLoadRetriesOnTapAndAnEmptyAreaSaysNoData() throws Exception {
		// With no server listening, the first request fails and the failure view must appear; a
		// tap on it after start() loads again.
		StubServer.stop();
		Activity phone = open(9, 8);
		View failed = phone.findViewById(R.id.view_load_fail);
		waitFor(() -> failed.getVisibility() == View.VISIBLE);
		StubServer.start();
		failed.performClick();
		XListView list = (XListView) phone.findViewById(R.id.findlayer_list);
		waitFor(() -> list.getVisibility() == View.VISIBLE && shown(list) == 3);

		// No record has area 4 or province 3, so the server sends an empty content list and the
		// no-data view shows.
		View noData = open(4, 3).findViewById(R.id.view_load_nodata);
		waitFor(() -> noData.getVisibility() == View.VISIBLE);
	}
}
