/*
 * Text watcher on the search field that sets the title view's left margin to the drawn width of
 * the typed text plus 5 px.
 */
package com.talredex.Straxis.Common.Activity;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

final class BaseFrameTextWatcher
    implements TextWatcher
{
    BaseFrameTextWatcher(BaseFrameActivity baseframeactivity)
    {
        activity = baseframeactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        Paint paint = new Paint();
        paint.setTextSize(activity.searchField.getTextSize());
        // The width comes from a new Paint that is given the field's text size. Empty text
        // measures 0 and gives a 5 px margin, and 120 px of text gives 125.
        int l = (int)paint.measureText(charsequence, 0, charsequence.length());
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)activity.titleView.getLayoutParams();
        layoutparams.leftMargin = l + 5;
        activity.titleView.setLayoutParams(layoutparams);
    }

    final BaseFrameActivity activity;
}
