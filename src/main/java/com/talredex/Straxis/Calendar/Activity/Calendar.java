/*
 * Activity that hosts the calendar module. It reads the module id, title, param, category id,
 * requested tab and search flag from the launching intent. It then rewrites the local date and
 * time columns in the event and event_category tables, and shows one of three fragments (list,
 * today or month) in a single container. A tab bar switches between the fragments; it is shown or
 * hidden depending on the module, a boolean resource and accessibility. onSetupView opens
 * CalendarCategories with the current category list.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Calendar.Fragments.CalendarListFragment;
import com.talredex.Straxis.Calendar.Fragments.MonthViewFragment;
import com.talredex.Straxis.Calendar.Fragments.TodayViewFragment;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class Calendar extends BaseFrameActivity
{
	/**
	 * Defaults to 3 when the intent has no ModuleID; module 3 decides whether the tab bar is
	 * shown.
	 */
	private int moduleId;
	/**
	 * Tab index: 0 is the list, 1 is today and 2 is the month view.
	 */
	private int selectedTab;
	private String categoryId;
	private boolean searchEvents;
	/**
	 * This list is passed to CalendarCategories in onSetupView and is replaced through
	 * setCategories.
	 */
	private ArrayList<Category> categories = new ArrayList();
	private CalendarListFragment listFragment;
	private Fragment monthFragment;
	private Fragment todayFragment;
	private boolean tabsEnabled;
	private String title;
	private String param;
	/**
	 * Both formats use the default time zone, so the UTC event time is rendered as local date and
	 * time.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	/**
	 * Twelve-hour time with an AM/PM marker, for example "02:05 PM".
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
	private DatabaseHelper database;

	// Rewrites the local date and time columns of every row from its UTC event time.
	 private void updateEventDates(String p_tableName) {
	        // The helper is created lazily from frameActivity and kept for later calls.
	        if (database == null) {
	            database = new DatabaseHelper(frameActivity);
	        } 
	        SQLiteDatabase db = database.getWritableDatabase();
	        // The table name is concatenated into the SQL; it is only called with the fixed names
	        // "event" and "event_category".
	        Cursor myCursor = db.rawQuery("select * from "+p_tableName, null);
	        
	        // Both maps are keyed by guid, so rows that share a guid keep the values of the last
	        // row read; the update later writes those values to every row with that guid.
	        HashMap<String, String> myDates = new HashMap<String, String>();
	        HashMap<String, String> myTimes = new HashMap<String, String>();
	        String myGuid, myNewDate, myNewTime, myNewUtcTime;
	        
	        if (myCursor.moveToFirst()) {
	            while (!myCursor.isAfterLast()) {
	            	myNewUtcTime =  myCursor.getString(myCursor.getColumnIndex("eventutctime"));
	            	// AppUtils.parseDate turns the stored UTC string into a Date, which both
	            	// formats then render.
	            	Date localDate = AppUtils.parseDate(myNewUtcTime);
	                myNewDate = dateFormat.format(localDate);
	                myNewTime = timeFormat.format(localDate);
	                myGuid = (myCursor.getString(myCursor.getColumnIndex("guid")));
	                myDates.put(myGuid, myNewDate);
	                myTimes.put(myGuid, myNewTime);
	            
	                myCursor.moveToNext();
	            }
	        }
	        
	        // The cursor is closed before the updates run, so reading is finished before any row
	        // is changed.
	        myCursor.close();
	        
	        Iterator it = myDates.keySet().iterator();
	        // One ContentValues is reused; both keys are overwritten on each pass, so no value
	        // carries over from one guid to the next.
	        ContentValues updated = new ContentValues();
	        while (it.hasNext()) {
	        	myGuid = (String) it.next();
	            updated.put("eventdate", myDates.get(myGuid));
	            updated.put("eventtime", myTimes.get(myGuid));
	            db.update(p_tableName, updated, "guid=?", new String[] {myGuid});   
	        }
	        db.close();
	 }

	/**
	 * The back button view is returned as the logo view.
	 */
	public final ImageView getLogoView(){
		return backButton;
	}

	/**
	 * Resets all three tabs to the normal background and text colours, then gives the chosen tab
	 * swapped colours and replaces the container content with that tab's fragment. A value other
	 * than 0, 1 or 2 matches no case, so the tabs are only reset and the container is left
	 * unchanged.
	 */
	final void selectTab(int paramInt)
	{
		Bundle localBundle = new Bundle();
		localBundle.putString("Title", this.title);
		localBundle.putString("Param", this.param);
		localBundle.putString("categoryId", this.categoryId);
		localBundle.putInt("ModuleID", this.moduleId);
		// The same two colour resources serve as background and text colours; a selected tab
		// simply has them swapped.
		findViewById(ViewIds.listTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabBackground));
		findViewById(ViewIds.monthTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabBackground));
		findViewById(ViewIds.todayTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabBackground));
		((TextView)findViewById(ViewIds.listTab)).setTextColor(getResources().getColor(ColorIds.tabHighlight));
		((TextView)findViewById(ViewIds.monthTab)).setTextColor(getResources().getColor(ColorIds.tabHighlight));
		((TextView)findViewById(ViewIds.todayTab)).setTextColor(getResources().getColor(ColorIds.tabHighlight));
		FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (paramInt)
		{
		case 2:
			findViewById(ViewIds.monthTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabHighlight));
			((TextView)findViewById(ViewIds.monthTab)).setTextColor(getResources().getColor(ColorIds.tabBackground));
		    FragmentTransaction localFragmentTransaction2 = getSupportFragmentManager().beginTransaction();
		    localFragmentTransaction2.disallowAddToBackStack();
		    // Each fragment is created once and reused. Its arguments are set only the first time,
		    // so later calls keep the bundle from the first selection.
		    if (monthFragment == null)
		      monthFragment = new MonthViewFragment();
		    if (monthFragment.getArguments() == null)
		      monthFragment.setArguments(localBundle);
		    localFragmentTransaction2.replace(ViewIds.calendarContainer, monthFragment);
		    // commitAllowingStateLoss lets the swap run even after the activity state is saved,
		    // and executePendingTransactions applies it at once rather than later.
		    localFragmentTransaction2.commitAllowingStateLoss();
		    getSupportFragmentManager().executePendingTransactions();
			break;
		case 1:
            findViewById(ViewIds.todayTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabHighlight));
            ((TextView)findViewById(ViewIds.todayTab)).setTextColor(getResources().getColor(ColorIds.tabBackground));
            FragmentTransaction localFragmentTransaction1 = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction1.disallowAddToBackStack();
            if (todayFragment == null)
              todayFragment = new TodayViewFragment();
            if (todayFragment.getArguments() == null)
              todayFragment.setArguments(localBundle);
            localFragmentTransaction1.replace(ViewIds.calendarContainer, todayFragment);
            localFragmentTransaction1.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
			break;
		case 0:
			findViewById(ViewIds.listTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabHighlight));
			((TextView)findViewById(ViewIds.listTab)).setTextColor(getResources().getColor(ColorIds.tabBackground));
	        FragmentTransaction localFragmentTransaction3 = getSupportFragmentManager().beginTransaction();
	        localFragmentTransaction3.disallowAddToBackStack();
	        if (listFragment == null)
	          listFragment = new CalendarListFragment();
	        if (listFragment.getArguments() == null)
	          listFragment.setArguments(localBundle);
	        localFragmentTransaction3.replace(ViewIds.calendarContainer, listFragment);
	        localFragmentTransaction3.commitAllowingStateLoss();
	        getSupportFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Opens the category picker with request code 999, passing "List" as the incoming screen so a
	 * picked category returns to the list tab.
	 */
	@Override
	protected final void onSetupView(View paramView)
	{
		Intent localIntent = new Intent(this, CalendarCategories.class);
	    localIntent.putExtra("ModuleID", this.moduleId);
	    // The title is put as an int resource id, so CalendarCategories' getStringExtra("Title")
	    // returns null and it falls back to the calendarCategories string resource.
	    localIntent.putExtra("Title", StringIds.calendarCategories);
	    localIntent.putExtra("Param", this.param);
	    localIntent.putExtra("incomingActivity", "List");
	    // Passing the current categories lets CalendarCategories show them without fetching; if
	    // the list is null, it fetches them.
	    localIntent.putParcelableArrayListExtra("categories", this.categories);
	    startActivityForResult(localIntent, 999);
	}

	public final void setCategories(ArrayList<Category> paramArrayList)
	{
		this.categories = paramArrayList;
	}

	@Override
	public final TextView getSearchField()
	{
		return this.searchField;
	}

	@Override
	protected final void onReady()
	{
		// onReady calls onResume directly; onResume here only calls the superclass.
		onResume();
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		this.moduleId = getIntent().getIntExtra("ModuleID", 3);
		this.title = getIntent().getStringExtra("Title");
		this.param = getIntent().getStringExtra("Param");
		this.categoryId = getIntent().getStringExtra("categoryId");
		// -1 marks that no tab was requested; it becomes 0 (list) further down.
		this.selectedTab = getIntent().getIntExtra("selTab", -1);
		this.tabsEnabled = getResources().getBoolean(BoolIds.showCalendarTabs);
		this.searchEvents = getIntent().getBooleanExtra("SearchEvents", false);
		Log.d("Calendar", "Module ID: " + this.moduleId);
		inflateContent(LayoutIds.calendar);
		setTitleText(this.title);
		// Both tables are rewritten before selectTab, so the local date and time columns are
		// refreshed before any fragment is shown.
		updateEventDates ("event");
		updateEventDates ("event_category");
		  
		if (this.selectedTab == -1)
			this.selectedTab = 0;
		  
		// When accessibility is on, the today tab (1) is always used, whatever tab was requested.
		if (ApplicationController.checkAccessibilityEnabled())
			this.selectedTab = 1;
		  
		selectTab(this.selectedTab);
		  
		// The tab bar is kept for module 3 when not searching, or for another module when the
		// showCalendarTabs resource is true, and in both cases only with accessibility off. For
		// example, module 5 with tabs disabled falls through to hiding the bar.
		if (((this.moduleId == 3) && (!this.searchEvents)) || ((this.moduleId != 3) && (this.tabsEnabled)))
	    {
			if (!ApplicationController.checkAccessibilityEnabled())
			{
			    if (this.selectedTab == 0)
			    {
			        findViewById(ViewIds.listTab).setBackgroundDrawable(getResources().getDrawable(ColorIds.tabHighlight));
		            ((TextView)findViewById(ViewIds.listTab)).setTextColor(getResources().getColor(ColorIds.tabBackground));
			    }
		        findViewById(ViewIds.todayTab).setOnClickListener(new CalendarTab1ClickListener(this));
		        findViewById(ViewIds.listTab).setOnClickListener(new CalendarTab0ClickListener(this));
		        findViewById(ViewIds.monthTab).setOnClickListener(new CalendarTab2ClickListener(this));
		        // Returning here skips the code below that hides the tab bar and divider.
		        return;
			}
			}
	    	findViewById(ViewIds.calendarTabBar).setVisibility(View.GONE);
		    findViewById(ViewIds.calendarTabDivider).setVisibility(View.GONE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
