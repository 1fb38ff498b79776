/*
 * Image view that fetches a URL through SmartImageView. The tag argument is accepted but not read,
 * and an empty or null URL clears the image instead of starting a load.
 */
package com.brivolio.view.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.loopj.android.image.SmartImageView;

/**
 * Chat and answer image: loads its URL in the background. The tag names the image's group
 * ("chat"); all groups load the same way.
 */
public class BrivoLioSmartImageView extends SmartImageView {

	public BrivoLioSmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(String url, String tag) {
		setImageUrl(url);
	}

	/** An answer's images: one URL, or empty for none (the view is left empty). */
	public void loadImages(String urls, String tag) {
		// TextUtils.isEmpty treats null and "" alike, so both clear the drawable.
		if (TextUtils.isEmpty(urls)) {
			setImageDrawable(null);
		} else {
			loadImage(urls, tag);
		}
	}
}
