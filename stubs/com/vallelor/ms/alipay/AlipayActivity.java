// Stand-in for the Alipay recharge, a billing service that is not rebuilt here:
// it always answers unpaid, so the balance stays as it was.
package com.vallelor.ms.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class AlipayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "支付未完成，余额未变", Toast.LENGTH_SHORT).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}
