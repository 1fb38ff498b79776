/*
 * Supplies rows for a list of Shipin videos. getCount follows the size of the given list. getView
 * inflates R.layout.shipin2 only when there is no recycled view, and keeps its title, time and
 * image views in a VideoViewHolder stored as the view's tag. Each row is then bound with the
 * video's name and time.
 */
package com.brivolio.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Shipin;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    List<Shipin> videos   = null;

    ListView       listView = null;
    Context        context  = null;

    public VideoAdapter(List<Shipin> videos, ListView listView, Context context) {
        this.videos = videos;
        this.listView = listView;
        this.context = context;
    }

    @Override
    public int getCount() {
        return videos.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder=null;
        if (convertView == null) {
        	holder = new VideoViewHolder(this); 
        	
        	convertView = LayoutInflater.from(context).inflate(R.layout.shipin2, null);
    		
        	holder.title = (TextView) convertView.findViewById(R.id.shipin_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.shipin_item_time);
            holder.image = (ImageView) convertView.findViewById(R.id.shipin_item_img);
            
            convertView.setTag(holder); 
        }else{
        	holder=(VideoViewHolder) convertView.getTag();
        }
        // The time string is read as seconds by VideoViewHolder.formatTime. A null time leaves a
        // recycled row showing its previous title and time.
        holder.bind(videos.get(position).getName(), videos.get(position).getTime());
        return convertView;
    }
}
