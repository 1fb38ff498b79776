// Stand-in for Vitamio's MediaPlayer.OnBufferingUpdateListener (obfuscated io.vov.vitamio.c).
package io.vov.vitamio;

public interface c {
	void a(MediaPlayer mp, int percent);
}
