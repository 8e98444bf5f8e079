/*
 * Lenient readers: getString returns the default when the text is not a JSON object or lacks the
 * key, and getInt does the same when the key is absent or not numeric.
 */
package com.vallelor.ms.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	public static String getString(String json, String key, String defaultValue) {
		try {
			return new JSONObject(json).getString(key);
		} catch (JSONException e) {
			return defaultValue;
		}
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}
}
