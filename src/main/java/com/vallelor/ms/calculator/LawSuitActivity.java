/*
 * Reuses the PersonTax screen and its click handling, relabelling it and replacing calculate with
 * the tiered court fee.
 */
package com.vallelor.ms.calculator;

import android.os.Bundle;

/**
 * 诉讼费计算：财产案件受理费，按标的额分段累计
 */
public class LawSuitActivity extends PersonTax {
	/** 分段上限、费率；10000 元以内 50 元 */
	private static final double[][] RATES = { { 100000, 0.025 }, { 200000, 0.02 }, { 500000, 0.015 },
			{ 1000000, 0.01 }, { 2000000, 0.009 }, { 5000000, 0.008 }, { 10000000, 0.007 }, { 20000000, 0.006 },
			{ Double.MAX_VALUE, 0.005 } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("诉讼费计算");
		et_amount.setHint("诉讼标的额(元)");
	}

	@Override
	protected String calculate(double amount) {
		return String.format("案件受理费：%.2f元", fee(amount));
	}

	public static double fee(double amount) {
		// Starts at 50 for the first 10000, then adds each band's slice at its rate until amount
		// is at or below the band floor: 200000 gives 50 + 90000×0.025 + 100000×0.02 = 4300.
		double fee = 50, lower = 10000;
		for (double[] rate : RATES) {
			if (amount <= lower) {
				break;
			}
			fee += (Math.min(amount, rate[0]) - lower) * rate[1];
			lower = rate[0];
		}
		return fee;
	}

	@Override
	protected String getPageTag() {
		return "LawSuitActivity";
	}
}
