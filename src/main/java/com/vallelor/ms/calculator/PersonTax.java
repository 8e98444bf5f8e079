/*
 * Monthly salary tax screen: onClick reads the amount, passes it to the overridable calculate and
 * shows the returned text. Subclasses reuse the layout by relabelling the protected title and
 * et_amount, which are set only once onCreate has run.
 */
package com.vallelor.ms.calculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.ui.base.BaseActivity;
import com.vallelor.ms.utils.ToastUtil;

/**
 * 个税计算：月工资 5000 元起征，七级超额累进
 */
public class PersonTax extends BaseActivity implements View.OnClickListener {
	/** 应纳税所得额上限、税率、速算扣除数 */
	private static final double[][] RATES = { { 3000, 0.03, 0 }, { 12000, 0.10, 210 }, { 25000, 0.20, 1410 },
			{ 35000, 0.25, 2660 }, { 55000, 0.30, 4410 }, { 80000, 0.35, 7160 }, { Double.MAX_VALUE, 0.45, 15160 } };
	protected TextView title;
	protected EditText et_amount;
	private TextView tv_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		title = (TextView) findViewById(R.id.title);
		title.setText("个税计算");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_calc).setOnClickListener(this);
		et_amount = (EditText) findViewById(R.id.et_amount);
		et_amount.setHint("月工资(元)");
		tv_result = (TextView) findViewById(R.id.tv_result);
	}

	@Override
	public void onClick(View v) {
		// Back closes the page; any other registered click, which is the calculate button, runs
		// the computation.
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		String amount = et_amount.getText().toString().trim();
		// Blank input shows a toast and leaves the previous result on screen.
		if (TextUtils.isEmpty(amount)) {
			ToastUtil.showShortToast(this, "请输入金额");
			return;
		}
		tv_result.setText(calculate(Double.parseDouble(amount)));
	}

	protected String calculate(double salary) {
		double tax = tax(salary);
		return String.format("应纳个税：%.2f元\n税后工资：%.2f元", tax, salary - tax);
	}

	public static double tax(double salary) {
		// Only the part above 5000 is taxed, so 5000 or less returns 0.
		double taxable = salary - 5000;
		if (taxable <= 0) {
			return 0;
		}
		int i = 0;
		// Stops at the first band whose cap is at or above the taxable amount; the last cap is
		// Double.MAX_VALUE, so i stays in range. For 17000, taxable 12000 is not above 12000, so
		// 12000×0.10 − 210 = 990.
		while (taxable > RATES[i][0]) {
			i++;
		}
		return taxable * RATES[i][1] - RATES[i][2];
	}

	@Override
	protected String getPageTag() {
		return "PersonTax";
	}
}
