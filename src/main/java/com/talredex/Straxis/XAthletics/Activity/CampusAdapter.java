/*
 * Binds Campus objects to rows for the campus chooser. getView reuses convertView or inflates the
 * constructor's layout id, puts the campus name into the TextView found under ViewIds.dx, and
 * returns the row after themeing it with the chooser's frame activity.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.Campus;

import java.util.List;

final class CampusAdapter extends ArrayAdapter<Campus> {
    int layoutId;
    final AthleticsCampusChooser chooser;

    public CampusAdapter(final AthleticsCampusChooser athleticsCampusChooser,
                         final Context context,
                         final int resourceId,
                         final List<Campus> objs) {
        super(context, resourceId, objs);
        this.chooser = athleticsCampusChooser;
        layoutId = resourceId;
    }

    @Override
    public final View getView(final int position,
                              final View convertView,
                              final ViewGroup parent) {
        View v = convertView;
        Campus campus = getItem(position);
        if (v == null) {
            final LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without a parent, so layout parameters from the XML root are
            // not applied here; the same view can come back as convertView for later positions.
            v = vi.inflate(layoutId, null);
        }
        ((TextView) v.findViewById(ViewIds.dx)).setText(campus.getName());
        return BaseActivity.applyThemeToView(chooser.frameActivity, v);
    }
}
