/*
 * Maps a tab view's tag, compared without regard to case, to one of four open actions on
 * UIFragment. It then marks that tab as selected by its index in tabNames.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class TabClickListener implements TabClickHandler {
    final UIFragment fragment;
    
    TabClickListener(UIFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onTabClick(View v) {    	
        String tabName;
        // A tag matching none of the four names opens nothing, but still reaches the selection
        // step below; the tag must not be null.
        if (v.getTag().toString().equalsIgnoreCase("Join")) {
                fragment.openGroupDetails();
        }
        else if (v.getTag().toString().equalsIgnoreCase("Company")) {
                fragment.openCompanyDetails();
        }
        else if (v.getTag().toString().equalsIgnoreCase("Jobs")) {
                fragment.openJobDetails();
        }
        else if (v.getTag().toString().equalsIgnoreCase("Classmates")) {
                fragment.openClassmatesDetails();
        }
        // The lookup uses the tag exactly as set, with its original case, unlike the comparisons
        // above.
        tabName = v.getTag().toString();
        UIFragment.onTabSelected(fragment, fragment.tabNames.indexOfValue(tabName));        
    }
}
