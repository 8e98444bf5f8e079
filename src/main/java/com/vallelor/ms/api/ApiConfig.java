/*
 * Appends key=value pairs to base joined by &, URL-encoding only the values as UTF-8; base must
 * carry its own ?, and a lone trailing key is dropped.
 */
package com.vallelor.ms.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ApiConfig {
	/** base 后接 key=value，以 & 分隔 */
	public static String GetURL(String base, String... keyValues) {
		StringBuilder url = new StringBuilder(base);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (i > 0) {
				url.append('&');
			}
			url.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
		}
		return url.toString();
	}
}
