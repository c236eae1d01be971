/*
 * Top-nav screen whose content area is a single ListView. It finds the current module by label and
 * builds the list, linking its focus to the tab strip when the strip has tabs. Row clicks go to
 * TopNavListItemClickListener, while subclasses implement onListItemSelected and can call
 * restoreListState.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.os.Parcelable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.R;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;

public abstract class TopNavList extends TopNavActivity
{
    protected ListView listView;

    @Override
    protected final SubModule getCurrentModule()
    {
        SubModule result = null;
        // Returns the first module whose label equals getCurrentParam(), or null if none matches.
        // modules is iterated without a null check, and a module with a null label would throw.
        for (SubModule sm : modules)
        {
            if (sm.getLabel().equals(this.getCurrentParam()))
            {
                result = sm;
                break;
            }
        }
        return result;
    }

    

    protected Parcelable savedListState;

    /**
     * Builds the list view inside the content area.
     */
    @Override
    protected final void onContentReady(RelativeLayout container)
    {
        listView = new ListView(this);
        listView.setId(R.id.top_nav_list);
        listView.setScrollingCacheEnabled(false);
        listView.setCacheColorHint(getResources().getColor(R.color.list_cache_color_hint));
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(false);
        AppUtils.updateListFocus(listView);
        listView.setSelector(R.drawable.list_selector);
        // Specific for top nav navigation and right of screen
        listView.setNextFocusRightId(R.id.top_nav_list);
        linkFocusLeftUp(listView, R.id.top_nav_list);

        // After the click listener is set, when tabs exist the list's up focus goes to the last
        // tab by the id TopNavActivity gave it, and that tab's right focus points back to the
        // list.
        listView.setOnItemClickListener(new TopNavListItemClickListener(this));

        // Below tab, above of list.
        if (tabContainer.getChildCount() != 0)
        {
            // up and down
            listView.setNextFocusUpId(tabContainer.getChildAt((tabContainer.getChildCount() - 1)).getId());
            // left and right
            tabContainer.getChildAt(tabContainer.getChildCount() - 1).setNextFocusRightId(R.id.top_nav_list);
        }
        container.addView(listView);
    }

    protected abstract void onListItemSelected(int position);

    /**
     * Does nothing until onContentReady has created the list and savedListState holds a state.
     */
    protected final void restoreListState()
    {
        if ((listView != null) && (savedListState != null))
        {
            listView.onRestoreInstanceState(savedListState);
        }
    }
}
