/*
 * Keeps a HorizontalListView in step with its adapter: a change sets dataChanged under the list's
 * lock, an invalidation resets adapter state, and both request a redraw and layout.
 */
package com.talredex.Straxis.UI;

import android.database.DataSetObserver;

final class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView list;

    HorizontalListViewDataObserver(final HorizontalListView list) {
        this.list = list;
    }

    @Override
    public final void onChanged() {
        synchronized (list) {
            list.dataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        list.resetAdapterState();
        list.invalidate();
        list.requestLayout();
    }
}
