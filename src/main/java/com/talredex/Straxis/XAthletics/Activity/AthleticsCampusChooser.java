/*
 * Shows the campuses passed in by Athletics and stores the chosen one. Picking a row saves the
 * campus code under "athleticsCampusID" in "u360prefs" and returns result 1001, which makes
 * Athletics reload its feed. A back press returns RESULT_CANCELED instead. Nothing is downloaded
 * here, so loadList and onStatus do nothing.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.XAthletics.Model.Campus;

import java.util.ArrayList;

public class AthleticsCampusChooser extends BaseRetrieveListActivity {
	private ArrayList<Campus> campuses;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		campuses = getIntent().getParcelableArrayListExtra("campuses");

		// set the page header
		titleView.setText("Campuses");
		setTitle("Campuses");
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// campus list will be rebuilt
		CampusAdapter adapter = new CampusAdapter(this, this,
				LayoutIds.listRow, campuses);
		// The adapter is rebuilt from the intent's list on each resume, so no download or callback
		// is involved.
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		restoreListPosition();
	}
	
	@Override
	protected void loadList() {
		// noop
	}
	
	@Override
	protected void onListItemClick(final ListView l, final View v, final int position) {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		// Athletics reads this key after the result, and AthleticsNews reads it to add CampusId to
		// its news feed.
		edit.putString("athleticsCampusID", campuses.get(position).getCode());
		edit.commit();
		// 1001 is the result code Athletics checks before reloading.
		setResult(1001);
		finish();
		// finish only schedules the close, so the tracking call after it still runs.
		trackEvent("Athletics", "Selected Campus", campuses
				.get(position).getName());
	}
	
	@Override
	protected void onBackButtonPressed(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onStatus(int status) {
	}
}
