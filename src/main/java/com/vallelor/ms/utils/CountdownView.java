/*
 * TextView that counts down in whole seconds from start and calls the listener once when the count
 * reaches zero. Each start call creates another timer, and earlier timers keep running.
 */
package com.vallelor.ms.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时：显示剩余秒数，到零时通知监听者
 */
public class CountdownView extends TextView {
	private OnCountdownEndListener listener;

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(long millis) {
		setText(millis / 1000 + "秒");
		new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long left) {
				// Rounds up so the label never shows 0 before onFinish does: with 4500 ms left it
				// reads 5秒.
				setText((left + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				setText("0秒");
				if (listener != null) {
					listener.onEnd(CountdownView.this);
				}
			}
		}.start();
	}

	public void setOnCountdownEndListener(OnCountdownEndListener listener) {
		this.listener = listener;
	}

	public interface OnCountdownEndListener {
		void onEnd(CountdownView cv);
	}
}
