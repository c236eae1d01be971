/*
 * Focus handler that recolors a given text view when the view it is attached to gains or loses
 * focus. On every change it reads the focused or default text color from the frame activity's
 * resources.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;

final class TopNavFocusColorListener implements View.OnFocusChangeListener {
	final TopNavActivity activity;
	final TextView textView;
		
		TopNavFocusColorListener(TopNavActivity activity, TextView textView)
		{
			this.activity = activity;
			this.textView = textView;
		}
		
		@Override
		public final void onFocusChange(View view, boolean funhasFocus)
		{
			if (funhasFocus) {
				textView.setTextColor(activity.frameActivity.getResources().getColor(ColorIds.focusedText));
			} else {
				textView.setTextColor(activity.frameActivity.getResources().getColor(ColorIds.defaultText));
			}
		}
}
