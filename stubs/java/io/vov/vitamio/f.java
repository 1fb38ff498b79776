// Stand-in for Vitamio's MediaPlayer.OnErrorListener (obfuscated io.vov.vitamio.f).
package io.vov.vitamio;

public interface f {
	boolean a(MediaPlayer mp, int what, int extra);
}
