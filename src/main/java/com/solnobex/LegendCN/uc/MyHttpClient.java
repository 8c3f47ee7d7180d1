/*
 * Sends one form-encoded POST through HttpURLConnection and reads the whole reply as UTF-8 text.
 * Any failure, from a bad URL to a timeout or an error status (getInputStream throws on those), is
 * logged under LegendCN and returned as null, so callers check for null instead of catching.
 */
package com.solnobex.LegendCN.uc;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyHttpClient {

	/**
	 * POSTs the form body param to url and returns the reply's body, or null when it fails.
	 */
	public static String executeHttpPost(String url, String param) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			// Each timeout is 10 seconds, so a dead server fails the call within about 10 s to
			// connect plus 10 s per stalled read.
			conn.setReadTimeout(10 * 1000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(param.getBytes("UTF-8"));
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// read gives -1 only at end of stream, and only the first n bytes of each read are
			// copied because the rest of the buffer holds stale data.
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("LegendCN", "executeHttpPost failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
