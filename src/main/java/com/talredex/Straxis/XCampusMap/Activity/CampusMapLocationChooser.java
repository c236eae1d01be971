/*
 * Lists the campuses of a map feed passed in as a parcel. It uses the feed already in hand rather
 * than downloading, which is why loadList and onStatus do nothing. Picking a campus opens
 * CampusMapSearch in default-search mode or on a tablet, and CampusMap otherwise, passing the
 * whole feed plus the chosen campus's id and name. Back, by button or key, starts CampusMapSearch
 * or CampusMap depending on navFromSearch, with the URL, campus, building and title it received,
 * then finishes.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.XCampusMap.Model.Campus;
import com.talredex.Straxis.XCampusMap.Model.MapFeed;

/**
 * This class represents the screen to show the locations choosing list.
 * 
 */
public class CampusMapLocationChooser extends BaseRetrieveListActivity
{
	private MapFeed mapFeed;
	private String url;
	private String campusId;
	private String buildingId;
	private String title;
	private boolean isDefaultSearch = false;
	private boolean isTablet = false;
	private boolean navFromSearch = false;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderResource(StringIds.chooseCampus);
		mapFeed = this.getIntent().getParcelableExtra("mapFeed");
		url = this.getIntent().getStringExtra("Url");
		campusId = this.getIntent().getStringExtra("CampusID");		
		buildingId = this.getIntent().getStringExtra("BuidingID");
		title = this.getIntent().getStringExtra("Title");
		isDefaultSearch = this.getIntent().getBooleanExtra("isDefaultSearch", false);
		// Read from a boolean resource, so it follows the device configuration rather than an
		// extra.
		isTablet = getResources().getBoolean(BoolIds.isTablet);
		navFromSearch = this.getIntent().getBooleanExtra("navFromSearch", false);
		
		 // The mapFeed extra must be present, since the campus list comes straight from it. The
		 // adapter is bound at once and the progress bar hidden because no load takes place.
		 CampusListAdapter campusAdapter = 
		             new CampusListAdapter(this, this, LayoutIds.campusChooserItem, this.mapFeed.getBuildings().getCampuses());
		        
		         this.listView.setAdapter(campusAdapter);
		         this.listView.setVisibility(View.VISIBLE);
		         this.progressBar.setVisibility(View.INVISIBLE);
		         this.restoreListPosition();
	
	}

	
	@Override
	protected final void loadList() {
		// does nothing
		
	}

	@Override
	public final void onStatus(int status) {
		// does nothing
		
	}

	

	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		Intent intent = null;
		// Example: a phone without default search goes to CampusMap, while a tablet always goes to
		// CampusMapSearch.
		if(isDefaultSearch == true || isTablet == true)
			intent = new Intent(CampusMapLocationChooser.this, CampusMapSearch.class);
        else
			intent = new Intent(CampusMapLocationChooser.this, CampusMap.class);

		// The position indexes the same campus list the adapter was built from.
		intent.putExtra("CampusID", this.mapFeed.getBuildings().getCampuses().get(position).getId());
		intent.putExtra("Url", this.url);
		intent.putExtra("isDefaultSearch", isDefaultSearch);
		Log.d("CampusMapLocationChooser","CampusID"+this.mapFeed.getBuildings().getCampuses().get(position).getId());
		intent.putExtra("CampusName", this.mapFeed.getBuildings().getCampuses().get(position).getName());
		intent.putExtra("mapFeed", mapFeed);
		intent.putExtra("Title", this.mapFeed.getBuildings().getCampuses().get(position).getName());
		// With fromChooser set to true, CampusMapSearch does not offer the choose-campus header
		// again.
		intent.putExtra("fromChooser", true);
		startActivityForResult(intent, 0);
		
		trackEvent("Campus Map", "Campus Selected",
	    		  this.mapFeed.getBuildings().getCampuses().get(position).getName());
	}
	
	@Override
	protected void onBackButtonPressed(View v) {
		
		Intent intent = null;
		
		// navFromSearch is true when CampusMapSearch.onSetupView opened this screen, so back
		// returns to the search list.
		if(navFromSearch == true)
			intent = new Intent(this, CampusMapSearch.class);
		else
			intent = new Intent(this, CampusMap.class);
		
		intent.putExtra("Url", url);
		intent.putExtra("CampusID", campusId);
		intent.putExtra("BuidingID", buildingId);
		intent.putExtra("Title", title);
		
		startActivity(intent);
		
		finish();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the back-button path; the two must stay in step.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = null;
		
			if(navFromSearch == true)
				intent = new Intent(CampusMapLocationChooser.this, CampusMapSearch.class);
			else
				intent = new Intent(CampusMapLocationChooser.this, CampusMap.class);
		
			intent.putExtra("Url", url);
			intent.putExtra("CampusID", campusId);
			intent.putExtra("BuidingID", buildingId);
			intent.putExtra("Title", title);
			
			startActivity(intent);
		
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
