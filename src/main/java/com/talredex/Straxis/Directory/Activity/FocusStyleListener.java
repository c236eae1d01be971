/*
 * Swaps the background of the TextView given at construction between the highlight and normal tile
 * drawables as its focus changes.
 */
package com.talredex.Straxis.Directory.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Utils.AppUtils;

final class FocusStyleListener implements View.OnFocusChangeListener {
	final ContactDetails details;
	final TextView view;

	FocusStyleListener(ContactDetails details, TextView view) {
		this.details = details;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onFocusChange(View view, boolean focused) {
		if (focused) {
        	this.view.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(R.drawable.layoutTileHighlight));
        } else {
            this.view.setBackgroundDrawable(details.frameActivity.getResources().getDrawable(R.drawable.layoutTile));
            // Padding is set again after the normal background because setBackgroundDrawable can
            // replace it with the drawable's own padding. The values here are 10dp horizontal and
            // 5dp vertical, converted with dpToPx.
            this.view.setPadding(AppUtils.dpToPx(details.frameActivity, 10.0F), AppUtils.dpToPx(details.frameActivity, 5.0F), 
            		AppUtils.dpToPx(details.frameActivity, 10.0F), AppUtils.dpToPx(details.frameActivity, 5.0F));
        }
	}
}
