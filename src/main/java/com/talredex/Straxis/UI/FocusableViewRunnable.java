/*
 * Posted work that tells the activity's list view it has a focusable view, skipping the call while
 * the list is still null.
 */
package com.talredex.Straxis.UI;

final class FocusableViewRunnable implements Runnable {
    final UIActivity activity;

    FocusableViewRunnable(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.listView != null) {
            activity.listView.focusableViewAvailable(activity.listView);
        }
    }
}
