// Stand-in for the JPush Android client's JPushInterface (obfuscated cn.jpush.android.b.f): no push service here.
package cn.jpush.android.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class f {
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String F = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String a_3 = "cn.jpush.android.intent.CONNECTION";
	public static final String m_2 = "cn.jpush.android.REGISTRATION_ID";
	public static final String u = "cn.jpush.android.MESSAGE";
	public static final String x = "cn.jpush.android.EXTRA";
	public static final String y = "cn.jpush.android.NOTIFICATION_ID";
	public static final String l_2 = "cn.jpush.android.CONNECTION_CHANGE";

	public static void a(boolean debug) {
	}

	public static void a(Context context) {
	}

	/** This install's registration id, made once and kept in the preferences. */
	public static String b(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
