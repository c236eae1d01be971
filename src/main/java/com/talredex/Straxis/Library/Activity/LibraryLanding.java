/*
 * Builds the library landing screen. onCreate inflates the layout, wires the search field and
 * button, applies the list theme resources, and fills iconCache and activityClasses. showData,
 * which receives the sub module data, reads the search and lookup flags and then has buildList
 * turn each active child coded list into a RowItem. Each RowItem is recorded against its SubModule
 * in itemSubModules so the row click listener can find it. startSearch, shared by the
 * editor-action and search-button listeners, opens LibrarySearchResults with the trimmed query and
 * the lookup flag.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Module class for the Library module. Similar to other landing pages, this
 * page's items are assembled from a user-configured list.
 * 
 */
public class LibraryLanding extends AbstractFramedSubModule {
	/* Enables the search field */
	private boolean searchEnabled = false;
	/* Enables the lookup option in search */
	private boolean lookupEnabled = false;
	/* Text field for entering a search query */
	private EditText searchField;
	/* Button that applies a search query */
	private ImageView searchButton;
	/* The container for the list of categories */
	private LinearLayout listContainer;
	/* Layout that contains a search region */
	private RelativeLayout headerLayout;
	/**
	 * Maps a sub module label to its built-in icon; onCreate fills it, and buildList reads it, so
	 * it must be populated before showData runs.
	 */
	protected HashMap<String, Drawable> iconCache = new HashMap<String, Drawable>();
	/* Module id passed on to the sub module activities */
	int moduleId;

	// List text and image
	protected HashMap<String, Class> activityClasses = new HashMap<String, Class>();
	/**
	 * Rows in display order; a row's position here equals its tag and its child index in
	 * listLayout.
	 */
	protected ArrayList<RowItem> items;
	/**
	 * Slots 0 to 2 may be replaced by theme-specific drawables in onCreate, and slots 3 and 4 are
	 * always replaced there.
	 */
	protected int[] iconIds = { DrawableIds.listTitleDrawable,
			DrawableIds.listSubtitleDrawable, DrawableIds.listRowDrawable,
			ColorIds.listArrowColor, ColorIds.defaultTextColor };
	/**
	 * Passed to RowAdapter in buildList; onCreate overwrites all five entries with
	 * library-specific color names.
	 */
	protected String[] colorNames = { "black", "black", "black", "black",
			"black" };
	protected LinearLayout listLayout;

	/**
	 * Keyed by RowItem identity; buildList clears it each time the list is rebuilt.
	 */
	protected Map<RowItem, SubModule> itemSubModules = new HashMap<RowItem, SubModule>();

	/*
	 * Lets the row click listener reach the inherited check.
	 */
	static boolean isHandledAsPdf(String url) {
		// The check is inherited, and this static wrapper lets the row click listener in the same
		// package reach it.
		return isPdf(url, false);
	}

	/**
	 * Determines which options to enable for library searching
	 * 
	 * @param parser
	 */
	private void readSearchFlags(SubModuleData parser) {
		// Read in active search flags for search and lookup
		for (SubModule activeChild : parser.getSubModules()) {
			// Labels match case-insensitively, and the flags are only ever set to true here, so
			// once one is enabled it stays enabled for the activity's lifetime.
			if (activeChild.getLabel().equalsIgnoreCase("library_search")) {
				if (activeChild.isActive()) {
					searchEnabled = true;
				}
			} else if (activeChild.getLabel().equalsIgnoreCase(
					"library_lookup")) {
				if (activeChild.isActive()) {
					lookupEnabled = true;
				}
			}
		}

	}
	
