/*
 * Vertical slot for Tianfu_Activity2, built in code: a 40 dp icon above a white label. The label
 * is also the slot's state. setText parses its leading number into the point count, which the
 * dialog's + and - listeners read and change. Opening the dialog resets resultState, posts message
 * 7 for this slot, inflates alert_layout and shows the description for the current level.
 */
package com.brivolio.widget;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.activity.Tianfu_Activity2;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.TianFuObj;
import com.loopj.android.image.SmartImageView;

/**
 * One talent slot of Tianfu_Activity2: icon and "cur/max" label. A click opens the talent's dialog
 * whose + and - change the points; the dialog's dismiss tells the activity's handler to redraw.
 */
public class TalentSlotView extends LinearLayout {
	final Tianfu_Activity2 activity;
	/**
	 * The activity's handler; this slot and its listeners send messages 3 and 7 to it.
	 */
	Handler handler;
	/** Non-zero once the open dialog changed the points. */
	int resultState;
	/**
	 * Points spent on this slot, kept in step with the label by setText.
	 */
	int number;
	/**
	 * Null until assigned; while it is null, taps on the slot open nothing.
	 */
	TianFuObj tianfuObj;
	SmartImageView imageView;
	TextView textView;
	TextView levelView, descView;

	public TalentSlotView(Tianfu_Activity2 activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// 40 dp converted to pixels, truncated toward zero.
		int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
		imageView = new SmartImageView(activity);
		addView(imageView, new LayoutParams(size, size));
		textView = new TextView(activity);
		textView.setTextColor(Color.WHITE);
		addView(textView);
		setOnClickListener(new TalentSlotClickListener(this));
		// Slots start dim until setImage lights them.
		setClickable(false);
	}

	public int getNumber() {
		return number;
	}

	public TianFuObj getTianfuObj() {
		return tianfuObj;
	}

	public void setTianfuObj(TianFuObj tianfuObj) {
		this.tianfuObj = tianfuObj;
	}

	public void setImage(String url, boolean lit) {
		imageView.setImageUrl(url);
		// Clickability follows the lit flag, so only lit slots react to taps.
		setClickable(lit);
	}

	/** text is "cur/max"; cur becomes the slot's points. */
	public void setText(String text) {
		textView.setText(text);
		// Example: "2/3" sets the count to 2. Text without a number before the slash throws
		// NumberFormatException.
		number = Integer.parseInt(text.split("/")[0]);
	}

	int slotNumber() {
		// Parses the talent's index string, so tianfuObj must be set by the time this is called.
		return Integer.parseInt(tianfuObj.getIndex());
	}

	void showDialog() {
		resultState = 0;
		// Lets the activity work out the row limits for this slot before + or - is pressed.
		handler.obtainMessage(7, slotNumber(), 0).sendToTarget();
		View view = LayoutInflater.from(activity).inflate(R.layout.alert_layout, null);
		((SmartImageView) view.findViewById(R.id.img_alert)).setImageUrl(tianfuObj.getImg());
		((TextView) view.findViewById(R.id.title_alert)).setText(tianfuObj.getName());
		// Kept in fields so showLevel can refresh them after each + or - press.
		levelView = (TextView) view.findViewById(R.id.dengji_alert);
		descView = (TextView) view.findViewById(R.id.neirong_alert);
		showLevel();
		view.findViewById(R.id.jia).setOnClickListener(new TalentPointClickListener(this, 1));
		view.findViewById(R.id.jian).setOnClickListener(new TalentPointClickListener(this, -1));
		new AlertDialog.Builder(activity).setView(view)
				.setOnDismissListener(new ResultDismissListener(this)).show();
	}

	/** Level text and the description of the current level, with the next one when there is one. */
	void showLevel() {
		levelView.setText(textView.getText());
		// Descriptions are indexed by points minus one, and zero points also reads the first
		// entry.
		int level = number - 1 < 0 ? 0 : number - 1;
		// Example with three descriptions: 0 or 1 points shows entry 0 with entry 1 as the next
		// level, 2 points shows entries 1 and 2, and 3 points shows entry 2 alone.
		if (level + 1 < tianfuObj.getDesc().size()) {
			descView.setText(tianfuObj.getDesc().get(level) + "\n下一级：\n"
					+ tianfuObj.getDesc().get(level + 1));
		} else if (level < tianfuObj.getDesc().size()) {
			descView.setText(tianfuObj.getDesc().get(level));
		}
	}
}
