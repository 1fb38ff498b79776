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

	VideoViewHolder(VideoAdapter param) {
		adapter = param;
	}

	/**
	 * time is epoch seconds. For example, "1400000000" becomes 1400000000000 ms. Text that does
	 * not parse leaves 0 ms, and a failed format returns "".
	 */
	public String formatTime(String time) {
		// HH is the 24-hour clock.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long l = 0L;
		String d = "";
		try {
			l = Long.parseLong(time) * 1000;
		} catch (Exception e) {
			System.out.println("String转换Long错误，请确认数据可以转换！");
		}
		try {
			d = sdf2.format(new Date(l));
		} catch (Exception e) {
			System.out.println("String转换Date错误，请确认数据可以转换！");
		}
		return d;
	}

	public void bind(String name, String etime) {
		// A null etime leaves both fields unchanged.
		if (etime==null||etime==null) {
			return;
		}
		title.setText(name);
		String result = formatTime(etime);
		time.setText(result);

	}
}
