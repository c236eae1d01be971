/*
 * Renders one place's schedule: its location and address lines, its details text, up to two links,
 * and a table of times for each group. onCreate reads the Places from the "place" extra, inflates
 * the layout and sets the title. onResume fills every view, calls showGroups and, when
 * accessibility is on, links focus through the shown fields and on to the first group. The
 * location and address lines become clickable through CampusMapListener only when both latitude
 * and longitude are present.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Model.Schedule.GroupTimes;
import com.talredex.Straxis.FaithService.Model.Schedule.Groups;
import com.talredex.Straxis.FaithService.Model.Schedule.Places;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;

public class FaithScheduleDetails extends BaseFrameActivity {

	/**
	 * One listener instance is shared by all address views; setTextOrHide attaches it only when
	 * cohort is true.
	 */
	private View.OnClickListener linkClickListener = new CampusMapListener(this);

	private LinearLayout container;
	Places place;

	/**
	 * Hides the view when the text is null or empty. Otherwise it sets the text and, when cohort
	 * is true, makes the view clickable with linkClickListener.
	 */
	private void setTextOrHide(final int id, final String s, final Boolean cohort) {
		final TextView tv = (TextView) findViewById(id);
		if (s == null || s.equalsIgnoreCase("")) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setText(s);
			if (cohort) {
				tv.setOnClickListener(linkClickListener);
			}
		}
	}

	/**
	 * Render the schedule groups of a place
	 * 
	 * @param item the place whose groups are shown
	 */
	private void showGroups(final Places item) {
		// The spacer height is 40 scaled by uiScale; for example, a uiScale of 1.5 gives 60
		// pixels.
		int spacer = (int) (40.0f * ApplicationController.uiScale);
		LayoutInflater inflater = LayoutInflater.from(this);

		// Clearing first matters because onResume calls this on every resume; without it the
		// groups and the spacer would be added again each time.
		container.removeAllViews();
		for (Groups group : item.getGroups()) {
			View view = inflater.inflate(LayoutIds.scheduleGroup, null);
			TextView label = (TextView) view.findViewById(ViewIds.scheduleGroupName);
			label.setText(group.getName());
			TableLayout table = (TableLayout) view.findViewById(ViewIds.scheduleGroupTable);

			for (GroupTimes time : group.getTimes()) {
				View row = inflater.inflate(LayoutIds.scheduleTimeRow, null);

				TextView td = (TextView) row.findViewById(ViewIds.scheduleTimeLabel);
				td.setText(time.getLabel());
				// A time row hides its label cell or value cell when that text is empty, so a row
				// can show only the time, or only the label.
				if (!td.getText().equals("")) {
					td.setVisibility(View.VISIBLE);
				} else {
					td.setVisibility(View.GONE);
				}

				td = (TextView) row.findViewById(ViewIds.scheduleTimeValue);
				td.setText(time.getTime());
				if (!td.getText().equals("")) {
					td.setVisibility(View.VISIBLE);
				} else {
					td.setVisibility(View.GONE);
				}

				table.addView(row);

				// Non-empty notes get an extra row right after their time row, with the fixed
				// label "Notes".
				if (time.getNotes() != null && !time.getNotes().equalsIgnoreCase("")) {
					View row2 = inflater.inflate(LayoutIds.scheduleTimeRow, null);
					td = (TextView) row2.findViewById(ViewIds.scheduleTimeLabel);
					td.setText("Notes");
					td = (TextView) row2.findViewById(ViewIds.scheduleTimeValue);
					td.setText(time.getNotes());
					table.addView(row2);
				}
			}
			container.addView(view);
			// Each group view's id is its index in the container: the first group gets 0, the
			// second gets 1, and so on. onResume later puts child 0's id at the end of the focus
			// chain.
			container.getChildAt(container.getChildCount() - 1).setId(
					container.getChildCount() - 1);
		}

		AppUtils.linkChildFocus(container);
		// The guard avoids getChildAt(-1) when the place has no groups. The last group and its id
		// are then passed to linkFocusAll.
		if (container.getChildCount() > 0) {
			linkFocusAll(container.getChildAt(container.getChildCount() - 1), container
					.getChildAt(container.getChildCount() - 1).getId());
		}

		// add an empty spacer
		View spaceView = new View(frameActivity);
		// The spacer is added after focus linking, so it is not among the linked group views and
		// only pads the bottom of the container.
		spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, spacer));
		container.addView(spaceView);

	}

	@Override
	public void onBackButtonPressed(View v) {
		// Report that the back button was pressed
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If place is null, onResume skips all filling and only shows and then hides the progress
		// bar.
		place = (Places) getIntent().getExtras().get("place");
		inflateContent(LayoutIds.scheduleDetails);
		container = (LinearLayout) findViewById(ViewIds.scheduleGroupsContainer);

		String title = getIntent().getStringExtra("Title");
		if (title == null) {
			setTitleRes(StringIds.scheduleTitle);
		} else {
			setTitleText(title);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);
		if (place != null) {
			TextView tvDetails;

			// isMap is true only when both coordinates are non-null; it decides whether the four
			// address views get the map click listener.
			Boolean isMap = (place.getLatitude() != null && place.getLongitude() != null);

			// Location
			setTextOrHide(ViewIds.scheduleLocation, place.getLocation(), isMap);

			// Address 1
			setTextOrHide(ViewIds.scheduleAddress1, place.getAddress1(), isMap);

			// Address 2
			setTextOrHide(ViewIds.scheduleAddress2, place.getAddress2(), isMap);

			//Address 3
			String add3 = "";
			// The third line is built from city, state and zip. For example, "Town", "ST", "12345"
			// gives "Town, ST 12345"; with no city it gives "ST 12345"; with only a zip it gives "
			// 12345"; with none of them it is "" and setTextOrHide hides it.
			if (place.getCity() != null) {
				add3 = place.getCity();
			}
			if (place.getCity() != null && place.getState() != null) {
				add3 += ", ";
			}
			if (place.getState() != null) {
				add3 += place.getState();
			}
			if (place.getZip() != null) {
				add3 += " " + place.getZip();
			}
			setTextOrHide(ViewIds.scheduleCityStateZip, add3, isMap);

			// Details
			tvDetails = (TextView) findViewById(ViewIds.scheduleDetailsText);
			String details = place.getDetails();
			if (details == null || details.equalsIgnoreCase("")) {
				tvDetails.setVisibility(View.GONE);
			} else {
				tvDetails.setText(details);
			}

			// Phone numbers in the details text are made tappable only on devices with telephony.
			if (AppUtils.hasTelephony(frameActivity)) {
				Linkify.addLinks(((TextView) this.findViewById(ViewIds.scheduleDetailsText)),
						Linkify.PHONE_NUMBERS);
			}

			// URLs
			String url1 = place.getUrl1();
			String url2 = place.getUrl2();

			TextView tvUrl1 = (TextView) findViewById(ViewIds.scheduleUrl1);
			TextView tvUrl2 = (TextView) findViewById(ViewIds.scheduleUrl2);
			LinearLayout urlLayout = (LinearLayout) findViewById(ViewIds.scheduleUrlLayout);

			View separator1 = findViewById(ViewIds.scheduleUrlSeparator1);
			View separator2 = findViewById(ViewIds.scheduleUrlSeparator2);
			boolean showUrl1 = (url1 != null) && (!url1.equalsIgnoreCase(""));
			boolean showUrl2 = (url2 != null) && (!url2.equalsIgnoreCase(""));
			// With neither URL, the whole URL row is hidden. With exactly one, both separators and
			// the missing link's view are hidden. With both, everything stays visible.
			if (!showUrl1 && !showUrl2) {
				urlLayout.setVisibility(View.GONE);
			} else if (!showUrl1 || !showUrl2) {
				separator1.setVisibility(View.GONE);
				separator2.setVisibility(View.GONE);
				if (!showUrl1) {
					tvUrl1.setVisibility(View.GONE);
				} else if (!showUrl2) {
					tvUrl2.setVisibility(View.GONE);
				}
			}

			if (showUrl1) {
				// Both URLs use UrlLinkListener.
				tvUrl1.setOnClickListener(new UrlLinkListener(this, url1));
			}
			if (showUrl2) {
				tvUrl2.setOnClickListener(new UrlLinkListener(this, url2));
			}

			showGroups(place);

			if (ApplicationController.checkAccessibilityEnabled()) {
				AppUtils.updateFocusability((ViewGroup) this.findViewById(ViewIds.scheduleDetailsRoot));
				ArrayList<Integer> ids = new ArrayList<Integer>();

				// The ids are added in focus order: location, the address lines, city/state/zip,
				// details, the two URLs, then the first group's id as set in showGroups.
				if (place.getLocation() != null) {
					ids.add(ViewIds.scheduleLocation);
				}
				if (place.getAddress1() != null) {
					ids.add(ViewIds.scheduleAddress1);
				}
				if (place.getAddress2() != null) {
					ids.add(ViewIds.scheduleAddress2);
				}
				if ((place.getCity() != null) || (place.getState() != null) || (place.getZip() != null)) {
					ids.add(ViewIds.scheduleCityStateZip);
				}
				if (place.getDetails() != null) {
					ids.add(ViewIds.scheduleDetailsText);
				}
				if ((place.getUrl1() != null) && !place.getUrl1().equalsIgnoreCase("")) {
					ids.add(ViewIds.scheduleUrl1);
				}
				if ((place.getUrl2() != null) && !place.getUrl2().equalsIgnoreCase("")) {
					ids.add(ViewIds.scheduleUrl2);
				}
				if (container.getChildCount() > 0) {
					ids.add(container.getChildAt(0).getId());
				}

				// The boxed list is copied into a plain int array, sized to however many fields
				// were present, for linkFocusChain.
				int[] idArray = new int[ids.size()];
				int pos = 0;
				for (Integer i : ids) {
					idArray[pos++] = i;
				}
				linkFocusChain(idArray);

			}
		}
		// The spinner is hidden only after all views and groups have been filled in this same
		// call.
		progressBar.setVisibility(View.GONE);
	}
}