	/**
	 * Rebuilds items and itemSubModules from the data and adds one view per row to listLayout,
	 * which showData must have created first.
	 */
	private void buildList(SubModuleData parser) {
		items = new ArrayList<RowItem>();
		// Cleared along with replacing items, so RowItems from an earlier build do not stay
		// mapped.
		itemSubModules.clear();

		for (SubModule activeChild : parser.getSubModules()) {
			if (activeChild != null) {
				if (activeChild.isActive()) {
					if (activeChild.getCode().equalsIgnoreCase("list")) {
						RowItem item = new RowItem();
						item.setTitle(activeChild.getUrl());
						// Default Icon
						if (this.iconCache.containsKey(activeChild.getLabel())) {
							item.setImage(this.iconCache.get(activeChild
									.getLabel()));
						} else {
							item.setImage(this.iconCache.get("library_default"));
						}

						// A configured image replaces the default icon
						Drawable image = null;
						// The subtitle is treated as an image source; when loadDrawable returns
						// null, the cached icon set above stays.
						String socialUrl = activeChild.getSubtitle();

						image = AppUtils.loadDrawable(
								frameActivity, socialUrl);

						if (image != null) {
							item.setImage(image);
						}

						items.add(item);
						this.itemSubModules.put(item, activeChild);
					}
				}
			}
		}
		
		// The adapter serves only as a view factory, so every row view is created at once and
		// added directly to listLayout.
		RowAdapter adapter = new RowAdapter(LibraryLanding.this, items,
				colorNames);


		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, null);
			// The index tag is what LandingItemClickListener reads; for example, the third row
			// gets tag 2.
			v.setTag(i);
			v.setOnClickListener(new LandingItemClickListener(this));
			listLayout.addView(v);
			// listLayout is newly created in showData, so child i is the row just added and its id
			// becomes i.
			listLayout.getChildAt(i).setId(i);
		}
		
		AppUtils.linkChildFocus(listLayout);
		// With no rows, getChildAt(getCount() - 1) would be getChildAt(-1), which yields null, and
		// calling getId on it would throw.
		if (!adapter.isEmpty()) {
			linkFocusAll(
					listLayout.getChildAt(adapter.getCount() - 1),
					listLayout.getChildAt(adapter.getCount() - 1).getId());
		}
        

	}


	/**
	 * Specifies the default param of the feed this module receives
	 */
	@Override
	protected final String getDefaultParam() {
		return "23";
	}
	
	/**
	 * Builds the list once the sub module data has been received.
	 * 
	 * @param parser
	 *            the sub module data
	 */
	@Override
	protected final void showData(SubModuleData parser) {

		// Clearing first and creating a new listLayout below keeps repeated showData calls from
		// stacking lists.
		listContainer.removeAllViews();

		// 10dp converted with the display density; at density 2.0, leftright is 20 px and topbot
		// is 40 px.
		int leftright = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());

		int topbot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				20, getResources().getDisplayMetrics());

		
		listLayout = new LinearLayout(this);
		listLayout.setId(ViewIds.libraryListLayout);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listLayout.setLayoutParams(lp);
        listLayout.setPadding(leftright, topbot, leftright, 0);
        
        // The flags must be read before the header check below, and buildList runs only after
        // listLayout exists because it adds its rows to it.
        readSearchFlags(parser);
        buildList(parser);

        listContainer.addView(listLayout);
        // This is for when there is no search field
		if (searchEnabled) {
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			// Without the search header the top padding doubles, to 40dp instead of 20dp, or 80 px
			// at density 2.0.
			listLayout.setPadding(leftright, topbot*2, leftright, 0);
		}

		this.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Specifies the default title of the module this activity represents
	 */
	@Override
	protected final String getDefaultTitle() {
		return this.getResources().getString(StringIds.libraryTitle);
	}

	/*
	 * Starts a new activity with a search request. Will not initiate unless the
	 * target query has at least 3 characters
	 */
	protected final void startSearch() {
		// The keyboard is hidden before the length check, so it closes even when the query is
		// rejected.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

		// The length is measured before trimming, so "  ab" (four characters) passes and "ab" is
		// sent.
		if (searchField.getText().toString().length() >= 3) {
			Intent newIntent = new Intent(this, LibrarySearchResults.class);
			newIntent.putExtra("query", searchField.getText().toString()
					.trim());
			// Lets the results screen know whether the lookup option was enabled in the sub module
			// data.
			newIntent.putExtra("isLookupEnabled", lookupEnabled);
			startActivity(newIntent);
		} else {
			Toast.makeText(
					this,
					"Please enter 3 or more characters to search",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        inflateContent(LayoutIds.libraryLanding);

		// The launching intent must carry extras, since getExtras() is dereferenced; a missing
		// ModuleID reads as 0.
		moduleId = getIntent().getExtras().getInt("ModuleID");
		headerLayout = (RelativeLayout) this.baseLayout
				.findViewById(ViewIds.librarySearchHeader);

		if (demoMode) {
			this.baseLayout.setBackgroundDrawable(this.getResources()
					.getDrawable(android.R.color.white));
		}

		// choose list icons according to the theme flags
		if (this.getResources().getString(StringIds.customListColors)
				.equals("false")) {
			// These list theme drawables are chosen only when custom list colors are off.
			boolean condition1 = this.getResources().getString(
					StringIds.primaryListTheme).equals("true");
			boolean condition2 = this.getResources().getString(
					StringIds.secondaryListTheme).equals("true");
			// If both theme flags are true they cancel each other, so true and true gives the
			// standard set, the same as false and false.
			if (condition1 && condition2) {
				condition1 = condition2 = false;
			}
			iconIds[0] = (condition1 ? DrawableIds.listTitlePrimary
					: (condition2 ? DrawableIds.listTitleSecondary : DrawableIds.listTitleStandard));
			iconIds[1] = (condition1 ? DrawableIds.listSubtitlePrimary
					: (condition2 ? DrawableIds.listSubtitleSecondary : DrawableIds.listSubtitleStandard));
			iconIds[2] = (condition1 ? DrawableIds.listRowPrimary
					: (condition2 ? DrawableIds.listRowSecondary : DrawableIds.listRowStandard));
		}

		// Slots 3 and 4 are set whatever the theme flags say.
		iconIds[3] = ColorIds.libraryArrowColor;
		iconIds[4] = ColorIds.libraryOutlineColor;

		// These names reach RowAdapter in buildList, so they must be in place before showData
		// runs.
		colorNames[0] = "librarylist_title_color";
		colorNames[1] = "librarylist_subtitle_color";
		colorNames[2] = "librarylist_row_color";
		colorNames[3] = "librarylist_arrow_color";
		colorNames[4] = "librarylist_outline_color";

		setTitleText(this.title);

		searchField = (EditText) this.findViewById(ViewIds.librarySearchField);
		searchButton = (ImageView) this.findViewById(ViewIds.librarySearchButton);

		searchField.setCursorVisible(true);
		searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchField.setInputType(InputType.TYPE_CLASS_TEXT);

		searchField.setOnEditorActionListener(new LandingEditorActionListener(
				this));

		searchButton.setOnClickListener(new LandingSearchClickListener(this));

		// Keeps the soft keyboard closed when the screen opens, even though the search field can
		// take focus.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		listContainer = (LinearLayout) this.findViewById(ViewIds.libraryListContainer);

		ImageView searchIcon = (ImageView) findViewById(ViewIds.librarySearchIcon);

		// On high-density devices the search icon is redrawn at 1.7 times its bitmap size; the
		// cast requires the layout to give it a BitmapDrawable.
		if (ApplicationController.isHighDensityDevice) {
			searchIcon.setImageDrawable(AppUtils.scaleBitmapDrawable(
					frameActivity,
					((BitmapDrawable) searchIcon.getDrawable()).getBitmap(), 1.7));
		}

		// Keys are sub module labels and are compared exactly by the containsKey check in
		// buildList.
		this.iconCache.put("library_hours", AppUtils.loadDrawableResource(
				frameActivity, DrawableIds.libraryHoursIcon));

		this.iconCache.put("library_news", AppUtils.loadDrawableResource(
				frameActivity, DrawableIds.libraryNewsIcon));

		this.iconCache.put("library_events", AppUtils.loadDrawableResource(
				frameActivity, DrawableIds.libraryEventsIcon));

		this.iconCache.put("library_information", AppUtils.loadDrawableResource(
				frameActivity, DrawableIds.libraryInformationIcon));

		this.iconCache.put("library_staticpage_asklibrarian",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.askLibrarianIcon));

		// Some labels share an icon: the hours link reuses the hours icon, and both home labels
		// use the home icon.
		this.iconCache.put("library_link_hours",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryHoursIcon));

		this.iconCache
				.put("library_link_home",
						AppUtils.loadDrawableResource(frameActivity,
								DrawableIds.libraryHomeIcon));

		this.iconCache.put("library_link_research",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryResearchIcon));

		this.iconCache.put("library_facebook",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryFacebookIcon));

		this.iconCache.put("library_twitter",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryTwitterIcon));

		this.iconCache.put("library_directory",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryDirectoryIcon));

		this.iconCache
				.put("library_home",
						AppUtils.loadDrawableResource(frameActivity,
								DrawableIds.libraryHomeIcon));

		this.iconCache.put("library_search_link",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.librarySearchLinkIcon));

		this.iconCache.put("library_blog",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryBlogIcon));

		// Fallback used by buildList for labels with no entry of their own; it reuses the research
		// icon.
		this.iconCache.put("library_default",
				AppUtils.loadDrawableResource(frameActivity,
						DrawableIds.libraryResearchIcon));

		// Only library_information is routed through activityClasses, so LandingItemClickListener
		// opens whatever class identityActivity returns for LibraryContact.
		this.activityClasses.put("library_information", ApplicationController
				.identityActivity(ApplicationController
						.identityActivity(LibraryContact.class)));

		AppUtils.setFocusableRecursive(frameActivity, searchButton);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the query whenever the screen returns to the foreground, so coming back from the
		// results shows an empty field.
		searchField.setText("");
	}

}
