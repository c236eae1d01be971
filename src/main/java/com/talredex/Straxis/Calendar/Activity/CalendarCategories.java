/*
 * Lists calendar categories and opens Calendar filtered to the one picked. Categories come from
 * the intent when given; otherwise loadList fetches them through EventRepository, which reports
 * back through the CalendarCallback methods. With exactly one category the list is skipped: the
 * screen finishes without animation and opens that category directly. The incomingActivity extra
 * decides which tab the opened calendar starts on.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Calendar.CalendarCallback;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.repository.EventRepository;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarCategories extends BaseRetrieveListActivity implements CalendarCallback{
	
	private String title;
    private int moduleId;
    private String param;
	private String incomingActivity;
	private ArrayList<Category> categories;
	/**
	 * Request type passed to fetchPage with the current date.
	 */
	private final int requestType = 1;
	EventRepository presenter;
	
	/**
	 * Status updates from the repository are ignored.
	 */
	@Override
	public final void onStatus(int v) {
		
	}
		
    private void showCategories() {
		listView.setAdapter(new CalendarCategoryAdapter(this, this, LayoutIds.calendarCategoryRow, categories));
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        
        // The saved scroll position is restored only after the new adapter is set.
        restoreListPosition();    
    }

    // Opens the calendar filtered to the chosen category, on the tab the user came from.
    private void openCategory(int position) {
    	Intent localIntent1;
        // A null or unknown incomingActivity gives tab 0; "Today" gives 1 and "Month" gives 2.
        if (incomingActivity == null) {
	        localIntent1 = new Intent(this, Calendar.class);
	        localIntent1.putExtra("selTab", 0);
        } else {
	        if (incomingActivity.equals("List")) {
		        localIntent1 = new Intent(this, Calendar.class);
		        localIntent1.putExtra("selTab", 0);
	        } else if (incomingActivity.equals("Today")) {
		        localIntent1 = new Intent(this, Calendar.class);
		        localIntent1.putExtra("selTab", 1);
	        } else if (incomingActivity.equals("Month")) {
		        localIntent1 = new Intent(this, Calendar.class);
		        localIntent1.putExtra("selTab", 2);
	        } else {
		        localIntent1 = new Intent(this, Calendar.class);
		        localIntent1.putExtra("selTab", 0);
	        }
        }
        localIntent1.putExtra("ModuleID", this.moduleId);
        localIntent1.putExtra("Title", categories.get(position).getName());
        localIntent1.putExtra("Param", this.param);
        // The category id and name go to Calendar as categoryId and Title, and Calendar passes
        // them on to its fragments.
        localIntent1.putExtra("categoryId", categories.get(position).getId());
        startActivityForResult(localIntent1, 0);
        trackEvent("Events", "Event Category Selected", categories.get(position).getName());
	}
    
    @Override
    protected final void onListItemClick(ListView paramListView, View paramView, int position) {
            openCategory(position);
    }

	@Override
	public final void onCategoriesLoaded(EventMetadata paramEventMetadata, List<CalendarEvent> paramList,
			ArrayList<Category> paramArrayList) {
		progressBar.setVisibility(View.INVISIBLE);
		// The list is stored before branching, because openCategory and showCategories read this
		// field.
		categories = paramArrayList;
		// With one category, the screen finishes with no transition and opens that category, so a
		// one-row list is never shown.
		if (!paramArrayList.isEmpty() && paramArrayList.size() == 1) {
	        finish();
	        overridePendingTransition(0, 0);
	        openCategory(0);
        } else if (!paramArrayList.isEmpty()) 
        	showCategories();
        else
        	onNoCategories();
		
	}

	@Override
	protected final void loadList() {
		// Null means no list came with the intent and none has been loaded yet; a non-null empty
		// list matches no branch here, so nothing is shown.
		if (categories == null){
			progressBar.setVisibility(View.VISIBLE);
			presenter.fetchPage(new Date(),requestType,this);
		}
		else if (!categories.isEmpty() && categories.size() == 1) {
	        finish();
	        overridePendingTransition(0, 0);
	        openCategory(0);
        } else if (!categories.isEmpty()) 
        	showCategories();
	}
	@Override
	public final void onLoadFailed() {
		progressBar.setVisibility(View.INVISIBLE);
	    // Dialog 0 is only requested while the activity is not finishing.
	    if (!isFinishing())
	        showDialog(0);
	}
	@Override
	public final void onNoCategories() {
		progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "No Categories to Display", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // This is null when the caller sent no "categories" extra, which makes loadList fetch
        // them.
        categories = getIntent().getParcelableArrayListExtra("categories");
		this.moduleId = getIntent().getIntExtra("ModuleID", 3);
		title = getIntent().getStringExtra("Title");
		if (title == null) {
            setTitleText(getResources().getString(StringIds.calendarCategories));
    } else {
            setTitleText(title);
    }
		param = getIntent().getStringExtra("Param");
	    // The repository receives the module id as a string.
	    presenter = new EventRepository(this,Integer.toString(this.moduleId),null);
        incomingActivity = getIntent().getStringExtra("incomingActivity");
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadList runs on every resume. Once categories are held, returning to this screen
		// reshows them, or reopens the only category, without a new fetch.
		loadList();
	    
	}
	
}
