/*
 * Base framed activity that lays out a horizontal strip of tabs, one per active module from the
 * "topNavModules" extra, above a content area that subclasses fill. onCreate builds the tabs and
 * styles them through the abstract styling hooks, tags each tab with its SubModule for the shared
 * click listener, and then hands the content layout to onContentReady. Subclasses assign the
 * download task, which onDestroy stops, and onCreateDialog supplies the retry and no-network
 * dialogs.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

public abstract class TopNavActivity extends BaseFrameActivity implements StatusCallback
{
    protected abstract SubModule getCurrentModule();

    protected abstract String getCurrentParam();

    protected ArrayList<SubModule> modules;
    protected LinearLayout tabContainer;
    private RelativeLayout contentLayout;
    protected com.talredex.Straxis.loader.DownloadTask task;

    private View.OnClickListener tabClickListener = new TopNavItemTagClickListener(this);

    protected abstract void onModuleSelected(SubModule sm);

    protected abstract void onContentReady(RelativeLayout content);

    protected abstract void onTabsReady();

    protected abstract void styleSelectedTab(View tabView, int position, int length);

    protected abstract void styleTab(View tabView, int position, int length);

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        int selectablePos = 0;

        this.inflateContent(R.layout.top_nav);

        modules = getIntent().getParcelableArrayListExtra("topNavModules");
        HorizontalScrollView tabScroller = (HorizontalScrollView) findViewById(R.id.top_nav_scroller);
        tabContainer = (LinearLayout) findViewById(R.id.top_nav_tabs);

        // Active modules are counted first so each tab's style hook receives the total. For
        // example, modules A (active), B (inactive) and C (active) give a count of 2, and A and C
        // become tabs at positions 0 and 1.
        int selectableCount = 0;
        if(modules!=null){
            for(SubModule m:this.modules){
                selectableCount = (m.isActive())?selectableCount+1:selectableCount;
            }
        }
        // Handle hidden tab case
        if (modules != null && selectableCount > 1)
        {
            for (SubModule sm : modules)
            {
                if (sm.isActive())
                {
                    View tabView = getLayoutInflater().inflate(R.layout.top_nav_tab,
                                                               null);

                    // getCurrentModule() is called once per active tab, and equals decides which
                    // tab gets the selected style.
                    if (sm.equals(getCurrentModule()))
                    {
                        styleSelectedTab(tabView, selectablePos, selectableCount);
                    }
                    else
                    {
                        styleTab(tabView, selectablePos, selectableCount);
                    }

                    TextView tabText = (TextView) tabView.findViewById(R.id.top_nav_tab_text);

                    AppUtils.setFocusableRecursive(frameActivity, tabView);
                    tabView.setOnFocusChangeListener(new TopNavFocusColorListener(this, tabText));
                    // The tab caption is taken from the module's url value.
                    tabText.setText(sm.getUrl());
                    tabText.setClickable(true);
                    tabContainer.addView(tabView);

                    // Both the tab and its text carry the module as tag, because the click
                    // listener is attached to both and either one may receive the click.
                    tabView.setTag(sm);
                    tabText.setTag(sm);
                    // Only active modules are added, so selectablePos is also the child index of
                    // the tab just added. Tabs therefore get ids 0 to count-1, which TopNavList
                    // uses for focus links.
                    tabContainer.getChildAt(selectablePos).setId(selectablePos);
                    tabText.setOnClickListener(tabClickListener);
                    tabView.setOnClickListener(tabClickListener);
                    selectablePos++;
                }
            }
        }
        else
        {
            // With no modules, or at most one active module, the strip is hidden and tabContainer
            // stays empty; TopNavList checks for this before linking focus to a tab.
            tabScroller.setVisibility(View.GONE);
        }
        AppUtils.linkChildFocus(tabContainer);
        
        contentLayout = (RelativeLayout) findViewById(R.id.top_nav_content);
        // Called after the tabs exist, so subclasses can link focus to them.
        onContentReady(contentLayout);

    }

    /**
     * Id 0 is the weak-signal dialog with Retry and Cancel, and id 1 is the no-network dialog with
     * Ok, the reverse of the numbering used by the sub-module activities; any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        Dialog dialog;
        switch (id)
        {
           case 0:
              builder.setMessage(getResources().getString(R.string.weak_network_signal))
              .setPositiveButton("Retry",
                                 new TopNavRefreshListener(this))
                                 .setNegativeButton("Cancel",
                                                    new TopNavFinishListener(this));
              dialog = builder.create();
              break;
    
           case 1:
              builder.setMessage(getResources().getString(R.string.no_network_connection))
              .setPositiveButton("Ok",
                                 new TopNavExitListener(this));
              dialog = builder.create();
              break;
    
           default:
              dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (task != null)
        {
            task.stop();
        }
    }

}
