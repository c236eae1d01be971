package com.talredex.Straxis.Info.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BGService.Service.BGService;
import com.talredex.Straxis.Common.ShareDataProvider;
import com.talredex.Straxis.Config.feed.ConfigFeedParser;
import com.talredex.Straxis.District.Activity.DistrictCategoryActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.GCM.PushRegistrationTask;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Settings.choice.SegmentChoiceDialog;
import com.talredex.Straxis.Settings.choice.SelectionListener;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Info.java : shows the app information, the terms and details links and the
 * list of configured info sub-modules.
 */
public class Info extends AbstractFramedSubModule {

	private Activity activity3;
	private boolean pushEnabled;

	private LinearLayout container, listLayout;
	private TextView detailsView, copyrightView;
	protected ConfigFeedParser config;
	TextView termsView;
	/**
	 * Holds one user type or several joined by commas. It is read from the "usertype" preference
	 * in onResume, rewritten by UserTypeChangeListener and passed to registerPush.
	 */
	String userType = "";
	private int padding;
	SegmentChoiceDialog userTypeSelector;
	/**
	 * These are copies of the active sub-modules that carry only the URL. Index i matches the
	 * Integer tag on row i.
	 */
	ArrayList<SubModule> subModules;
	/**
	 * Maps each URL-only copy back to its source sub-module, so the click listener can read the
	 * label, summary and category.
	 */
	Map<SubModule, SubModule> originalModules = new HashMap<SubModule, SubModule>();
	private ImageView logoView;
	 private DownloadTask configLoader;
	ShareManager shareHelper;
	/**
	 * Set only when GCMRegistrar.register is called. onPause then unregisters GCM from this
	 * context.
	 */
	private boolean gcmPending = false;
	/**
	 * Static values read by the SubModuleAdapter constructor: sizes goes to setGradientColors and
	 * mode goes to setStrokeColor.
	 */
	static int[] sizes = new int[] { -1, -1, -1 } ;
	static int mode = 0 ;
	private SelectionListener userTypeCallback = new UserTypeChangeListener(this) ;
	/**
	 * Maps a sub-module label to the activity it opens. SubModuleClickListener checks this map
	 * before any special label.
	 */
	protected Map<String, Class> activityMap = new HashMap<String, Class>();

	/**
	 * this method will get invoked when activity starts Inflate the layout for
	 * info Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.info);
		activity3 = this;

		container = (LinearLayout) findViewById(ViewIds.info_container);
		setTitleRes(StringIds.info_title);
		// Converts 10 dp to pixels for the current display, for example 20 px at a density of 2.0.
		// It is used as the list's left and right padding.
		padding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		logoView = (ImageView) findViewById(ViewIds.info_logo);
		if (ApplicationController.isHighDensityDevice) {
			logoView.setBackgroundDrawable(AppUtils.getScaledDrawable(
					activity3, DrawableIds.info_logo));
		}

		copyrightView = (TextView) findViewById(ViewIds.info_copyright);
		// The year comes from the device clock and is joined as prefix + year + " " + suffix.
		String year = Integer.toString(Calendar.getInstance().get(
				Calendar.YEAR));

		copyrightView.setText(getResources().getString(StringIds.copyright_prefix) + year + " "
				+ getResources().getString(StringIds.copyright_suffix));

		termsView = (TextView) findViewById(ViewIds.info_terms);
		termsView.setText(getResources().getString(StringIds.terms_link_text));
		detailsView = (TextView) findViewById(ViewIds.info_details);
		// A resource value of "1", in any case, hides both links and switches to the alternate
		// logo. Otherwise the links get click listeners.
		if (getResources().getString(StringIds.hide_info_links)
				.equalsIgnoreCase("1")) {
			termsView.setVisibility(View.GONE);
			detailsView.setVisibility(View.GONE);
			if (ApplicationController.isHighDensityDevice) {
				logoView.setBackgroundDrawable(AppUtils.getScaledDrawable(
						activity3, DrawableIds.info_logo_alt));
			} else {
				logoView.setBackgroundDrawable(getResources().getDrawable(
						DrawableIds.info_logo_alt));
			}
		} else {
			termsView.setOnClickListener(new TermsClickListener(this));
			detailsView
					.setOnClickListener(new DetailsLinkClickListener(this));
		}
		if (ApplicationController.checkAccessibilityEnabled()) {
			// Sets the accessibility focus order: header button, details link, terms link, then
			// the list container.
			linkFocusChain(new int[] { ViewIds.header_button, ViewIds.info_details, ViewIds.info_terms, ViewIds.info_container });
		}

		ShareData sd = BottomBar.getShareData();
		ShareDataProvider provider = new ShareDataProvider(activity3, sd);
		shareHelper = new ShareManager(activity3, provider);

		// A parser is created only if none is assigned yet. dNotify is true unless the
		// config_notify resource is exactly "true".
		if (config == null) {
			boolean dNotify = !getString(StringIds.config_notify).equals("true");
			config = new ConfigFeedParser(dNotify);
		}

		userTypeSelector = new SegmentChoiceDialog(this);
		userTypeSelector.setSelectionListener(userTypeCallback);

		getApplication();
		activityMap.put("info_termsofuse", ApplicationController.identityActivity(TermOfUse.class));
		activityMap.put("info_categories", ApplicationController.identityActivity(DistrictCategoryActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
        // configLoader stays null when onResume found a cached config.
        if (configLoader != null) configLoader.stop() ;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// GCM is unregistered only when this activity started a registration. A failure is
			// logged as an unregistered receiver.
			if (gcmPending) {
				GCMRegistrar.onDestroy(this);
			}
		} catch (Exception exception) {
			Log.d("GCM", "Receiver of this context not registered");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences settings = getSharedPreferences("u360prefs", MODE_PRIVATE);
		userType = settings.getString("usertype", "");
		// Loads the parser's cached data from the cache path under its name. If there is none,
		// getConfig returns null and a download follows.
		config.setParcelable(AppUtils.readParcelable(ApplicationController.cachePath,
				config.getName(), config.getClass()));
		if (config.getConfig() == null) {
			String url = AppUtils.buildFeedUrl(activity3, StringIds.config_feed_url);
			// Stops any earlier loader before starting a new one, so repeated resumes do not leave
			// two downloads running.
			if (configLoader != null) configLoader.stop() ;
			configLoader = new DownloadTask(this, "Config", null,
					url, config, false, null);
			configLoader.disableKeepFile();
			configLoader.start();
 		} else {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"u360prefs", Context.MODE_PRIVATE);
			pushEnabled = sharedPreferences.getBoolean("isPushEnabled", false);
			// Push registration needs the isPushEnabled preference and a config whose getRooted is
			// true. It only happens on resumes where the config was already cached.
			if (config.getConfig() != null && pushEnabled
					&& config.getConfig().getRooted()) {
				String userType = Info.this.userType;
				if (userType == null) {
					userType = "";
				}
				GCMRegistrar.checkDevice(this);
				GCMRegistrar.checkManifest(this);

				if (config.getConfig() != null) {
					// The config's getLogo value is passed as the GCM sender project.
					registerPush(config.getConfig().getLogo(), userType);
				}
			}
		}
	}

	/**
	 * Sends an existing registration id to the server, or starts a new
	 * registration for the given sender.
	 */
	void registerPush(String project, String userType) {
		// GCMRegistrar returns an empty string when this device has no registration yet.
		String regid = GCMRegistrar.getRegistrationId(this);
		Log.d("GCM", "regId " + regid);
		// An existing id is sent by a background task only while isReady is false.
		// UserTypeChangeListener clears isReady so a changed user type is sent again. A null or
		// empty project starts no registration.
		if (!regid.equals("")) {
			if (!ApplicationController.isReady)
				BGService.enqueue(activity3, new PushRegistrationTask(regid, userType) );
		} else if (project != null && !project.equals("")) {
			gcmPending = true;
			GCMRegistrar.register(this, project);
		}
	}


