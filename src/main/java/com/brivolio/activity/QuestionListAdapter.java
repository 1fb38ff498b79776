/*
 * Lists question rows for a hall screen, each item an Object array read by index. Index 1 is the
 * question, 2 the answer with face codes turned into spans, 3 and 4 the scan count and the time,
 * and 5 the name. The mode given at construction picks the tip text shown on every row. Rows are
 * recycled through a QuestionViewHolder kept in each view's tag.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.util.FaceSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	private List<Object> items = new ArrayList<Object>();
	private Context context;
	private int mode;

	public QuestionListAdapter(List<Object> items, Context context, int mode) {
		this.items = items;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row's array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		// Every item must be an Object[] with at least six entries. Index 0 is not read here.
		Object[] content = (Object[]) items.get(position);
		if (convertView == null) {
			holder = new QuestionViewHolder(this);
			convertView = View.inflate(context, R.layout.item_hall_question,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_hall_expert_name);
			holder.tipView = (TextView) convertView
					.findViewById(R.id.item_hall_expert_tip);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.item_hall_question);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.item_hall_expert_answer);
			holder.scanView = (TextView) convertView
					.findViewById(R.id.tv_hall_question_scan);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_hall_question_time);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}

		// Appending "" turns a null entry into the text "null" instead of failing.
		holder.nameView.setText(content[5] + "");
		holder.questionView.setText(content[1] + "");
		holder.answerView.setText(FaceSpanUtil.
				replaceFaces(content[2] + "", context));
		holder.scanView.setText("  " + content[3]);
		holder.timeView.setText("  " + content[4]);

		// Example: mode 1 gives the edit tip and mode 2 the recommend tip. Mode 0 or any other
		// value gives the answer tip.
		if (mode == 0) {
			holder.tipView.setText("回答该问题");
		} else if (mode == 1) {
			holder.tipView.setText("编辑该问题");
		} else if (mode == 2) {
			holder.tipView.setText("推荐该问题");
		} else {
			holder.tipView.setText("回答该问题");
		}

		return convertView;
	}
}
