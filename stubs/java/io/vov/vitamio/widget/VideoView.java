// Stand-in for Vitamio's VideoView, built on android.widget.VideoView; forwards the player callbacks to Vitamio's listener types.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
	/**
	 * Every listener gets this one wrapper of the view, not a decoding player as in Vitamio.
	 */
	private final MediaPlayer player = new MediaPlayer(this);
	private MediaController controller;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The platform player manages its own buffer and decoding quality. */
	public void setBufferSize(int size) {
	}

	public void setVideoQuality(int quality) {
	}

	@Override
	public void setMediaController(MediaController controller) {
		this.controller = controller;
		super.setMediaController(controller);
	}

	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		// Buffering is hooked only here, so without a prepared listener set, bufferingListener
		// never fires, unlike Vitamio.
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			public void onPrepared(android.media.MediaPlayer mp) {
				if (mp != null) {
					mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
						public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
							if (bufferingListener != null) {
								bufferingListener.onBufferingUpdate(player, percent);
							}
						}
					});
				}
				if (listener != null) {
					listener.onPrepared(player);
				}
				// Vitamio's VideoView starts playing once prepared.
				start();
			}
		});
	}

	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
			public void onCompletion(android.media.MediaPlayer mp) {
				listener.onCompletion(player);
			}
		});
	}

	public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
		super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return listener.onError(player, what, extra);
			}
		});
	}

	public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
			public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
				return listener.onInfo(player, what, extra);
			}
		});
	}

	/** The platform player reports buffering only once prepared; it is hooked up there. */
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	/** The platform view keeps the video's aspect ratio itself. */
	public void setVideoLayout(int layout, float aspectRatio) {
		requestLayout();
	}

	/** Vitamio seeks by a long position. */
	public void seekTo(long position) {
		// The cast keeps only the low 32 bits; Vitamio's seekTo uses the long as given.
		seekTo((int) position);
	}

	public void hideMediaController() {
		if (controller != null) {
			controller.hide();
		}
	}

	public void toggleMediaControlsVisibility() {
		if (controller == null) {
			return;
		}
		if (controller.isShowing()) {
			controller.hide();
		} else {
			controller.show();
		}
	}

	public boolean getControllerStatus() {
		return controller != null && controller.isShowing();
	}

	/** Used by VideoViewPlayingActivity (a cyberplayer-style call): the platform view draws no cache overlay. */
	public void showCacheInfo(boolean show) {
	}
}
