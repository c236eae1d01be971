/*
 * Downloads the campus tour feed when needed and opens the welcome screen, a tour map or a tour
 * list from a row of choices. onResume either starts a DownloadTask whose result arrives in
 * onStatus, or calls onStatus(200) directly when CampusTourData already holds tours; onStatus then
 * loads the start image and builds the rows through buildTourList. Row positions are stored as
 * view tags, and onClick shifts them down by one so the leading welcome row maps to -1 and later
 * rows map to tour indexes. The CampusTourData singleton is shared state cleared on destroy and on
 * both back paths, so the next entry downloads again.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.CampusTour.parser.TourFeedParser;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows the campus tour start image and a list of the available tours.
 */
public class CampusTour extends BaseFrameActivity implements View.OnClickListener, StatusCallback {

	protected CampusTourData tourData;
	protected LinearLayout tourList;
	private LinearLayout container;

	protected ArrayList<RowItem> rows;

	private int moduleId;
	private String title;
	/**
	 * Tapped row position minus one: -1 for the welcome row, otherwise a tour index.
	 */
	private Integer selectedIndex;
	private ImageView tourImage;
	/**
	 * The running download, if any, kept so onResume and onDestroy can stop it.
	 */
	private DownloadTask loader;

	/**
	 * Passed unchanged to RowAdapter: three row drawables, the text and subtext colors, and a
	 * sixth drawable.
	 */
	protected int[] iconIds = { DrawableIds.tour_row_first, DrawableIds.tour_row_second, DrawableIds.tour_row_third,
			ColorIds.tour_row_text, ColorIds.tour_row_subtext, DrawableIds.tour_row_sixth };

	protected Map<String, Drawable> iconDrawables = new HashMap<String, Drawable>();

	/**
	 * Shows the tours once the download has finished with the given status,
	 * or an error dialog otherwise.
	 */
	@Override
	public final void onStatus(int status)
	{
		// Only status 200 counts as success; any other value shows dialog 0, the download error.
		// onResume also calls this with 200 when the data is already loaded, so this path must
		// work without a fresh download.
		if (status == 200) {
			tourData = CampusTourData.getInstance();
			progressBar.setVisibility(View.GONE);

			// Init the Content
			container.removeAllViews();
			// The start image's URL is stored as the view tag, and the image is then loaded into
			// that view with imageCallback.
			tourImage.setTag(tourData.getStartImage());
			new ImageLoader(this).display(tourData.getStartImage(), tourImage,
					imageCallback);

			// Here the top padding is 10 dp and the side padding 20 dp, converted to pixels for
			// the current screen.
			final int topPadding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
							.getDisplayMetrics());
			final int sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					20, getResources().getDisplayMetrics());
			tourList = new LinearLayout(this);
			tourList.setOrientation(LinearLayout.VERTICAL);
			tourList.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tourList
					.setPadding(sidePadding, topPadding, sidePadding, 0);
			buildTourList();

			container.addView(tourList);

