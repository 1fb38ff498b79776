/*
 * Turns face tokens in a chat message into inline images: each bracketed run of lowercase letters
 * is looked up as a PNG asset, scaled by screen density, and attached as an ImageSpan over the
 * token's characters. The text itself is left unchanged.
 */
package com.brivolio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: FaceSpanUtil
 * @FileName: FaceSpanUtil.java
 */
public class FaceSpanUtil {
	public static SpannableStringBuilder replaceFaces(String message,
			Context ctx) {
		SpannableStringBuilder sb = new SpannableStringBuilder(message);
		// Matches tokens such as "[smile]", which maps to the asset "face/png/smile.png"; "[]"
		// also matches.
		Pattern pattern = Pattern.compile("(\\[[a-z]*\\])");
		Matcher matcher = pattern.matcher(message);
		while (matcher.find()) {
			String tempText = matcher.group();
			try {
				String faceName = "face/png/"+tempText.substring(1, tempText.length() - 1)+".png";
				// If the asset is missing or cannot be decoded, the exception is swallowed and
				// that token stays plain text.
				InputStream is = ctx.getAssets().open(faceName);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				double scaleWidth = 1;
				double scaleHeight = 1;
				Matrix matrix = new Matrix();
				// The scale comes from AppConfig.screenScale; for example, a 60px face at density
				// 2 becomes 42px, and densities other than 1, 1.5, 2 and 3 keep the original size.
				if(AppConfig.screenScale==3){
					scaleWidth = 0.9;
					scaleHeight = 0.9;
				} else if (AppConfig.screenScale == 1.5) {
					scaleWidth = 0.5;
					scaleHeight = 0.5;
				} else if (AppConfig.screenScale == 1) {
					scaleWidth = 0.4;
					scaleHeight = 0.4;
				}else if (AppConfig.screenScale == 2) {
					scaleWidth = 0.7;
					scaleHeight = 0.7;
				}
				matrix.postScale((float)scaleWidth, (float)scaleHeight);
				Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,height, matrix, true);
				sb.setSpan(new ImageSpan(ctx, scaleBitmap), matcher.start(),
						matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				
			}
		}
		return sb;
	}
}
