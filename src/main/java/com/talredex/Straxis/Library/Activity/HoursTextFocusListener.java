/*
 * Colors a day-name text view on the hours screen with the focused or the default text color as
 * the watched view gains or loses focus. The colors come from the hours activity's frameActivity
 * resources.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;

final class HoursTextFocusListener implements View.OnFocusChangeListener {
    final LibraryHours hours;
    final TextView textView;

    HoursTextFocusListener(LibraryHours libraryHours, TextView dayName) {
        this.hours = libraryHours;
        this.textView = dayName;
    }


    /**
     * v is ignored and the day-name view passed at construction is recolored, so the listener can
     * sit on the row holding that label.
     */
    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            textView.setTextColor(hours.frameActivity.getResources()
                    .getColor(ColorIds.focusedTextColor));
        } else {
            textView.setTextColor(hours.frameActivity.getResources()
                    .getColor(ColorIds.defaultTextColor));
        }
    }
}
