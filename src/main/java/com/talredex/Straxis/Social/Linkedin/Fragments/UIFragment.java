/*
 * Builds a row of tabs: JOIN, then COMPANY when the shared LinkedIn data has a company, then JOBS
 * and CLASSMATES. onCreateView works out the sizes, numbers the titles in tabNames and calls
 * addTabs. addTabs creates a UITab for each title with its picture and the shared listener,
 * collapses every tab and then expands the first. selectTab collapses the current tab and expands
 * the one whose title matches a given index. onResume replays a click on the selected tab through
 * tabListener, so onCreateView must have run before it.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.R;
import com.talredex.Straxis.Social.Linkedin.Activity.UITab;
import com.talredex.Straxis.Social.Linkedin.SocialRequests;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;

public class UIFragment extends BaseFragment {

	private Context context;

	private LinearLayout tabContainer;
	private int tabHeight;
	private int screenWidth;
	private int tabWidth;
	private int maxTabWidth;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.linkedin_tabs, container, false);
		
		context = getActivity();
		// The height of the whole row equals the intrinsic height of the join drawable resource.
		tabHeight = getResources()
				.getDrawable(R.drawable.join)
				.getIntrinsicHeight();
		screenWidth = (int) ApplicationController.screenWidth;
		// For example, uiScale 1.5 gives a tabWidth of 60.
		tabWidth = (int) (40 * ApplicationController.uiScale);
		tabContainer = (LinearLayout) layout.findViewById(R.id.linkedinTabsLayout);
		tabContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
		// Clearing both the container and the list keeps tabs from doubling when the view is
		// created again.
		tabContainer.removeAllViews();
		tabs.clear();
		
		// Keys are tab positions: with a company they run 0 JOIN, 1 COMPANY, 2 JOBS, 3 CLASSMATES;
		// without one they run 0 JOIN, 1 JOBS, 2 CLASSMATES.
		tabNames.append(0, "JOIN");
		int i = 1;
		if (SocialRequests.linkedinData.getCompany() != null) {
			tabNames.append(i++, "COMPANY");
		}
		tabNames.append(i++, "JOBS");
		tabNames.append(i, "CLASSMATES");

		int count = tabNames.size();
		// maxTabWidth is the screen width left after the other tabs take tabWidth each; for
		// example, a 1080 screen with four tabs of 60 gives 1080 - 3 * 60 = 900.
		maxTabWidth = screenWidth - (count - 1) * tabWidth;
		Log.d("UIFragment", "width " + tabWidth + " maxWidth " + maxTabWidth);
		Log.d("UIFragment", "Layout height " + tabHeight);
		addTabs(tabNames);
		return layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// selectedTab is set in addTabs, so onCreateView must have run first.
		tabListener.onTabClick(selectedTab.getView());
	}

	private UITab selectedTab;
	SparseArray<String> tabNames = new SparseArray<String>();
	private ArrayList<UITab> tabs = new ArrayList<UITab>();
	/**
	 * selectedIndex is assigned only here, so addTabs always starts on the first tab.
	 */
	private int selectedIndex = 0;

	/**
	 * Titles are compared without regard to case; if the index is already selected or missing from
	 * tabNames (get returns null, and no title matches null), nothing changes.
	 */
	private void selectTab(int index) {

		String match = tabNames.get(index);
		if (!selectedTab.getTitle().equalsIgnoreCase(match)) {
			for (UITab tab : tabs)
				if (tab.getTitle().equalsIgnoreCase(match)) {
					selectedTab.setCollapsed(true);
					tab.setExpanded(true);
					selectedTab = tab;
					break;
				}
		}
	}

	/**
	 * This static entry point gives other classes access to the private selectTab.
	 */
	static void onTabSelected(UIFragment fragment, int index) {
		fragment.selectTab(index);
	}

	/**
	 * One TabClickListener instance serves every tab.
	 */
	private TabClickHandler tabListener = new TabClickListener(this);

	private void addTabs(SparseArray<String> tabTitles) {
		int count = tabTitles.size();
		boolean selected = false;
		for (int i = 0; i < count; i++) {
			// inner tabs get a 1px margin on both sides
			boolean needsLine = i != 0 && i != count - 1;
			// The first half of the tabs, counted with integer halving, are marked selected: four
			// tabs mark 0 and 1, and three tabs mark only 0.
			selected = i < count >>1;
			String title = tabTitles.get(i);
			UITab uiTab = new UITab(context, title, tabWidth, maxTabWidth);
			uiTab.setSelected(selected);
			uiTab.setTabHeight(tabHeight);
			uiTab.getView().setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tabHeight));
			Drawable drawable;
			Drawable flippedDrawable;
			// Each title first tries a picture file through AppUtils.loadDrawable and falls back
			// to the bundled resource when that returns null; on high-density devices the picture
			// is scaled, and the same drawable serves both states.
			if (title.equals("JOIN")) {
				drawable = AppUtils.loadDrawable(context, "join.jpg");
				if (drawable == null){
					drawable = getResources()
							.getDrawable(R.drawable.join);}
				flippedDrawable = drawable;
				if (ApplicationController.isHighDensityDevice) {
					drawable = AppUtils.scaleDrawable(context, drawable);
					flippedDrawable = drawable;
				}
				uiTab.setDrawables(drawable, flippedDrawable);
			} else if (title.equals("COMPANY")) {
				drawable = AppUtils.loadDrawable(context, "company.jpg");
				if (drawable == null)
					drawable = getResources()
							.getDrawable(R.drawable.company);
				flippedDrawable = drawable;
				if (ApplicationController.isHighDensityDevice) {
					drawable = AppUtils.scaleDrawable(context, drawable);
					flippedDrawable = drawable;
				}
				uiTab.setDrawables(drawable, flippedDrawable);
			} else if (title.equals("JOBS")) {
				drawable = AppUtils.loadDrawable(context, "jobs.jpg");
				if (drawable == null)
					drawable = getResources()
							.getDrawable(R.drawable.jobs);
				flippedDrawable = drawable;
				if (ApplicationController.isHighDensityDevice) {
					drawable = AppUtils.scaleDrawable(context, drawable);
					flippedDrawable = drawable;
				}
				uiTab.setDrawables(drawable, flippedDrawable);
			} else if (title.equals("CLASSMATES")) {
				drawable = AppUtils.loadDrawable(context, "classmates.jpg");
				if (drawable == null)
					drawable = getResources()
							.getDrawable(R.drawable.classmates);
				flippedDrawable = drawable;
				if (ApplicationController.isHighDensityDevice) {
					drawable = AppUtils.scaleDrawable(context, drawable);
					flippedDrawable = drawable;
				}
				uiTab.setDrawables(drawable, flippedDrawable);
			}
			uiTab.setListener(tabListener);
			tabContainer.addView(uiTab.getView());
			if (needsLine) {
				// The cast holds only after addView, which turns the plain ViewGroup.LayoutParams
				// set above into LinearLayout.LayoutParams; with four tabs, tabs 1 and 2 get the
				// margins.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) uiTab.getView().getLayoutParams();
				params.leftMargin = 1;
				params = (LinearLayout.LayoutParams) uiTab.getView().getLayoutParams();
				params.rightMargin = 1;
			}
			// Every tab starts collapsed, and only the chosen one is expanded after the loop.
			uiTab.setCollapsed(true);
			tabs.add(uiTab);
		}
		selectedTab = tabs.get(selectedIndex);
		// selectedTab already has the title at selectedIndex, so this call changes nothing, and
		// the next line does the expanding.
		selectTab(selectedIndex);
		selectedTab.setExpanded(true);
	}
}
