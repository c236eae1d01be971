package com.talredex.Straxis.UI.TabUI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

/**
 * Base activity that keeps an ordered list of tabs, draws them into the tab strip, and swaps the
 * selected tab's page into the content container.
 */
public abstract class TabActivity extends BaseActivity {
   private ArrayList<TabItem> tabs = new ArrayList<TabItem>();

   private boolean fitTabsToWidth = true;
   private RelativeLayout pageContainer;
   private RelativeLayout contentContainer;
   private LinearLayout tabStrip;
   private int selectedIndex;
   private Bundle savedState;

   private TabAdapter tabAdapter;

   protected View rootView;
   protected TextView titleView;

   /**
    * One listener serves every tab view. It takes the tab's position from the tag that TabAdapter
    * sets on the view.
    */
   private View.OnClickListener tabClickListener = new TabClickListener(this);

   /**
    * Populates the provided layout with views created from
    * the given data adapter.
    * @param adapter - the adapter used to create views
    * for the tabs.
    * @param parentLayout - the layout to populate with the adapters views.
    */
   private void populateTabs(TabAdapter adapter, LinearLayout parentLayout) {
      // A null adapter leaves the strip and its current views untouched.
      if (adapter != null) {
         parentLayout.removeAllViews();
         int totalWidth = 0;
         int tabWidth = 0;
         View v;

         for (int i = 0; i < adapter.getCount(); i++) {
            v = adapter.getView(i, null, null);
            // The cast requires every view from the adapter to be a ViewGroup.
            AppUtils.linkChildFocus((ViewGroup) v);

            v.setOnClickListener(tabClickListener);

            if (fitTabsToWidth) {
               // Add up the widths measured by the adapter.
               totalWidth += tabs.get(i).getWidth();
            } else {
               // A single tab is never added, so with one tab the strip stays empty.
               if (adapter.getCount() > 1) {
                  parentLayout.addView(v);
               }
            }

         }

         if (fitTabsToWidth) {
            int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            Log.d("TabActivity", "tabsWidth "+totalWidth);
            // Stretch the tabs evenly when they fit on the screen.
            if (totalWidth < displayWidth) {
               // For example, a 480 px display with three tabs totalling 300 px gives 160 px per
               // tab. If the total reaches the display width, tabWidth stays 0 and each tab keeps
               // its measured width.
               tabWidth = displayWidth/adapter.getCount();
            }

            for (int i = 0; i < adapter.getCount(); i++) {
               // getView always inflates when passed null, so this pass builds new views. The
               // views from the first pass are not added in this mode.
               v = adapter.getView(i, null, null);
               AppUtils.linkChildFocus((ViewGroup) v);
               v.setOnClickListener(tabClickListener);
               // The adapter gives every view layout params, so getLayoutParams is not null here.
               if (tabWidth != 0) v.getLayoutParams().width = tabWidth;
               if (adapter.getCount() > 1) {
                  parentLayout.addView(v);
               }
            }
         }
      }
   }

   /**
    * Inserts the page of the tab at the given position into the
    * content container, initialising it first if needed.
    * @param position
    */
   private void showPage(int position) {
      if (position>=0 && position < tabs.size()) {
         contentContainer.removeAllViews();
         TabPage page = tabs.get(position).getPage();

         if (page != null) {
            // A page is initialised lazily on its first show, using the saved state kept from
            // onCreate.
            if (!page.initialized) page.init(this, savedState);
            page.onShow();

            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            View v = page.getView();
            contentContainer.addView(v, rl);
         }
      }
   }

   public final RelativeLayout getPageContainer() {
      return pageContainer;
   }

   /**
    * Marks the tab at the given position as selected, hides the
    * previously selected page, redraws the tab strip and shows
    * the selected tab's page.
    * @param index - integer representation of the position within
    * the tab strip
    */
   final protected void selectTab(int index) {
      if (index>=0 && index < tabs.size()) {
         for (TabItem t : tabs) {
            t.setSelected(false);
         }

         // Hide existing page before showing the next page
         if (tabs.get(selectedIndex).getPage()!=null) {
            tabs.get(selectedIndex).getPage().onHide();
         }

         selectedIndex = index;
         tabs.get(index).setSelected(true);

         //Redraw the adapter.
         tabAdapter.notifyDataSetChanged();

         populateTabs(tabAdapter, tabStrip);

         showPage(index);
      }
   }

   /**
    * Sets the text shown in the title view.
    * @param layoutIdentifierName - the text to display
    */
   public void setTabTitle(String layoutIdentifierName) {
      titleView.setText(layoutIdentifierName);
   }

   /**
    * A negative position, or one at or past the end, appends the tab; otherwise the tab is
    * inserted there. Such an appending position is later mapped to the last index.
    */
   public final void addTab(String name, TabPage page, int position, boolean makeActive) {

      TabItem item = new TabItem(name, position, makeActive);

      if (position < 0 || position >= tabs.size()) {
         tabs.add(item);
      } else {
         tabs.add(position, item);
         if (position <= selectedIndex) selectedIndex++;
      }

      if (makeActive) {
         for (TabItem t : tabs) {
            t.setSelected(false);
         }
         item.setSelected(true);
         if (tabs.get(selectedIndex).getPage() != null) {
            tabs.get(selectedIndex).getPage().onHide();
         }
         if (position < 0 || position >= tabs.size()) {
            selectedIndex = tabs.size()-1;
         } else {
            selectedIndex = position;
         }

         // The new item has no page yet, so this call does not show one; showPage below does. With
         // position -1 this call does nothing, because the index is negative.
         selectTab(position);
      }

      tabAdapter.notifyDataSetChanged();

      populateTabs(tabAdapter, tabStrip);

      if (position < 0 || position >= tabs.size()) {
         // An out-of-range position means "appended", so it maps to the last index.
         position = tabs.size()-1;
      }

      // The page is attached after the strip is rebuilt, so the tab is drawn before it has a page.
      tabs.get(position).setPage(page);

      if (makeActive) showPage(position);

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Kept so that pages initialised later still receive the activity's saved state.
      savedState = savedInstanceState;

      rootView = LayoutInflater.from(this).inflate(LayoutIds.tabActivity, null);

      pageContainer = (RelativeLayout) rootView.findViewById(ViewIds.pageContainer);

      tabStrip = (LinearLayout) rootView.findViewById(ViewIds.tabStrip);
      contentContainer = (RelativeLayout) rootView.findViewById(ViewIds.contentContainer);

      RelativeLayout.LayoutParams root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      root.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      setContentView(rootView);

      AppUtils.applyVisibility(this, ViewIds.primaryHeader, ViewIds.secondaryHeader);

      // The adapter wraps the same tabs list, so addTab changes reach it after
      // notifyDataSetChanged.
      tabAdapter = new TabAdapter(this, this, LayoutIds.tabItem, tabs);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();

      //iterate through the Activity's tab list
      //and release their pages.
      for (TabItem t : tabs) {
         // Every tab must have a page by now; a tab without one would throw here.
         t.getPage().release();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Only the visible page is hidden. onShow runs again only when showPage displays a page.
      tabs.get(selectedIndex).getPage().onHide();
   }

}
