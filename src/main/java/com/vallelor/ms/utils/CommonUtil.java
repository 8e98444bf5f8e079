package com.vallelor.ms.utils;

import android.os.Environment;

/**
 * True only when external storage is mounted with read and write access.
 */
public class CommonUtil {
	public static boolean sdCardIsAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
