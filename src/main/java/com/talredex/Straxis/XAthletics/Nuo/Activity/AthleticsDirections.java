/*
 * Shows a list of directions downloaded from the feed URL passed in the launching intent. Each
 * resume calls loadList, which downloads into directionStore only while it holds no directions and
 * otherwise reuses them by calling onStatus(200) itself. onStatus fills the list, or shows dialog
 * 0 when a successful fetch had no entries and dialog 1 on any other status. Tapping a row asks
 * for confirmation before a map listener acts on that row position.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.XAthletics.Model.Direction;
import com.talredex.Straxis.XAthletics.parser.DirectionsParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

public class AthleticsDirections extends BaseRetrieveListActivity {
	private String feedUrl;
	public DirectionsParser directionStore = new DirectionsParser();
	ArrayList<Direction> directions = new ArrayList<Direction>();
	private String title;
	private int moduleId;
	private String param;

	@Override
	public final void onStatus(int code) {
		// A 200 with an empty parser is reported by dialog 0, so an empty feed is told apart from
		// a failed request.
		if (code == 200) {
			if (directionStore.getDirections().size() == 0) {
				progressBar.setVisibility(View.INVISIBLE);
				showDialog(0);
			} else {
				directions = directionStore.getDirections();
				final ArrayList<Direction> filteredDirections = directionStore
						.getDirections();
				listView.setAdapter(new DirectionsAdapter(
						AthleticsDirections.this, AthleticsDirections.this, filteredDirections, LayoutIds.directionRow));
				listView.setVisibility(ListView.VISIBLE);
				listView.requestFocus();
				progressBar.setVisibility(View.GONE);
				// Runs after the adapter is set, so the saved scroll position applies to the new
				// rows.
				restoreListPosition();
			}
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			showDialog(1);
		}
	}

	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Open direction using Google map?")
				.setPositiveButton("Allow",
						new DirectionsMapClickListener(this, position))
				.setNegativeButton("Disallow",
						new DirectionsNoOpClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected final void loadList() {
		// download the directions if we don't have them yet
		if (directionStore.getDirections().size() == 0) {
			progressBar.setVisibility(View.VISIBLE);
			// A download still running is stopped so only one task fills directionStore at a time.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(AthleticsDirections.this,
					"DirectionSearch", null, feedUrl, directionStore, false,
					AthleticsDirections.this);
			loader.start();
		} else {
			// Directions already parsed are reused without a new request, for example when
			// returning to this screen.
			onStatus(200);
		}
	}

	@Override
	public void onCreate(Bundle s) {
		super.onCreate(s);
		feedUrl = getIntent().getStringExtra("feedUrl");
		// ModuleID falls back to 16 when the intent lacks it.
		moduleId = getIntent().getIntExtra("ModuleID", 16);
		title = getIntent().getStringExtra("Title");
		param = getIntent().getStringExtra("Param");
		if(title == null)
			setHeaderText("Directions");
		else
			setHeaderText(title);

	}

	@Override
	protected void onResume() {
		super.onResume();
		loadList();
	}
}
