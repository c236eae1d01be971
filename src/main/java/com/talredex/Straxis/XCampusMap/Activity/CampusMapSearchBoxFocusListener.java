/*
 * Swaps the search box background between a focused and a normal drawable as the box gains or
 * loses focus. On losing focus, the normal drawable is set first and then the searchBoxBackground
 * colour resource is applied to the same layout. Both resources are looked up through the search
 * screen's frameActivity.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.view.View;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;

final class CampusMapSearchBoxFocusListener implements View.OnFocusChangeListener
{

    final CampusMapSearch searchActivity;

    CampusMapSearchBoxFocusListener(CampusMapSearch search)
    {
        searchActivity = search;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            searchActivity.searchLayout.setBackgroundDrawable(searchActivity.frameActivity.getResources().getDrawable(DrawableIds.searchBoxFocused));
        } else
        {
            searchActivity.searchLayout.setBackgroundDrawable(searchActivity.frameActivity.getResources().getDrawable(DrawableIds.searchBoxNormal));
            searchActivity.searchLayout.setBackgroundColor(searchActivity.frameActivity.getResources().getColor(ColorIds.searchBoxBackground));
            return;
        }
    }
}
