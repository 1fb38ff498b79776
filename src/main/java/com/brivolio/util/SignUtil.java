/*
 * Turns a UTF-8 string into the lowercase hex of its MD5 digest, and converts dp values to whole
 * pixels using the screen density. The hash and dp2px methods do the work; the other names only
 * forward to them.
 */
package com.brivolio.util;

import java.security.MessageDigest;

import android.content.Context;

/** Request signature ("xcode", MD5 hex) and dp conversion. */
public class SignUtil {
	public static String sign(String source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes each byte unsigned, so every byte prints as exactly two
				// hex digits, 32 characters in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String hash(String source) {
		return sign(source);
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 gives
		// 16.5, plus 0.5 is 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}
}
