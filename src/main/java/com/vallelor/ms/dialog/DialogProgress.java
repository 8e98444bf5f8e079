package com.vallelor.ms.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Creates, labels and shows a progress dialog in one call, then returns it so the caller can
 * dismiss it later.
 */
public class DialogProgress extends ProgressDialog {

	public DialogProgress(Context context) {
		super(context);
	}

	public static DialogProgress show(Context context, String message) {
		DialogProgress dialog = new DialogProgress(context);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
