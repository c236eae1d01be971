/*
 * Turns gestures detected on a HorizontalListView into list actions: downs and flings go to the
 * list's own handlers, scrolls accumulate into its scrollOffset, and taps or long presses are
 * hit-tested against the attached children to report an adapter position to the list's listeners.
 * Positions are derived as leftViewIndex + 1 plus the child's index among the attached children.
 */
package com.talredex.Straxis.UI;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;

    HorizontalListViewGestureListener(final HorizontalListView list) {
        this.list = list;
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        return list.handleDown();
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Only the horizontal velocity is passed on; vertical movement is ignored.
        return list.handleFling(velocityX);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        final Rect viewRect = new Rect();

        final int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = list.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            viewRect.set(left, child.getTop(), right, child.getBottom());

            // Child bounds and the event point are both relative to the list, so they compare
            // directly; the event coordinates are truncated to int.
            if (!viewRect.contains((int) e.getX(), (int) e.getY())) continue;

            if (list.onItemLongClickListener != null) {
                // Example: leftViewIndex 4 and the third child (i = 2) report position 7, along
                // with that position's adapter id.
                list.onItemLongClickListener.onItemLongClick(list,
                        child,
                        (list.leftViewIndex + 1) + i,
                        list.adapter.getItemId((list.leftViewIndex + 1) + i));
            }

            // Only the first child containing the point is reported.
            break;
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        synchronized (list) {
            // Guarded by the same list lock the data observer uses for dataChanged, then a new
            // layout pass is requested after the offset changes.
            list.scrollOffset += (int) distanceX;
        }

        list.requestLayout();

        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        final Rect viewRect = new Rect();

        final int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = list.getChildAt(i);
            final int left = child.getLeft();
            final int right = child.getRight();
            viewRect.set(left, child.getTop(), right, child.getBottom());

            if (!viewRect.contains((int) e.getX(), (int) e.getY())) continue;

            // A confirmed tap notifies the click listener and then the selection listener, each
            // with the same position and id.
            if (list.onItemClickListener != null) {
                list.onItemClickListener.onItemClick(list,
                        child,
                        list.leftViewIndex + 1 + i,
                        list.adapter.getItemId(list.leftViewIndex + 1 + i));
            }

            if(list.onItemSelectedListener!= null){
                list.onItemSelectedListener.onItemSelected(list,
                        child,
                        list.leftViewIndex + 1 + i,
                        list.adapter.getItemId(list.leftViewIndex + 1 + i));

            }
            break;
        }

        // Returns true even when no child was hit, so the tap is always consumed.
        return true;
    }

}
