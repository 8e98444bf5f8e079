/*
 * Full-width popup with capture, gallery and close buttons. One listener supplied by the caller
 * handles all three, so that listener must branch on the view id. The final constructor argument
 * makes the popup focusable.
 */
package com.vallelor.ms.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vallelor.ms.R;

/**
 * 选择照片弹窗：拍照、相册、取消
 */
public class UpdateUserAvatar extends PopupWindow {

	public UpdateUserAvatar(Context context, View.OnClickListener listener) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_update_avatar, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (int id : new int[] { R.id.capture_pic_bt, R.id.select_pic_bt, R.id.close_update_avatar }) {
			getContentView().findViewById(id).setOnClickListener(listener);
		}
	}
}
