/*
 * Builds one list row per daily reading, showing its title and its talking point rendered from
 * HTML. The owning fragment supplies the page-width setting that decides whether the last row gets
 * extra bottom space.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.FaithService.Model.Reading;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class ReadingAdapter extends ArrayAdapter<Reading> {
    final ReadingsFragment fragment;
    int layoutResId;

    public ReadingAdapter(ReadingsFragment readingsFragment, final Context context, final int resource, final List<Reading> objects) {
        super(context, resource, objects);
        fragment=readingsFragment;
        layoutResId = resource;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;
        // first check to see if the view is null. if so, we have to inflate it.
        if(v == null) {
            LayoutInflater vi = (LayoutInflater)this.getContext().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutResId, null);
        }

        // Unless the page uses the unpadded host layout, the last row gets bottom padding of 40
        // times the UI scale, cut to an int; at scale 1.5 that is 60 px. Other rows are reset to 0
        // because recycled views may keep it.
        if(fragment.pageWidth != LayoutIds.unpadded_host) {
            if(position == this.getCount() - 1) {
                v.setPadding(0, 0, 0, (int) (40f * ApplicationController.uiScale));
            } else {
                v.setPadding(0, 0, 0, 0);
            }
        }

        // The marker is hidden in every row of this list.
        v.findViewById(ViewIds.reading_marker).setVisibility(View.GONE);

        TextView tvReadingTitle = (TextView) v.findViewById(ViewIds.reading_title);
        tvReadingTitle.setText(this.getItem(position).getTitle());

        TextView tvReadingTalkingPoint = (TextView) v.findViewById(ViewIds.reading_talking_point);
        // Html.fromHtml turns tags and entities in the talking point into styled text.
        tvReadingTalkingPoint.setText(Html.fromHtml(this.getItem(position).getTalkingPoint()));

        return v;
    }

}
