/*
 * Supplies rows for a list of PingLun comments. getCount follows the size of the shared list.
 * getView reuses a row view when it can, keeps the row's three TextViews in a CommentViewHolder
 * stored as the view's tag, and binds the comment at the given position. The list is held by
 * reference, so items appended elsewhere appear once the adapter is told its data changed.
 */
package com.brivolio.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.PingLun;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	List<PingLun> comments = null;
	Context context = null;
	
	public CommentAdapter(List<PingLun> comments, Context context) {
		this.context = context;
		this.comments = comments;
	}
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the PingLun stored at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		
		// A null convertView means there is no row to recycle. Otherwise the holder saved with
		// setTag is reused, so findViewById runs only once per row view.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.pinglun, null);
			holder.nick = (TextView) convertView.findViewById(R.id.pinglun_item_nick);
			holder.time = (TextView) convertView.findViewById(R.id.pinglun_item_time);
			holder.content = (TextView) convertView.findViewById(R.id.pinglun_item_neirong);
			
			convertView.setTag(holder); 
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.bind(comments.get(position));
		return convertView;
	}
}