			progressBar.setVisibility(View.GONE);

		} else {
			showDialog(0);
		}
	}

	/**
	 * Callback handed to the ImageLoader for the start image.
	 */
	private TargetSize imageCallback = new CampusTourImageSize(this);

	/**
	 * Build the tour list based on the content downloaded
	 **/
	private void buildTourList() {
		rows = new ArrayList<RowItem>();

		// The first row always comes from the welcome entry with the welcome icon, so list
		// positions run one ahead of tour indexes.
		final RowItem dummyRow = new RowItem();
		dummyRow.setTitle(tourData.getWelcome().getTourName());
		dummyRow.setSubtitle(tourData.getWelcome().getDescription());
		Log.d("TOUR",tourData.getWelcome().getDescription());
		dummyRow.setImage(getResources().getDrawable(DrawableIds.tour_welcome_icon));

		rows.add(dummyRow);
		// Tour rows are added only when there are two or more tours; with exactly one tour the
		// list shows only the welcome row.
		if (tourData.getTours().size() > 1) {

			for (int i = 0; i < tourData.getTours().size(); i++) {

				final RowItem tourRow = new RowItem();
				tourRow.setTitle(tourData.getTours().get(i).getTourName());
				tourRow.setSubtitle(tourData.getTours().get(i).getDescription());

				// Icon fallback: the preloaded icon whose key equals the thumbnail URL, else
				// "tour_default", then replaced by a drawable loaded from that URL whenever the
				// load returns non-null.
				if (iconDrawables
						.containsKey(tourData.getTours().get(i).getThumbnailUrl()))
					tourRow.setImage(iconDrawables.get(tourData.getTours()
							.get(i).getThumbnailUrl()));
				else
					tourRow.setImage(iconDrawables.get("tour_default"));

				final Drawable drawable = AppUtils.loadDrawable(frameActivity, tourData
						.getTours().get(i).getThumbnailUrl());
				if (drawable != null) {
					tourRow.setImage(drawable);
				}

				rows.add(tourRow);
			}
		}

		// create an instance of the RowAdapter
		final RowAdapter adapter = new RowAdapter(this, rows, iconIds);

		// Each view is tagged with its position for onClick and given the same number as its id,
		// which the focus linking below uses.
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, null);
			view.setTag(i);
			Log.d("TOUR",view.getTag().toString());
			view.setOnClickListener(this);
			tourList.addView(view);
			tourList.getChildAt(i).setId(i);

		}
		AppUtils.linkChildFocus(tourList);
		// Focus is linked only when rows exist: the last row is linked with its own id, and the
		// first row's left focus goes to the fixed left-focus view.
		if (!adapter.isEmpty()) {
			linkFocusAll(tourList.getChildAt(adapter.getCount() - 1),
					tourList.getChildAt(adapter.getCount() - 1).getId());
			tourList.getChildAt(0).setNextFocusLeftId(ViewIds.tour_list_left_focus);
		}
	}

	@Override
	public void onClick(View v) {
		Log.d("TOUR",Integer.toString(v.getId()));
		// Unboxes the tag set in buildTourList; tapping the third row gives tag 2, so
		// selectedIndex is 1 and TourList opens for tour 1.
		selectedIndex = (Integer) v.getTag();
		selectedIndex = selectedIndex - 1;
		Intent intent;
		intent = new Intent();
		String modename = null;

		Log.d("CampusTourActivity", "Index" + selectedIndex);
		intent.putExtra("Title",title);
		intent.putExtra("ModuleID", moduleId);
		// The welcome row opens WelcomeTour labeled with the first tour's name and sets no map
		// mode.
		if (selectedIndex == -1) {
			intent.setClass(this, WelcomeTour.class);
			intent.putExtra("indexTitle", tourData.getTours().get(0)
					.getTourName());
		}

		else if (selectedIndex == 0) {
			intent.setClass(this, TourMap.class);
			intent.putExtra("tourIndex", selectedIndex);
			intent.putExtra("Title", tourData.getTours().get(selectedIndex).getTourName());
			modename = tourData.getTours().get(selectedIndex).getNotes();
		} else {
			intent.setClass(this, TourList.class);
			intent.putExtra("Title", tourData.getTours().get(selectedIndex).getTourName());
			intent.putExtra("tourIndex", selectedIndex);
			modename = tourData.getTours().get(selectedIndex).getNotes();
		}

		// A tour's notes, when not null, are saved as the map mode preference before the next
		// screen starts; commit writes it synchronously.
		if (modename != null) {
			SharedPreferences mypreference = frameActivity.getApplicationContext()
					.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mypreference.edit();
			editor.putString("mapMode_tour", modename);
			editor.commit();
		}
		startActivityForResult(intent, 0);
	}

	/**
	 * Upon creation, sets title and layout, and initializes field variables
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.campus_tour);

		// Get the module id passed in by intent.
		moduleId = getIntent().getIntExtra("ModuleID",
				19);
		// A missing title falls back to the string resource; the same title is passed on to every
		// screen onClick starts.
		title = getIntent().getStringExtra("Title");

		if (title == null)
			title = getResources().getString(StringIds.campus_tour_title);

		setTitleText(title);

		container = (LinearLayout) findViewById(ViewIds.tour_container);
		tourImage = (ImageView) findViewById(ViewIds.tour_start_image);

		// Keys are compared with tour thumbnail URLs in buildTourList; "tour_default" is the
		// fallback and reuses the start icon.
		iconDrawables.put("start", AppUtils.getDrawable2(frameActivity,DrawableIds.tour_start_icon));
		iconDrawables.put("welcome", AppUtils.getDrawable2(frameActivity,DrawableIds.tour_welcome_icon));
		iconDrawables.put("restaurants", AppUtils.getDrawable2(frameActivity,DrawableIds.tour_restaurants_icon));
		iconDrawables.put("places", AppUtils.getDrawable2(frameActivity,DrawableIds.tour_places_icon));
		iconDrawables.put("tour_default", AppUtils.getDrawable2(frameActivity,DrawableIds.tour_start_icon));

	}

	/**
	 * Downloads the tour data unless it is already loaded.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Shown on every resume and hidden again in onStatus on success.
		progressBar.setVisibility(View.VISIBLE);

		// check if the tourdata already exists
		if (CampusTourData.getInstance().getTours() == null) {
			// The module id is sent as the mid query parameter of the feed URL.
			final ArrayList<NameValuePair> qParams = new ArrayList<NameValuePair>();
			qParams.add(new BasicNameValuePair("mid", "" + moduleId));
			// Any earlier download is stopped before a new one replaces it.
			if (loader != null) {
				loader.stop();
			}
			// This activity is the status callback, so the download's result arrives in onStatus.
			loader = new DownloadTask(this, "CampusTour_" + moduleId, getResources()
					.getString(StringIds.campus_tour_feed),
					AppUtils.buildFeedUrlWithParams(
							getApplicationContext(),
							StringIds.campus_tour_feed, qParams),
					new TourFeedParser(), true, this);
			loader.start();
		} else {
			// Data already held: builds the screen without downloading.
			onStatus(200);
		}
	}

	/**
	 * Cleanup when we change Activities
	 */
	@Override
	protected void onDestroy() {
		// Call the superclass method
		super.onDestroy();

		// Get rid of the feed data, so if we re-run we'll read in the data
		// again
		tourData = null;
		CampusTourData.clearInstance();

		if (loader != null) {
			loader.stop();
		}

	}

	@Override
	protected void onBackButtonPressed(View v) {
		super.onBackButtonPressed(v);
		// Clearing after super means the next visit downloads the feed again.
		CampusTourData.clearInstance();


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CampusTourData.clearInstance();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Dialog 0 is the download error shown by onStatus and dialog 1 reports low memory, each
		// with its own Ok listener; any other id gives null.
		switch (id) {
		case 0:
			builder.setMessage(
					getResources().getString(StringIds.tour_download_error))
					.setPositiveButton("Ok",
							new CampusTourExitListener(this));

			dialog = builder.create();
			break;
		case 1:
			builder.setMessage(
					"Not enough memory available to perform this operation ")
					.setPositiveButton("Ok",
							new CampusTourCloseListener(this));

			dialog = builder.create();

			break;

		default:
			dialog = null;
		}

		return dialog;
	}

}
