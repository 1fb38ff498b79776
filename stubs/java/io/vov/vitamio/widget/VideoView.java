// Stand-in for Vitamio's VideoView, built on android.widget.VideoView; forwards the player callbacks to Vitamio's listener types.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
	private final MediaPlayer player = new MediaPlayer(this);
	private MediaController controller;
	private io.vov.vitamio.c bufferingListener;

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

	public void setOnPreparedListener(final io.vov.vitamio.i listener) {
		super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
			public void onPrepared(android.media.MediaPlayer mp) {
				if (mp != null) {
					mp.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
						public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
							if (bufferingListener != null) {
								bufferingListener.a(player, percent);
							}
						}
					});
				}
				if (listener != null) {
					listener.a(player);
				}
				// Vitamio's VideoView starts playing once prepared.
				start();
			}
		});
	}

	public void setOnCompletionListener(final io.vov.vitamio.e listener) {
		super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
			public void onCompletion(android.media.MediaPlayer mp) {
				listener.a(player);
			}
		});
	}

	public void setOnErrorListener(final io.vov.vitamio.f listener) {
		super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
			public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
				return listener.a(player, what, extra);
			}
		});
	}

	public void setOnInfoListener(final io.vov.vitamio.h listener) {
		super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
			public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
				return listener.a(player, what, extra);
			}
		});
	}

	/** The platform player reports buffering only once prepared; it is hooked up there. */
	public void setOnBufferingUpdateListener(io.vov.vitamio.c listener) {
		bufferingListener = listener;
	}

	/** start / resume */
	public void a() {
		start();
	}

	/** pause */
	public void b() {
		pause();
	}

	/** isPlaying */
	public boolean c() {
		return isPlaying();
	}

	/** stopPlayback */
	public void e() {
		stopPlayback();
	}

	/** setVideoLayout(layout, aspectRatio): the platform view keeps the video's aspect ratio itself. */
	public void a(int layout, float aspectRatio) {
		requestLayout();
	}

	/** seekTo */
	public void a(long position) {
		seekTo((int) position);
	}

	/** hide the media controller */
	public void f() {
		if (controller != null) {
			controller.hide();
		}
	}

	/** toggle the media controller */
	public void g() {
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
