/*
 * Caches the four views of one comment row so a recycled row skips the findViewById lookups.
 */
package com.brivolio.activity.news;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class GentieViewHolder {
	TextView content;
	SmartImageView image;
	TextView name;
	TextView time;
	//引用外部类
	final GentieListActivity activity;
	GentieViewHolder(GentieListActivity activity) {
		this.activity = activity;
	}
}
