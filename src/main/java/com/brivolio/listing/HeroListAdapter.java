/*
 * Adapts a list of Hero objects to rows built from the mhero layout, each showing an image loaded
 * from a URL plus name, title, filter and id text. The first time a row is inflated, getView wires
 * its five views into a HeroViewHolder and tags the row with it. On reuse, getView only points
 * that holder at the new position. The holder's bind then copies the hero's data into the views.
 */
package com.brivolio.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Hero;

import java.util.List;

public class HeroListAdapter extends BaseAdapter {
	ListView listView = null;
	List<Hero> heroes = null;
	Context context = null;
	boolean showImages = true;

	public HeroListAdapter(List<Hero> list, ListView listView, Context context) {
		this.listView = listView;
		// A null list leaves heroes null, and getCount then throws, so callers must pass a list.
		if (list != null) {
			this.heroes = list;
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return heroes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is built when a row is inflated; a passed-in convertView keeps its holder. Either
		// way the row shows heroes.get(position).
		HeroViewHolder viewHolder = null;
		if (convertView == null) {
			// The holder keeps the list reference given here. If another list is later assigned to
			// this adapter's heroes field, holders that already exist still read the old one.
			viewHolder = new HeroViewHolder(this, heroes, position);
			convertView = LayoutInflater.from(context).inflate(R.layout.mhero,
					null);
			viewHolder.setImage((SmartImageView) convertView
					.findViewById(R.id.itemId));
			viewHolder.setNameView((TextView) convertView
					.findViewById(R.id.item1Name));
			viewHolder.setTitleView((TextView) convertView
					.findViewById(R.id.titleHero));
			viewHolder.setIdView((TextView) convertView
					.findViewById(R.id.Itemhero_id));
			viewHolder.setFilterView((TextView) convertView
					.findViewById(R.id.item2Name));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HeroViewHolder) convertView.getTag();
			// Only the index changes on reuse; the holder's views and list stay as they were set
			// at inflation.
			viewHolder.index = position;
		}
		viewHolder.bind();
		return convertView;
	}
}
