// Stand-in for Vitamio's MediaPlayer, handed to the listeners; it drives the VideoView it plays in.
package io.vov.vitamio;

import android.widget.MediaController.MediaPlayerControl;

public class MediaPlayer {
	private final MediaPlayerControl control;

	public MediaPlayer(MediaPlayerControl control) {
		this.control = control;
	}

	public boolean isPlaying() {
		return control.isPlaying();
	}

	/** start */
	public void a() {
		control.start();
	}

	/** pause */
	public void b() {
		control.pause();
	}
}
