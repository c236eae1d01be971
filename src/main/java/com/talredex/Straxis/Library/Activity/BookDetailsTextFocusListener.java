/*
 * Switches a book details text view between the focused and default text colors as the view it
 * listens to gains or loses focus. The colors are taken from the resources of the details
 * activity's frameActivity.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;

final class BookDetailsTextFocusListener implements View.OnFocusChangeListener {
    final LibraryBookDetails details;
    final TextView textView;

    BookDetailsTextFocusListener(LibraryBookDetails marketDetails, TextView textView) {
        this.details = marketDetails;
        this.textView = textView;
    }

    /**
     * Only the stored textView is recolored; v is not read, so the listener may be attached to a
     * different view from the one it colors.
     */
    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            textView.setTextColor(details.frameActivity.getResources()
                    .getColor(ColorIds.focusedTextColor));
        } else {
            textView.setTextColor(details.frameActivity.getResources()
                    .getColor(ColorIds.defaultTextColor));
        }
    }

}
