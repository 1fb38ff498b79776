package com.brivolio.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class GonglueTagAdapter extends BaseAdapter {
    final GonglueListActivity activity;
    /**
     * -1 highlights no tag, since no position equals it.
     */
    private int selectedPosition = -1;

    GonglueTagAdapter(GonglueListActivity activity) {
        this.activity = activity;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // categories must be set before the adapter is attached; while it is null this throws.
        return activity.categories.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *        data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return activity.categories.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set
     *        whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The row id is the position, not the tag's "id" value.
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

        TextView textView;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.inflate_gonglue_tag, null);
            textView = (TextView) convertView.findViewById(R.id.text);

            // The row's TextView itself is the tag, so no holder class is needed.
            convertView.setTag(textView);

        } else {
            textView = (TextView) convertView.getTag();
        }

        textView.setText(activity.categories.get(position).get("tag"));
        // The background is set on every bind, in both cases, so a recycled row does not keep
        // another position's highlight.
        textView.setBackgroundResource(
            selectedPosition == position ? R.drawable.tag_bg_selected : R.drawable.tag_bg);

        return convertView;
    }

}
