// Stand-in for Vitamio's MediaPlayer.OnInfoListener (obfuscated io.vov.vitamio.h).
package io.vov.vitamio;

public interface h {
	boolean a(MediaPlayer mp, int what, int extra);
}
