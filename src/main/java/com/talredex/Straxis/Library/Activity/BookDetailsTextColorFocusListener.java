/*
 * Recolors a text view on the book details screen when the watched view's focus changes, using the
 * focused text color on gain and the default text color on loss. Colors are read from the details
 * activity's frameActivity resources.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;

final class BookDetailsTextColorFocusListener implements View.OnFocusChangeListener {
    final LibraryBookDetails details;
    final TextView textView;

    BookDetailsTextColorFocusListener(LibraryBookDetails details, TextView textView) {
        this.details = details;
        this.textView = textView;
    }

    /**
     * The color goes to textView, not v, so one listener on a containing view can drive the color
     * of a label inside it.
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
