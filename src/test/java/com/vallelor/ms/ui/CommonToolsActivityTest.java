/*
 * Checks the tools menu wiring, both calculators at every band edge, and a keyword search against
 * StubServer.
 */
package com.vallelor.ms.ui;

import static com.vallelor.ms.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallelor.ms.R;
import com.vallelor.ms.calculator.LawSuitActivity;
import com.vallelor.ms.calculator.PersonTax;
import com.vallelor.ms.commontools.FalvZixunListActivity;
import com.vallelor.ms.commontools.FindLayerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The tools menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CommonToolsActivityTest {

	@Test
	public void wiredToolsOpenTheirScreensAndBackCloses() {
		Activity tools = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each row gives the view id, the activity it must start and its expected type extra,
		// which is null when the tool sends none.
		Object[][] wired = { { R.id.tv_cpws, SearchWSActivity.class, "3" }, { R.id.tv_fgdq, SearchWSActivity.class, "9" },
				{ R.id.tv_wsmb, SearchWSActivity.class, "10" }, { R.id.tv_flzx, FalvZixunListActivity.class, null },
				{ R.id.tv_gsjs, PersonTax.class, null }, { R.id.tv_ssfjs, LawSuitActivity.class, null },
				{ R.id.tv_lscx, FindLayerListActivity.class, null } };
		for (Object[] tool : wired) {
			tools.findViewById((Integer) tool[0]).performClick();
			// getNextStartedActivity consumes the intent, so each pass sees only its own click.
			Intent next = shadowOf(tools).getNextStartedActivity();
			assertEquals(((Class<?>) tool[1]).getName(), next.getComponent().getClassName());
			assertEquals(tool[2], next.getStringExtra("type"));
		}
		// tv_fygg must start nothing.
		tools.findViewById(R.id.tv_fygg).performClick();
		assertNull(shadowOf(tools).getNextStartedActivity());
		tools.findViewById(R.id.back).performClick();
		assertTrue(tools.isFinishing());
	}

	@Test
	public void calculatorsAtTheirBandEdges() {
		// Salaries sit exactly on the band caps: 8000 is taxable 3000 at 3% = 90, and 105000 is
		// 100000×0.45 − 15160 = 29840.
		double[][] salaryAndTax = { { 5000, 0 }, { 8000, 90 }, { 17000, 990 }, { 30000, 3590 }, { 40000, 6090 },
				{ 60000, 12090 }, { 85000, 20840 }, { 105000, 29840 } };
		for (double[] edge : salaryAndTax) {
			// The tolerance absorbs floating-point rounding in rate × amount.
			assertEquals(edge[1], PersonTax.tax(edge[0]), 1e-6);
		}
		// Amounts sit on the band caps; the last one checks the open band: 141800 + 10000000×0.005
		// = 191800.
		double[][] amountAndFee = { { 10000, 50 }, { 100000, 2300 }, { 200000, 4300 }, { 500000, 8800 }, { 1000000, 13800 },
				{ 2000000, 22800 }, { 5000000, 46800 }, { 10000000, 81800 }, { 20000000, 141800 }, { 30000000, 191800 } };
		for (double[] edge : amountAndFee) {
			assertEquals(edge[1], LawSuitActivity.fee(edge[0]), 1e-6);
		}
	}

	@Test
	public void searchFindsTheTypesDocumentsByKeyword() throws Exception {
		StubServer.start();
		Activity search = Robolectric.buildActivity(SearchWSActivity.class, new Intent().putExtra("type", "9")).setup().get();
		// An empty keyword must only show the toast.
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.et_keyword)).setText("劳动");
		search.findViewById(R.id.btn_search).performClick();
		ListAdapter found = ((ListView) search.findViewById(R.id.lv_list)).getAdapter();
		// The search is asynchronous, so the test polls until rows arrive.
		waitFor(() -> found.getCount() > 0);
		assertEquals("中华人民共和国劳动合同法", found.getItem(0));
	}
}
