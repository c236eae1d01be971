/*
 * Renders a list of strings as rows for the Athletics screen. Each row is reused from convertView
 * or inflated from the layout id given to the constructor. Its text is trimmed, and the row is
 * passed through BaseActivity.applyThemeToView with the owning Athletics frame activity before it
 * is returned.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class AthleticsTextAdapter extends ArrayAdapter<String> {
    int layoutId;
    final Athletics athletics;

    public AthleticsTextAdapter(final Athletics athleticsActivity,
                                final Context context,
                                final int resourceId,
                                final List<String> objs) {
        super(context, resourceId, objs);
        this.athletics = athleticsActivity;
        layoutId = resourceId;
    }

    @Override
    public final View getView(final int position,
                              final View convertView,
                              final ViewGroup parent) {
        View v = convertView;
        String name = getItem(position);
        if (v == null) {
            final LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, null);
        }
        // Padding is only touched when the Athletics layoutMode is not LayoutIds.cv; otherwise the
        // row keeps whatever padding the layout or a recycled view already has.
        if (athletics.layoutMode != LayoutIds.cv) {
            // if last item in list, add bottom padding
            if (position == this.getCount() - 1)
            {
                // The extra space is 40 scaled by uiScale, so a uiScale of 1.5 gives 60 pixels.
                // Every other row is reset to zero, because a recycled view that was once the last
                // row would otherwise keep the gap.
                v.setPadding(0, 0, 0, (int)(40 * ApplicationController.uiScale));
            }
            else v.setPadding(0, 0, 0, 0);
        }
        ((TextView) v.findViewById(ViewIds.dx)).setText(name.trim());
        return BaseActivity.applyThemeToView(athletics.frameActivity, v);
    }
}
