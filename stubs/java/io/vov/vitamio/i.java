// Stand-in for Vitamio's MediaPlayer.OnPreparedListener (obfuscated io.vov.vitamio.i).
package io.vov.vitamio;

public interface i {
	void a(MediaPlayer mp);
}
