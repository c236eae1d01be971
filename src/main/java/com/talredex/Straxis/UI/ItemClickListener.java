/*
 * Forwards a tapped list row to the activity as a page selection, passing the row position and
 * ignoring the view and id.
 */
package com.talredex.Straxis.UI;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final UIActivity activity;

    ItemClickListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        activity.onPageSelected(position);
    }
}
