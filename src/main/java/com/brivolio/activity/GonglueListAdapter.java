package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

/**
 * Shows activity.items directly; changes to that list appear only after notifyDataSetChanged.
 */
class GonglueListAdapter extends BaseAdapter {
    final GonglueListActivity activity;

    GonglueListAdapter(GonglueListActivity activity) {
        this.activity = activity;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // items must be non-null whenever the list asks for its size.
        return activity.items.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *        data set.
     *
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set
     *        whose row id we want.
     *
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The row id is the position, not the article id, so ids shift whenever items change
        // order.
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file. When the View is inflated, the parent View (GridView,
     * ListView...) will apply layout parameters defined in the XML file using
     * {@link AbsListView.LayoutParams} values.
     *
     * @param position The position of the item within the adapter's data set of
     *        the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should
     *        check that this view is non-null and of an appropriate type before
     *        using. If it is not possible to convert this view to display the
     *        correct data, this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GonglueListViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GonglueListViewHolder(activity);
            // Inflating with a null parent drops the layout root's own layout params.
            convertView = activity.getLayoutInflater().inflate(R.layout.inflate_news, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder, so no findViewById runs on rebinding.
            viewHolder = (GonglueListViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous item's
        // values.
        viewHolder.titleView.setText(activity.items.get(position).getTitle());
        viewHolder.timeView.setText(activity.items.get(position).getTime());

        return convertView;
    }
}
