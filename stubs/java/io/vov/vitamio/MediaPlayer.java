// Stand-in for Vitamio's MediaPlayer, handed to the listeners; it drives the VideoView it plays in.
package io.vov.vitamio;

import android.widget.MediaController.MediaPlayerControl;

public class MediaPlayer {
	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	private final MediaPlayerControl control;

	/**
	 * Vitamio's player is built from a Context and plays media itself; this one only forwards to
	 * control.
	 */
	public MediaPlayer(MediaPlayerControl control) {
		this.control = control;
	}

	public boolean isPlaying() {
		return control.isPlaying();
	}

	public void start() {
		control.start();
	}

	public void pause() {
		control.pause();
	}
}
