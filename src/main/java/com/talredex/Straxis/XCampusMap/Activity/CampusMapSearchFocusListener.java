/*
 * Swaps the background of CampusMapSearch's inputLayout as focus changes, reaching resources
 * through the owner's frameActivity: the focused drawable while focused, and otherwise the default
 * drawable followed by the input background color.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class CampusMapSearchFocusListener implements View.OnFocusChangeListener
{


	final CampusMapSearch owner;

	CampusMapSearchFocusListener(CampusMapSearch campusMapSearch) {
		owner= campusMapSearch;
	}


	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
            owner.inputLayout.setBackgroundDrawable(
            		owner.frameActivity.getResources().getDrawable(DrawableIds.focusedBackground));
		}
		else
		{
            owner.inputLayout.setBackgroundDrawable(
            		owner.frameActivity.getResources().getDrawable(DrawableIds.defaultBackground));
            // The color call replaces the drawable set just before, so when unfocused the layout
            // shows the plain inputBackground color that onCreate also sets.
            owner.inputLayout.setBackgroundColor(
            		owner.frameActivity.getResources().getColor(ColorIds.inputBackground)); 
		}
		
	}
}
