/*
 * Highlights a book detail row as it gains focus and restores it as it loses focus. Each change
 * swaps the layout's background between the focused and normal row drawables and then reapplies
 * the padding. The padding is the same 10dp horizontally and 5dp vertically in both states.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.LinearLayout;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;

final class BookDetailsRowFocusListener implements View.OnFocusChangeListener {
    final LibraryBookDetails details;
    final LinearLayout layout;

    BookDetailsRowFocusListener(LibraryBookDetails details, LinearLayout layout) {
        this.details = details;
        this.layout = layout;
    }

    /**
     * The listener restyles the layout it was built with, not v, so it can be attached to a view
     * inside that row.
     */
    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            layout.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(
                    DrawableIds.focusedRowBackground));
            // The padding is reset after the background because a new background drawable can
            // carry its own padding; at density 2.0 this is 20 px left and right and 10 px top and
            // bottom.
            layout.setPadding(
                    AppUtils.dpToPx(details.frameActivity,10),
                    AppUtils.dpToPx(details.frameActivity,5),
                    AppUtils.dpToPx(details.frameActivity,10),
                    AppUtils.dpToPx(details.frameActivity,5)
                    );
        } else {
            layout.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(
                    DrawableIds.rowBackground));
            // This mirrors the focused branch, so the row's content does not shift when focus
            // leaves it.
            layout.setPadding(
                    AppUtils.dpToPx(details.frameActivity, 10),
                    AppUtils.dpToPx(details.frameActivity, 5),
                    AppUtils.dpToPx(details.frameActivity, 10),
                    AppUtils.dpToPx(details.frameActivity, 5)
            );
        }
    }

}
