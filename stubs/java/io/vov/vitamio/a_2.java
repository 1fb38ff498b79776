// Stand-in for Vitamio's LibsChecker (obfuscated io.vov.vitamio.a_2): the stand-in player needs no native libraries.
package io.vov.vitamio;

import android.app.Activity;

public class a_2 {
	public static boolean a(Activity activity) {
		return true;
	}
}
