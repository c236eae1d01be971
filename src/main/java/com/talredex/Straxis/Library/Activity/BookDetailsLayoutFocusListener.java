/*
 * Swaps a layout's background between the focused and the normal row drawable as the watched view
 * gains or loses focus. Resources and the density for dp conversion both come from the owning
 * details activity's frameActivity. Padding is reapplied after every background change, 10dp
 * horizontally and 5dp vertically in either state.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.LinearLayout;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;

final class BookDetailsLayoutFocusListener implements View.OnFocusChangeListener {
    final LibraryBookDetails details;
    final LinearLayout layout;

    BookDetailsLayoutFocusListener(LibraryBookDetails marketDetails, LinearLayout layout) {
        this.details = marketDetails;
        this.layout = layout;
    }

    /**
     * v is the view whose focus changed, but the listener styles layout instead, so it can be
     * attached to a child while the surrounding row is restyled.
     */
    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            layout.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(
                    DrawableIds.focusedRowBackground));
            // Setting a background drawable can replace the view's padding with the drawable's own
            // padding, so the padding is set again right after it; dpToPx converts each value
            // through the activity's display density.
            layout.setPadding(AppUtils.dpToPx(details.frameActivity, 10), AppUtils.dpToPx(
                    details.frameActivity, 5), AppUtils.dpToPx(details.frameActivity, 10),
                    AppUtils.dpToPx(details.frameActivity, 5));
        } else {
            layout.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(
                    DrawableIds.rowBackground));
                    layout.setPadding(AppUtils.dpToPx(details.frameActivity, 10), AppUtils.dpToPx(
                            details.frameActivity, 5), AppUtils.dpToPx(details.frameActivity, 10),
                            AppUtils.dpToPx(details.frameActivity, 5));
		}
	}

}