	/**
	 * Keeps only the active sub-modules. The adapter renders the originals, while subModules keeps
	 * their URL-only copies in the same order.
	 */
	private void buildMenu(SubModuleData data) {
		subModules = new ArrayList<SubModule>() ;
		ArrayList<SubModule> activeModules = new ArrayList<SubModule>() ;
		originalModules.clear();
		for (SubModule subModule : data.getSubModules() ) {
			if (subModule.isActive()) {
				SubModule alt = new SubModule() ;
				alt.setUrl(subModule.getUrl());
				subModules.add(alt) ;
				activeModules.add(subModule) ;
				originalModules.put(alt, subModule);
			}
		}
				
		SubModuleAdapter adapter = new SubModuleAdapter(activity3,
				LayoutIds.info_row, activeModules);
		listLayout.removeAllViews() ;
		for (int i = 0; i < adapter.getCount(); i++) {
			View vi = adapter.getView(i, null, null);

			// This replaces the SubModule tag set by getView with the row index that
			// SubModuleClickListener reads.
			vi.setTag(i);
			vi.setOnClickListener(new SubModuleClickListener(this));
			listLayout.addView(vi);
			// Rows get ids 0 to n-1, and the last one is used to close the focus chain.
			listLayout.getChildAt(i).setId(i);
		}

		AppUtils.linkChildFocus(listLayout);
		// With no rows, getChildAt(count - 1) would have no child to link.
		if (!adapter.isEmpty()) {
			linkFocusAll(listLayout.getChildAt(adapter.getCount() - 1),
					listLayout.getChildAt(adapter.getCount() - 1).getId());
		}
	}

	@Override
	protected final String getDefaultParam() {
		return "28" ;
	}
	
	@Override
	protected final void showData(SubModuleData data) {
		// Each call builds a new listLayout, which buildMenu needs to exist, with 10 dp side
		// padding and 20 dp top padding. The progress bar is hidden afterwards.
		container.removeAllViews();

		int lrPadding = padding;
		int tPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		listLayout = new LinearLayout(activity3);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		listLayout.setPadding(lrPadding, tPadding, lrPadding, 0);

		buildMenu(data) ;

		container.addView(listLayout);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final String getDefaultTitle() {
		return getResources().getString(StringIds.info_title);
	}


}
