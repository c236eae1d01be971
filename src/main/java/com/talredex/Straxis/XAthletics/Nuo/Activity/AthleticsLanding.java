/*
 * Builds the athletics landing screen for one campus: a column of module rows, an optional bar of
 * social buttons, and campus-specific logo, background and row images. onResume downloads the
 * campus feed into campusStore when the campus selection has changed or no categories are held,
 * and otherwise redraws at once through onStatus(200). showData derives a campus offset from the
 * lowest campus code, applies the matching images and rebuilds every row and button from the
 * sub-module data. Picking a campus in the chooser stores its ID, clears cache and changes
 * campusSelection, so the onResume that follows the result reloads.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XAthletics.Activity.Athletics;
import com.talredex.Straxis.XAthletics.Activity.AthleticsCampusChooser;
import com.talredex.Straxis.XAthletics.Activity.SportsHeadlines;
import com.talredex.Straxis.XAthletics.Model.Campus;
import com.talredex.Straxis.XAthletics.parser.CampusParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AthleticsLanding extends AbstractFramedSubModule {


	private static final String TAG = "AthleticsLanding";
	private ScrollView scrollView;
	private LinearLayout socialRow;
	private ImageView logoView;
	private RelativeLayout backgroundLayout;
	private boolean isTablet;
	
	ArrayList<SubModule> topNavModules = new ArrayList<SubModule>();
	private List<SubModule> socialModules = new ArrayList<SubModule>();
	/**
	 * Maps each module row to its sub module; buildModuleRows clears and refills it on every
	 * build.
	 */
	Map<RowItem, SubModule> rowItemToModule = new HashMap<RowItem, SubModule>();

	private LinearLayout moduleColumn;
	private DownloadTask feedRetriever;
	private CampusParser campusStore;
	/**
	 * Entries 0-2 are the top, middle and bottom row drawables, 3-4 the arrow and outline colors;
	 * onCreate sets them and applyCampusImages later replaces 0-2.
	 */
	protected int[] rowIconIds = { DrawableIds.initialTopRow, DrawableIds.initialMiddleRow,
			DrawableIds.initialBottomRow, ColorIds.initialArrowColor, ColorIds.initialOutlineColor };
	/**
	 * Theme color keys in the same order as rowIconIds, set in onCreate and passed to RowAdapter.
	 */
	protected String[] rowColorKeys = { "black", "black", "black", "black",
			"black" };
	/**
	 * Row icons keyed by module label, with the campus offset appended when several campuses
	 * exist.
	 */
	protected HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();
	protected HashMap<String, Drawable> socialDrawableCache = new HashMap<String, Drawable>();
	protected HashMap<String, Class> activityClasses = new HashMap<String, Class>();
	ArrayList<RowItem> rowItems;
	private boolean socialHidden;
	/**
	 * The campus to load; onResume compares it with lastLoadedCampus to decide whether the held
	 * categories are stale.
	 */
	String campusSelection = "";
	private String savedCampusId;
	private String lastLoadedCampus = "";
	/**
	 * Campus ID minus minCampusId; used as the suffix of resource names and cache keys.
	 */
	private int campusOffset;
	private int campusCount;
	// lowest campus ID, used to derive the offset of the per-campus images
	private int minCampusId = 0;
	private int totalCampuses = 0;

	int moduleId6;

	/**
	 * With socialFlag true (social bar hidden) every module except topnav becomes a row, so social
	 * links move into the list; otherwise only modules with code list do.
	 */
	private void buildModuleRows(SubModuleData subModuleData, boolean socialFlag) {
		rowItems = new ArrayList<RowItem>();
		rowItemToModule.clear();
		for (SubModule module : subModuleData.getSubModules()) {
			if (module.getCode().equals("list") || socialFlag) {

				if (module.getCode().equals("topnav"))
					continue;

				RowItem rowItem = new RowItem();
				Resources res = getResources();
				Drawable drawable;

				// Counts 1, 3, 8 and 16 pick their own icons; any other count gets the headlines
				// icon.
				switch (module.getCount()) {
				case 1:
					drawable = res.getDrawable(DrawableIds.headlinesIcon);
					break;
				case 3:
					drawable = res.getDrawable(DrawableIds.eventsIcon);
					break;
				case 8:
					drawable = res.getDrawable(DrawableIds.scoresIcon);
					break;
				case 16:
					drawable = res.getDrawable(DrawableIds.directionsIcon);
					break;
				default:
					drawable = res.getDrawable(DrawableIds.headlinesIcon);
					break;
				}

				rowItem.setImage(drawable);
				rowItem.setTitle(module.getUrl());

				// Example: label athletics_events with 3 campuses and campusOffset 2 gives key
				// athletics_events2; with one campus or offset 0 the key is the bare label.
				String drawableKey = module.getLabel()
						+ ((campusCount > 1 && campusOffset > 0) ? campusOffset
								: "");
				// Lookup order is module cache, then the social cache only when socialFlag is set,
				// then athletics_default; a drawable named by the module's subtitle, when AppUtils
				// loads one, overrides all of these.
				if (drawableCache.containsKey(drawableKey)) {
					rowItem.setImage(drawableCache.get(drawableKey));
				} else if (socialFlag
						&& socialDrawableCache.containsKey(drawableKey)) {
					rowItem.setImage(socialDrawableCache.get(drawableKey));
				} else {
					rowItem.setImage(drawableCache.get("athletics_default"));
				}

				Drawable d = AppUtils.loadDrawable(frameActivity, module.getSubtitle());
				if (d != null) {
					rowItem.setImage(d);
				}

				rowItems.add(rowItem);
				rowItemToModule.put(rowItem, module);
			}
		}

		RowAdapter rowAdapter = new RowAdapter(this, rowItems, rowColorKeys);
		View v;
		for (int i = 0; i < rowAdapter.getCount(); i++) {
			v = rowAdapter.getView(i, null, null);
			v.setTag(i);
			v.setOnClickListener(new LandingModuleClickListener(this));
			moduleColumn.addView(v);
			// Ids equal the row index because showData creates moduleColumn empty before this
			// call.
			moduleColumn.getChildAt(i).setId(i);
		}

		AppUtils.linkChildFocus(moduleColumn);
		// Focus wiring starts from the last row and is skipped with no rows, since getChildAt
		// would return null.
		if (!rowAdapter.isEmpty()) {
			linkFocusAll(
					moduleColumn.getChildAt(rowAdapter.getCount() - 1),
					moduleColumn.getChildAt(rowAdapter.getCount() - 1).getId());
		}
	}

	/**
	 * Phones always use the unsuffixed resources; on tablets offset 2 selects athleticstoprow2,
	 * athleticsmiddlerow2 and so on, overwriting the row drawables chosen in onCreate.
	 */
	private void applyCampusImages(int offset) {
		if (!isTablet) {
			offset = 0;
		}

		int campusTopRow = getResources().getIdentifier(
				"athleticstoprow" + (offset > 0 ? offset : ""), "drawable",
				getApplicationContext().getPackageName());
		rowIconIds[0] = campusTopRow;

		int campusMidRow = getResources().getIdentifier(
				"athleticsmiddlerow" + (offset > 0 ? offset : ""), "drawable",
				getApplicationContext().getPackageName());
		rowIconIds[1] = campusMidRow;

		int campusBotRow = getResources().getIdentifier(
				"athleticsbottomrow" + (offset > 0 ? offset : ""), "drawable",
				getApplicationContext().getPackageName());
		rowIconIds[2] = campusBotRow;
		
		int campusLogo = getResources().getIdentifier(
				"athleticslogo" + (offset > 0 ? offset : ""), "drawable",
				getApplicationContext().getPackageName());
		
		// On high-density screens the scaled logo becomes the background; otherwise the campus
		// logo resource is used only when AppUtils loads no athleticslogo.png.
		if (ApplicationController.isHighDensityDevice)
		{
			logoView.setBackgroundDrawable(AppUtils.getScaledDrawable(
					frameActivity, campusLogo));
		}
		else {
			if (AppUtils.loadDrawable(frameActivity, "athleticslogo.png") == null)
				logoView.setImageResource(campusLogo);
		}

		int campusBackground = getResources().getIdentifier(
				"athleticsbackground" + (offset > 0 ? offset : ""), "drawable",
				getApplicationContext().getPackageName());

		// An athleticsbackground.png loaded through AppUtils takes priority over the campus
		// background resource.
		if (AppUtils.loadDrawable(frameActivity, "athleticsbackground.png") == null)
			backgroundLayout.setBackgroundResource(campusBackground);
		else
			backgroundLayout.setBackgroundDrawable(AppUtils.loadDrawable(frameActivity,
					"athleticsbackground.png"));
	}

	/**
	 * One listener instance is shared by all social buttons; each button's tag carries its own
	 * module.
	 */
	private View.OnClickListener socialClickListener = new SubModuleClickListener(this);

	private void buildSocialRow(SubModuleData subModulesData) {
		// Built buttons are kept; showData clears socialModules first, so each redraw rebuilds the
		// bar.
		if (!socialModules.isEmpty()) {
			return;
		}
		for (SubModule module : subModulesData.getSubModules()) {
			if (module.getCode().equals("social"))
				socialModules.add(module);
		}

		int padding = AppUtils.dpToPx(frameActivity, 10);
		// Half the 10dp margin, e.g. 30px becomes 15px, used as the inner padding of each button.
		int padHalf = padding >> 1;

		for (int i = 0; i < socialModules.size(); i++) {
			ImageView imageView = new ImageView(this);

			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(padding, 0, 0, 0);

			imageView.setLayoutParams(llp);
			String key = socialModules.get(i).getLabel()
					+ ((campusCount > 1 && campusOffset > 0) ? campusOffset : "");
							
			imageView.setBackgroundDrawable(getResources().getDrawable(
					DrawableIds.socialButtonBackground));
			imageView.setPadding(padHalf, padHalf, padHalf, padHalf);

			BitmapDrawable bd;
			// Unknown labels, including campus-suffixed ones, fall back to the youtube icon; the
			// cast expects cached entries to be BitmapDrawables.
			if (socialDrawableCache.containsKey(key)) {
				bd = (BitmapDrawable) socialDrawableCache.get(key);
			} else {
				bd = (BitmapDrawable) socialDrawableCache
						.get("athletics_youtube");
			}
			if (ApplicationController.isHighDensityDevice)
				bd = AppUtils.scaleDrawable(frameActivity, bd);

			imageView.setImageDrawable(bd);

			// set social media row color ...
			int color = ThemeManager.getColor("athletics_social_bg_color");
			// Only the button background is tinted with the theme color; the icon set as the image
			// keeps its own colors.
			imageView.getBackground().setColorFilter(color,
					PorterDuff.Mode.SRC_ATOP);
			imageView.setTag(socialModules.get(i));

			imageView.setOnClickListener(socialClickListener);
			imageView.setContentDescription(socialModules.get(i).getUrl());
			socialRow.addView(imageView);
			// Ids start at 100 so they stay apart from the module row ids 0..n-1 used in the focus
			// links.
			socialRow.getChildAt(i).setId(i + 100);
		}
	}

	@Override
	protected final String getDefaultParam() {
		return "2";
	}

	private void collectTopNavModules(SubModuleData data) {
		// Fills at most once per showData, which clears the list before calling; only active
		// topnav modules are kept.
		if (!topNavModules.isEmpty()) {
			return;
		}

		for (SubModule module : data.getSubModules()) {
			if (module.getCode().equals("topnav") && module.isActive()) {
				topNavModules.add(module);
			}
		}
	}

	@Override
	protected final void onSetupView(View v) {		
		// The chooser receives the parsed campuses; onActivityResult then looks for a result code
		// of 1001.
		Intent campusIntent = new Intent(this, AthleticsCampusChooser.class);
		campusIntent.putParcelableArrayListExtra("campuses", campusStore.getCampuses());
		startActivityForResult(campusIntent, 1001);
	}

	@Override
	protected final void showData(SubModuleData subModuleData) {
		// Each call rebuilds the screen from scratch: scroll content, social bar, top-nav list and
		// module column.
		scrollView.removeAllViews();

		final int TOP_PADDING = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		final int MAX_PADDING = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics());

		final int FILL_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;
		final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;

		final int SOCIAL_BAR_HEIGHT = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
						.getDisplayMetrics());

		// Expanded data seeds the campus state: minCampusId becomes the smallest campus code and
		// the data's index is both the selection and the base of the offset. Example: codes 5, 7,
		// 9 with index 7 give minCampusId 5, campusSelection 7 and campusOffset 2.
		if (subModuleData.isExpanded()) {
			campusCount = subModuleData.getCampuses().size();

			for (Campus element : subModuleData.getCampuses()) {
				// A zero minCampusId counts as unset, so the first code seeds it.
				if(minCampusId==0)
					minCampusId = Integer.parseInt(element.getCode());

				if (Integer.parseInt(element.getCode()) < minCampusId)
					minCampusId = Integer.parseInt(element.getCode());
			}
			
			totalCampuses = subModuleData.getIndex();
			
			campusSelection = "" +totalCampuses;
			campusOffset = totalCampuses - minCampusId;
		}
		
		// A nonzero index recomputes the offset even for data that is not expanded, against the
		// minCampusId kept from earlier calls.
		if (subModuleData.getIndex() != 0) {
			campusOffset = subModuleData.getIndex() - minCampusId;
			if(!ApplicationController.debugDumpEnabled) {
				applyCampusImages(campusOffset);
			}
		}
		
		socialModules.clear();
		socialRow.removeAllViews();
		topNavModules.clear();

		moduleColumn = new LinearLayout(this);
		moduleColumn.setOrientation(LinearLayout.VERTICAL);
		moduleColumn.setLayoutParams(new ViewGroup.LayoutParams(FILL_PARENT, WRAP_CONTENT));

		LinearLayout bottomLayout = new LinearLayout(this);
		bottomLayout.setLayoutParams(new ViewGroup.LayoutParams(FILL_PARENT, SOCIAL_BAR_HEIGHT));
		
		LinearLayout container = new LinearLayout(this);
		
		// While debug dumping is on, campus images stay as onCreate set them.
		if(!ApplicationController.debugDumpEnabled) {
			applyCampusImages(campusOffset);
		}

		collectTopNavModules(subModuleData);
		// The social bar needs both getTotal and getScore of at least 3; otherwise socialHidden
		// makes buildModuleRows list every non-topnav module, social ones included.
		if ((subModuleData.getTotal()) < 3 || subModuleData.getScore() < 3) {
			socialHidden = true;
		} else {
			socialHidden = false;
			buildSocialRow(subModuleData);// we build social row only if minimal requirement is met
		}

		buildModuleRows(subModuleData, socialHidden);

		container.setOrientation(LinearLayout.VERTICAL);
		container.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		container.setLayoutParams(new ViewGroup.LayoutParams(FILL_PARENT, WRAP_CONTENT));
		moduleColumn.setPadding(MAX_PADDING, TOP_PADDING, MAX_PADDING, 0);

		socialRow.setVisibility(LinearLayout.VISIBLE);

		// bottomLayout is an empty 40dp spacer below the module rows.
		container.addView(moduleColumn);
		container.addView(bottomLayout);

		// With more than one campus the search field is relabelled Campuses and shown along with
		// the back button.
		if (campusStore.getCampuses() != null && campusStore.getCampuses().size() > 1) {
			searchField.setText("Campuses");
			searchField.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.VISIBLE);
		}

		scrollView.addView(container);
		scrollView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(LinearLayout.GONE);
		// The last social button leads focus to the first module row, and the first social
		// button's left goes to the home button.
		if(ApplicationController.checkAccessibilityEnabled())
		{
			AppUtils.linkChildFocus(socialRow);
			if (!socialModules.isEmpty()) {
				linkFocusChain(new int[] { socialRow
						.getChildAt(socialRow.getChildCount() - 1).getId(),
						moduleColumn.getChildAt(0).getId() });
				socialRow.getChildAt(0).setNextFocusLeftId(ViewIds.headerHomeButton);
			}

			// When the campus header is shown, the first item (a social button if any, else the
			// first module row) links left and up to the back button, and the campus button links
			// down to it.
			if (searchField.getVisibility() == View.VISIBLE) {
				((!socialModules.isEmpty()) ? socialRow : moduleColumn)
						.getChildAt(0).setNextFocusLeftId(ViewIds.headerBackButton);
				((!socialModules.isEmpty()) ? socialRow : moduleColumn)
						.getChildAt(0).setNextFocusUpId(ViewIds.headerBackButton);
				findViewById(ViewIds.headerCampusButton).setNextFocusDownId(
						(!socialModules.isEmpty()) ? socialRow.getChildAt(0).getId()
								: moduleColumn.getChildAt(0).getId());
			}
		}
	}

	@Override
	protected final String getDefaultTitle() {
		return getResources().getString(StringIds.athleticsTitle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// result of the campus chooser
		if (resultCode == 1001) {
			Log.d(TAG, "in result chooser ");
			SharedPreferences prefs = frameActivity.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
			// The chosen campus ID is read from shared preferences, not from the result intent.
			savedCampusId = prefs.getString("athleticsCampusID", "none");
			if (!savedCampusId.equals("none"))// don't do anything if nothing was chosen
			{
				if (!lastLoadedCampus.equals(savedCampusId)) { // reload only if the campus changed
					// Changing campusSelection and clearing cache make the onResume that follows
					// this callback download the new campus. Example: ID 9 with minCampusId 5
					// gives offset 4.
					campusSelection = savedCampusId;
					campusOffset = Integer.parseInt(savedCampusId) - minCampusId;
	
					setCampusId(campusSelection);
					cache = null;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.athleticsLanding);
		
		moduleId6 = getIntent().getExtras().getInt("ModuleID");
		
		scrollView = (ScrollView) findViewById(ViewIds.athleticsScroll);
		scrollView.setVisibility(View.INVISIBLE);

		socialRow = (LinearLayout) findViewById(ViewIds.athleticsSocialRow);
		logoView = (ImageView)findViewById(ViewIds.athleticsLogo);
		backgroundLayout = (RelativeLayout) findViewById(ViewIds.athleticsBackground);
		
		if (ApplicationController.isHighDensityDevice)
		{
			logoView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,AppUtils.getScaledDrawable(frameActivity, DrawableIds.athleticsLogo)));
		}

		// Unless custom row images are configured, row drawables follow the client flavour:
		// mobile, alternate, else standard.
		if (getResources().getString(StringIds.customRowImages).equals("false")) {
			boolean isMobileClient = getResources().getString(StringIds.mobileClient).equals("true");
			boolean isAlternateClient = getResources().getString(StringIds.alternateClient).equals("true");
			// both set means neither style applies
			if (isMobileClient && isAlternateClient) {
				isAlternateClient = false;
				isMobileClient = false;
			}

			rowIconIds[0] = isMobileClient ? DrawableIds.mobileTopRow
					: isAlternateClient ? DrawableIds.alternateTopRow : DrawableIds.standardTopRow;
			rowIconIds[1] = isMobileClient ? DrawableIds.mobileMiddleRow
					: isAlternateClient ? DrawableIds.alternateMiddleRow : DrawableIds.standardMiddleRow;
			rowIconIds[2] = isMobileClient ? DrawableIds.mobileBottomRow
					: isAlternateClient ? DrawableIds.alternateBottomRow : DrawableIds.standardBottomRow;
		}


		// auto add on the color mappings
		rowIconIds[3] = ColorIds.athleticsArrowColor;
		rowIconIds[4] = ColorIds.athleticsOutlineColor;

		rowColorKeys[0] = "athleticslist_title_color";
		rowColorKeys[1] = "athleticslist_subtitle_color";
		rowColorKeys[2] = "athleticslist_row_color";
		rowColorKeys[3] = "athleticslist_arrow_color";
		rowColorKeys[4] = "athleticslist_outline_color";

		campusStore = new CampusParser();
		Resources resources = getResources();
		isTablet = resources.getBoolean(BoolIds.isTablet);

		setTitleText(title);

		// Keys match module labels as built in buildModuleRows; campus-suffixed keys are absent,
		// so such rows get athletics_default unless their subtitle names a drawable.
		drawableCache.put("athletics_headlines",
				AppUtils.getDrawable2(frameActivity, DrawableIds.headlinesIcon));
		drawableCache.put("athletics_sports",
				AppUtils.getDrawable2(frameActivity, DrawableIds.sportsIcon));
		drawableCache.put("athletics_events",
				AppUtils.getDrawable2(frameActivity, DrawableIds.eventsIcon));
		drawableCache.put("subfeature_fanzone",
				AppUtils.getDrawable2(frameActivity, DrawableIds.fanzoneIcon));
		drawableCache.put("subfeature_tickets",
				AppUtils.getDrawable2(frameActivity, DrawableIds.ticketsIcon));
		drawableCache.put("athletics_combinedsched",
				AppUtils.getDrawable2(frameActivity, DrawableIds.eventsIcon));
		drawableCache.put("athletics_blog",
				AppUtils.getDrawable2(frameActivity, DrawableIds.blogIcon));
		drawableCache.put("athletics_default",
				AppUtils.getDrawable2(frameActivity, DrawableIds.defaultModuleIcon));

		socialDrawableCache.put("athletics_facebook",
				AppUtils.getDrawable2(frameActivity, DrawableIds.facebookIcon));
		socialDrawableCache.put("athletics_twitter",
				AppUtils.getDrawable2(frameActivity, DrawableIds.twitterIcon));
		socialDrawableCache.put("athletics_flickr",
				AppUtils.getDrawable2(frameActivity, DrawableIds.flickrIcon));
		socialDrawableCache.put("athletics_youtube",
				AppUtils.getDrawable2(frameActivity, DrawableIds.youtubeIcon));
		socialDrawableCache.put("athletics_pinterest",
				AppUtils.getDrawable2(frameActivity, DrawableIds.pinterestIcon));
		socialDrawableCache.put("athletics_instagram",
				AppUtils.getDrawable2(frameActivity, DrawableIds.instagramIcon));
		getApplication();
		// Module labels mapped to activity classes, each resolved through
		// ApplicationController.identityActivity.
		activityClasses.put("athletics_sports",
				ApplicationController.identityActivity(Athletics.class));
		activityClasses.put("athletics_headlines",
				ApplicationController.identityActivity(SportsHeadlines.class));
		activityClasses.put("athletics_directions",
				ApplicationController.identityActivity(AthleticsDirections.class));
		activityClasses.put("athletics_combinedsched",
				ApplicationController.identityActivity(SportsSchedule.class));

	}
	
	/**
	 * The campus feed's result redraws the screen only once the sub modules are in; until then the
	 * sub-module result draws it, with the campuses already loaded.
	 */
	final void onCampusFeedLoaded(int status) {
		// cache is null right after a campus change in onActivityResult, so this callback draws
		// nothing then.
		if (cache != null && !cache.getSubModuleData().getSubModules().isEmpty()) {
			onStatus(status);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The progress bar stays visible until showData hides it.
		progressBar.setVisibility(View.VISIBLE);

		String job;

		// A changed campus discards the held categories, which forces the download below; on the
		// first resume both strings are empty, so the category count decides alone.
		if (!lastLoadedCampus.equals(campusSelection)) {
			lastLoadedCampus = campusSelection;
			campusStore.getCategories().clear();
		}

		// An empty selection or none loads the default feed without a CampusId parameter.
		if ((campusSelection != null) && (campusSelection.length() > 0)
				&& !campusSelection.equals("none")) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("CampusId", campusSelection));

			job = AppUtils.buildFeedUrlWithParams(this, StringIds.athleticsFeedUrl, params);
			if(!ApplicationController.debugDumpEnabled) {
				applyCampusImages(campusOffset);
			}
			
		} else {
			job = AppUtils.buildFeedUrl(this, StringIds.athleticsFeedUrl);
		}

		// A fresh parser replaces the old one and any running download is stopped, so late results
		// from the previous campus land in the discarded parser; the task name includes the
		// campus.
		if (campusStore.getCategories().size() == 0) {
			campusStore = new CampusParser();
			if (feedRetriever != null) {
				feedRetriever.stop();
			}
			feedRetriever = new DownloadTask(this, "Athletics_" + campusSelection, null,
					job, campusStore, false, new CampusFeedCallback(this));
			feedRetriever.start();
		} else {
			// Categories already held redraw immediately without a request.
			onStatus(200);
		}

	}
}
