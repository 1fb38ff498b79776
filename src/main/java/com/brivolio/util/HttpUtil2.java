/*
 * get and post both end in send(): get passes no body, and post first URL-encodes its pairs into a
 * form string. The request overloads only forward to them. The timeouts are static, so they are
 * shared by every call.
 */
package com.brivolio.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import android.content.Context;

import com.brivolio.activity.NetworkUtil;

/** Chat/Q&A HTTP helper: GET with a connectivity check ("no_network" when offline), form POST; null on failure. */
public class HttpUtil2 {
	/**
	 * Milliseconds: 5 s to connect and 20 s for each read.
	 */
	private static int connectionTimeout = 5000;
	private static int socketTimeout = 20000;

	public static String get(String url, Context context) {
		// The offline check runs before any connection is opened.
		if (!isOnline(context)) {
			return "no_network";
		}
		return send(url, null);
	}

	public static String request(String url, Context context) {
		return get(url, context);
	}

	public static String post(String url, List<? extends NameValuePair> params) {
		// Checks connectivity with AppConfig.appContext rather than a caller's context; a null
		// context counts as online.
		if (!isOnline(AppConfig.appContext)) {
			return "no_network";
		}
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair p : params) {
				// Pairs are joined with '&' and a null value becomes an empty one. For example,
				// [("a","1"), ("b",null)] gives "a=1&b=".
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			// An encoding failure returns null without any request.
			return null;
		}
		return send(url, body.toString());
	}

	public static String request(String url, List<? extends NameValuePair> params) {
		return post(url, params);
	}

	private static boolean isOnline(Context context) {
		// A getNetworkType result of 0 counts as offline, and a null context skips the check.
		return context == null || NetworkUtil.getNetworkType(context) != 0;
	}

	private static String send(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(connectionTimeout);
			conn.setReadTimeout(socketTimeout);
			// A null form means GET. Any non-null form, even the "" built from an empty list,
			// switches to POST with that body.
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Every status other than 200 gives null; the body is never read in that case.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// The reply is decoded as UTF-8 whatever charset the server declares, then trimmed.
			return buf.toString("UTF-8").trim();
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
