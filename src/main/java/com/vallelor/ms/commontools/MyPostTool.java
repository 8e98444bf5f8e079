/*
 * Sends form fields and up to two pictures as one UTF-8 multipart POST and returns the response
 * body as text. post turns Bitmaps into JPEG bytes and passes them to postByte, which callers that
 * already hold bytes can use directly. The request runs synchronously on the calling thread. A
 * non-200 status and an I/O failure both return the string "500" in place of a body.
 */
package com.vallelor.ms.commontools;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 表单上传：字段与图片(JPEG)一次提交，返回服务器应答；服务器出错返回 "500"
 */
public class MyPostTool {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public String post(String url, List<NameValuePair> params, Bitmap bitmap1, Bitmap bitmap2) {
		return postByte(url, params, toJpeg(bitmap1), toJpeg(bitmap2));
	}

	private static byte[] toJpeg(Bitmap bitmap) {
		// A null bitmap becomes null bytes, which postByte skips, so either picture may be left
		// out.
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	public String postByte(String url, List<NameValuePair> params, byte[] pic1, byte[] pic2) {
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF8);
		try {
			for (NameValuePair pair : params) {
				// Null values are sent as empty strings, so every field name still appears in the
				// request.
				entity.addPart(pair.getName(), new StringBody(pair.getValue() == null ? "" : pair.getValue(), UTF8));
			}
			byte[][] pictures = { pic1, pic2 };
			// Part names follow the argument position, not the count: if only pic2 is given, the
			// request carries pic2 and no pic1.
			for (int i = 0; i < pictures.length; i++) {
				if (pictures[i] != null) {
					entity.addPart("pic" + (i + 1), new InputStreamBody(new ByteArrayInputStream(pictures[i]), "image/jpeg", "pic.jpg"));
				}
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient().execute(post);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			return response.getStatusLine().getStatusCode() == 200 ? body : "500";
		} catch (IOException e) {
			return "500";
		}
	}
}
