/*
 * Holds the views of one video row. bind sets the title and the formatted time. formatTime reads
 * the time as Unix seconds and renders it in the device's default time zone.
 */
package com.brivolio.listing;

import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

class VideoViewHolder {

	final VideoAdapter   adapter;

	TextView                   title;
	TextView                   time;
	ImageView                  image;

	VideoViewHolder(VideoAdapter adapter) {
		this.adapter = adapter;
	}

	public String formatTime(String time) {
		// HH is the 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A time that is null or not a whole number leaves millis at 0, so the text shows the
		// epoch instant rather than staying empty; for example "12" becomes 12000 ms.
		Long millis = 0L;
		String text = "";
		try {
			millis = Long.parseLong(time) * 1000;
		} catch (Exception e) {
			System.out.println("String转换Long错误，请确认数据可以转换！");
		}
		try {
			text = format.format(new Date(millis));
		} catch (Exception e) {
			System.out.println("String转换Date错误，请确认数据可以转换！");
		}
		return text;
	}

	public void bind(String name, String timestamp) {
		// A null timestamp leaves both fields unchanged.
		if (timestamp==null) {
			return;
		}
		title.setText(name);
		time.setText(formatTime(timestamp));

	}
}
