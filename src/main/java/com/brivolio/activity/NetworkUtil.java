/*
 * Static helpers used by the activities: connectivity type, external data directories,
 * whole-stream reading and UTF-8 file text, the player page URL, a background ping and package
 * version info. Many public methods are plain aliases of getNetworkType, getDataPath, readStream,
 * readFile or buildUrl, so changing one of those changes every alias.
 */
package com.brivolio.activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivolio.android.loltools.R;
import com.brivolio.util.SignUtil;

/**
 * Network state, stream/file helpers, the player page URL and the app version.
 */
public class NetworkUtil {

	/** 0 = no connection, 1 = wifi, 2 = mobile. */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both give 0 rather than an
		// exception.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Every connected type other than wifi, ethernet for example, counts as 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static int checkNetwork(Context context) {
		return getNetworkType(context);
	}

	public static int getNetworkState(Context context) {
		return getNetworkType(context);
	}

	/** The app's data directory for sub, with a trailing separator; "" when there is no storage. */
	public static String getDataPath(Context context, String sub) {
		// getExternalFilesDir returns null when shared storage is unavailable and creates the
		// directory otherwise. For example, sub "cache" gives a path ending in files/cache/.
		File dir = context.getExternalFilesDir(sub);
		return dir == null ? "" : dir.getAbsolutePath() + File.separator;
	}

	public static String getStoragePath(Context context, String sub) {
		return getDataPath(context, sub);
	}

	public static String getDirPath(Context context, String sub) {
		return getDataPath(context, sub);
	}

	public static String getDir(Context context, String sub) {
		return getDataPath(context, sub);
	}

	public static String getPath(Context context, String sub) {
		return getDataPath(context, sub);
	}

	public static String getDataDir(Context context, String sub) {
		return getDataPath(context, sub);
	}

	public static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in 4 KB chunks until end of stream. The whole content is held in memory, and the
		// stream is left open for the caller to close.
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		return readStream(in);
	}

	public static byte[] readAll(InputStream in) throws IOException {
		return readStream(in);
	}

	public static byte[] readFully(InputStream in) throws IOException {
		return readStream(in);
	}

	public static String readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			// Decoded as UTF-8 to match writeFile. The stream is closed even when reading throws.
			return new String(readStream(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	public static String readFileToString(File file) throws IOException {
		return readFile(file);
	}

	public static void writeFile(File file, String text) throws IOException {
		// FileOutputStream truncates an existing file, so the text replaces any previous content.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** Player record page: the server's page base (setting.duowan_url) with sn=code and target=name. */
	public static String buildUrl(Context context, String name, String where) {
		// A duowan_url stored in the setting preferences takes precedence over the player_url
		// resource.
		String base = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("duowan_url",
				context.getString(R.string.player_url));
		try {
			// Both values are URL-encoded, so a name with spaces or & cannot break the query. For
			// example, where A1 and name "a b" give base + sn=A1&target=a+b. Nothing is inserted
			// before sn, so the base must already end with ? or &.
			return base + "sn=" + URLEncoder.encode(where, "UTF-8") + "&target="
					+ URLEncoder.encode(name, "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String buildBindUrl(Context context, String name, String where) {
		return buildUrl(context, name, where);
	}

	public static String buildCareUrl(Context context, String name, String where) {
		return buildUrl(context, name, where);
	}

	public static String getQueryUrl(Context context, String name, String where) {
		return buildUrl(context, name, where);
	}

	/** Fire-and-forget GET on its own thread. */
	public static void openUrl(final String url) {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// The response code is read only to make the request happen. The body is never
					// read, and failures are only printed.
					conn.setConnectTimeout(5000);
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static String sign(String text) {
		return SignUtil.sign(text);
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			// Any lookup failure maps to null, which getVersion turns into "" and getVersionCode
			// into 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}
}
