/*
 * Requests a layout of the HorizontalListView when run, so a layout can be scheduled by posting
 * this.
 */
package com.talredex.Straxis.UI;

final class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView list;

    HorizontalListViewLayoutRunnable(final HorizontalListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        list.requestLayout();
    }
}
