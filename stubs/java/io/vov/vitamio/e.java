// Stand-in for Vitamio's MediaPlayer.OnCompletionListener (obfuscated io.vov.vitamio.e).
package io.vov.vitamio;

public interface e {
	void a(MediaPlayer mp);
}
