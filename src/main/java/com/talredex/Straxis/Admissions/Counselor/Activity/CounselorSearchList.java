/*
 * Lists counselors in either a list or a grid, chosen by a boolean resource, and runs new searches
 * from the zip-code bar, the device location or the advanced fields passed in the intent. Every
 * search goes through a CounselorFetchTask that reports back to onCounselorsFetched. That callback
 * stores the result both in counselors and as the cache's secondary list, so CounselorDetails can
 * find any result by GUID. Tapping an entry opens CounselorDetails for that counselor, and a
 * search with exactly one hit opens it directly. When started from a custom search, the passed
 * list is shown and the search bar is hidden.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.talredex.Straxis.Admissions.Counselor.CounselorAdapter;
import com.talredex.Straxis.Admissions.Counselor.CounselorCache;
import com.talredex.Straxis.Admissions.Counselor.CounselorFetchTask;
import com.talredex.Straxis.Admissions.Counselor.CounselorListener;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

public class CounselorSearchList extends BaseFrameActivity implements
		OnClickListener, OnItemClickListener, CounselorListener {

	private String title; // The title of this screen.
	/**
	 * Query passed in the intent; performSearch compares the input box against it.
	 */
	private String searchQuery = null;
	private ArrayList<Counselor> searchedCounselors;

	private CounselorSearchListAdapter listAdapter;
	private ListView list;
	private GridView grid;

	private RelativeLayout searchBar;
	com.talredex.Straxis.Utils.ImageLoader imageLoader;
	private boolean useListLayout;

	
	private boolean advancedSearch;
	private String state;
	private String zipCode;
	
	private String country;
	private String highschool;
	private boolean fromCustomSearch = false;
	/**
	 * The most recent fetch; each new search replaces it, and onDestroy cancels it.
	 */
	private CounselorFetchTask searchTask;

	ArrayList<Counselor> counselors;

	EditText searchInput;

	private OnEditorActionListener editorActionListener = new CounselorSearchListEditorListener(this);

	com.talredex.Straxis.Utils.TargetSize eventListener = new CounselorSearchListSizeProvider(this);

	/**
	 * Runs only when the typed text differs from the starting query: with "searchQuery" set to
	 * "10001" and the box still reading "10001", nothing is fetched. The box text is sent as a zip
	 * code, and the list stays disabled with the spinner shown until onCounselorsFetched runs.
	 */
	protected final void performSearch() {
		if (!searchQuery.equals(searchInput.getText().toString())) {
			
			list.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			
			String zipCode = searchInput.getText().toString();
			searchTask = new CounselorFetchTask(this, this);
			searchTask.setZip(zipCode);
			searchTask.execute();
			
		}  
	}

	@Override
	public final void onCounselorsFetched(ArrayList<Counselor> counselors, int errCode) {
		
		progressBar.setVisibility(View.GONE);
		
		// An errCode of -1 means the fetch failed: the current results stay as they are, and
		// dialog 0 reports the error.
		if (errCode != -1) {
			this.counselors = counselors;
			// Publishing to the cache's secondary list lets CounselorDetails, which searches that
			// list, resolve the GUIDs passed to it from here.
			CounselorCache.getInstance().setSecondaryCounselors(this.counselors);
			
			if (counselors.size() <= 0) {
				
				Toast.makeText(CounselorSearchList.this, "No counselors found", Toast.LENGTH_LONG).show();
				
			} else if (counselors.size() == 1) {
				
				// With exactly one hit, the details screen opens at once; with more hits, only the
				// list or grid below is refreshed.
				Intent intent = new Intent(this, CounselorDetails.class);
				intent.putExtra("counselorGuid",counselors.get(0).getGuid());
				startActivityForResult(intent, 0);
				
			}
			// Re-enables the list that was disabled when the search started.
			list.setEnabled(true);
			// List mode keeps its adapter and notifies it, while grid mode gets a new
			// CounselorAdapter built on the new list.
			if (useListLayout) {
				listAdapter.notifyDataSetChanged();
			} else {
				grid.setAdapter(new CounselorAdapter(this, this.counselors, imageLoader));
			}
		} else {
			showDialog(0);
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		Builder builder;

		builder = new AlertDialog.Builder(this);
		dialog = null;

		// Only id 0 builds a dialog; any other id returns null.
		switch (id) {
		case 0:
			builder.setMessage(
							getResources().getString(StringIds.counselor_load_error))
					.setPositiveButton("Ok", new CounselorSearchListDismissListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}

	private OnItemClickListener gridItemClickListener = new CounselorSearchListItemClickListener(this);
	protected Parcelable listState;
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// Saves the list's scroll position into listState before leaving for the details screen.
		listState = list.onSaveInstanceState();
		
		Intent intent = new Intent(this, CounselorDetails.class);
		// The clicked position is taken as an index into counselors.
		intent.putExtra("counselorGuid", counselors.get(position).getGuid());
		
		startActivityForResult(intent, 0);
		this.trackEvent("Admissions", "Selected Counselor", counselors.get(position).getName());
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.counselor_search_list);
		 

		title = getIntent().getStringExtra("Title");
		if (title == null){
			setTitleRes(StringIds.counselor_search_title);
		}else{
			setTitleText(title);
		}
		useListLayout = getResources().getBoolean(BoolIds.use_list_layout);
		
		// The button for using the device's location.
		findViewById(ViewIds.location_search_button).setOnClickListener(this);
	
        Bundle extras = getIntent().getExtras();
        // fromCustomSearch decides below both whether the search bar shows and which list is
        // displayed.
        fromCustomSearch = extras.getBoolean("fromCustomSearch"); 
        searchedCounselors = extras.getParcelableArrayList("counselors");
        
		grid = (GridView) findViewById(ViewIds.counselor_grid);
		// Search bar located at the top of the activity.
		searchBar = (RelativeLayout) findViewById(ViewIds.search_bar);
		
		if(fromCustomSearch) {
			searchBar.setVisibility(View.GONE);
		} else {
			searchBar.setVisibility(View.VISIBLE);
		}
		

		list = (ListView) findViewById(ViewIds.counselor_list);
		list.setOnItemClickListener(this);
		list.setOnFocusChangeListener(new CounselorSearchListFocusListener(this));
		
		
		ImageView searchImage = (ImageView) findViewById(ViewIds.search_button);
		searchImage.setOnClickListener(this);

		searchInput = (EditText) findViewById(ViewIds.search_input);
		searchInput.setOnEditorActionListener(editorActionListener);
		searchInput.setOnClickListener(this);
		
		findViewById(ViewIds.refine_search_button).setOnClickListener(this);
		imageLoader = new com.talredex.Straxis.Utils.ImageLoader(this);
		
		searchQuery = extras.getString("searchQuery");
		searchInput.setText(searchQuery);
        
		advancedSearch = extras.getBoolean("advancedSearch", false);
		// An advanced search starts fetching at once with the country, state, zip and high school
		// extras; its results arrive later through onCounselorsFetched, and the list chosen below
		// is shown in the meantime.
		if(advancedSearch) {
			state = extras.getString("state");
			zipCode = extras.getString("zipCode");
			country = extras.getString("country");
			highschool = extras.getString("highschool");
			
			final String countryCopy = country;
			final String stateCopy = state;
			final String zipCodeCopy = zipCode;
			final String highSchoolCopy = highschool;
			list.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			searchTask = new CounselorFetchTask(this, this);
			searchTask.setCountry(countryCopy);
			searchTask.setState(stateCopy);
			searchTask.setZip(zipCodeCopy);
			searchTask.setHighSchool(highSchoolCopy);
			searchTask.execute();
		}
		
		if(fromCustomSearch) {
			counselors = searchedCounselors;
		} else {
			counselors = CounselorCache.getInstance().getSecondaryCounselors();
		}
		Log.d("CounselorSearchListActivity","Size of Searched List"+counselors.size());
		if (useListLayout){
			listAdapter = new CounselorSearchListAdapter(this, (byte) 0);
			TextView t = new TextView(this);
			// An empty footer whose height is 40 times uiScale pixels; with a uiScale of 1.5 it is
			// 60 pixels.
			t.setHeight((int) (40 * ApplicationController.uiScale));
			list.addFooterView(t);
			list.setAdapter(listAdapter);
			AppUtils.updateListFocus(list);
			list.setVisibility(View.VISIBLE);
			// Re-store scroll position for list view (e.g. after search
			// triggered)
			if (listState != null) {
			    list.onRestoreInstanceState(listState);
			}
			grid.setVisibility(View.GONE);
		}else{
			list.setVisibility(View.GONE);
			grid.setVisibility(View.VISIBLE);
			
			CounselorAdapter adapter;
			
			Log.d("CounselorSearchListActivity","counselors size "+counselors.size());
			adapter = new CounselorAdapter(this, counselors, imageLoader);
			grid.setAdapter(adapter);
			
			grid.setOnFocusChangeListener(new CounselorSearchListSearchFocusListener(this));		
			
			grid.setOnItemClickListener(gridItemClickListener);
		}
		// The search box takes numeric input only, matching its use as a zip code.
		searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		searchInput.setCursorVisible(true);
	}
	
	@Override
	public void onClick(View view) {

		if (view.getId() == ViewIds.location_search_button) { // a coordinates' search (using mobile
											// device's location).
			Location l = AppUtils.getLastLocation(getApplicationContext());
			// A missing fix, or one with a latitude or longitude of exactly zero, is treated as
			// unavailable and only shows an alert.
			if (l == null || l.getLongitude() == 0 || l.getLatitude() == 0) {
				AlertDialog a = new Builder(this)
						.setIcon(DrawableIds.alert_icon)
						.setTitle("Location Unavailable")
						.setMessage(getResources().getString(StringIds.location_unavailable_message))
						.setPositiveButton("Close", null).create();
				a.show();
			} else {

				try {
					
					list.setEnabled(false);
					progressBar.setVisibility(View.VISIBLE);
					
					// The box is cleared, and the coordinates are passed to the task as decimal
					// strings, so a latitude of 40.5 becomes "40.5".
					searchInput.setText("");
					
					String longi = l.getLongitude() + "";
					String lati = l.getLatitude() + "";

					searchTask = new CounselorFetchTask(this, this);
					searchTask.setLatitude(lati);
					searchTask.setLongitude(longi);
					searchTask.execute();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (view.getId() == ViewIds.search_button) {
			// Search button on the search bar.
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before the search runs.
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			performSearch();
		}else if(view.getId() == ViewIds.search_input) {
			// Tapping the box re-applies numeric input and a visible cursor.
			searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			searchInput.setCursorVisible(true);
		} else if(view.getId() == ViewIds.refine_search_button) {
			// Opens RefineSearch with request code 100, passing the current box text as "zipcode".
			Intent refineIntent = new Intent(this,RefineSearch.class);
			refineIntent.putExtra("calledfrom", "CounselorSearchListActivity");
			refineIntent.putExtra("zipcode", searchInput.getText().toString());
			startActivityForResult(refineIntent,100);
		}
	}

}
