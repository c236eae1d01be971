/*
 * Swaps the background of CampusMap's searchLayout as focus changes: the focused drawable while
 * focused, and otherwise the default drawable followed by the input background color.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class CampusMapFocusListener implements View.OnFocusChangeListener
{


	final CampusMap owner;

	CampusMapFocusListener(CampusMap campusMap) {
		owner= campusMap;
	}


	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
            owner.searchLayout.setBackgroundDrawable(
            		owner.getResources().getDrawable(DrawableIds.focusedBackground));
		}
		else
		{
            owner.searchLayout.setBackgroundDrawable(
            		owner.getResources().getDrawable(DrawableIds.defaultBackground));
            // Setting a color replaces the drawable set just before, so when unfocused the layout
            // ends up as a plain inputBackground fill.
            owner.searchLayout.setBackgroundColor(
            		owner.getResources().getColor(ColorIds.inputBackground)); 
		}
		
	}
}
