/*
 * Builds the landing screen of a custom module. onCreate reads the module id from the intent
 * extras, loads the background and header images, fills the color names and the label-to-icon and
 * label-to-activity maps; showData then turns the active sub modules into a vertical list of rows.
 * Each row view is tagged with its index, and items and itemModules map that index back to its sub
 * module. ModuleClickListener reads these fields and getTypeCode to pick what to launch. onCreate
 * has to run before showData, since the container, icon map and colorNames are set there.
 */
package com.talredex.Straxis.CustomModule.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Landing page of a custom module, listing its active sub modules. */
public class CustomModule extends AbstractFramedSubModule {

	/**
	 * Id read from the ModuleID extra; it is also copied into paramId and sent with the intents
	 * that rows launch.
	 */
	protected int customModuleId;
	private LinearLayout container;
	private LinearLayout listLayout;
	private RelativeLayout backgroundLayout;
	/**
	 * Rows in display order: a row view's tag is its index here, and itemModules maps each row to
	 * its sub module. Both are rebuilt on every populateItems call.
	 */
	ArrayList<RowItem> items;
	Map<RowItem, SubModuleData.SubModule> itemModules = new HashMap<RowItem, SubModuleData.SubModule>();

	// Row images (first three) and colors (last two) handed to the row adapter
	protected int[] rowIconIds = { DrawableIds.customRowImageFirst, DrawableIds.customRowImageSecond, DrawableIds.customRowImageThird,
			ColorIds.rowPrimaryColor, ColorIds.rowSecondaryColor };
	/**
	 * Color names handed to the row adapter. onCreate replaces the first five with names built
	 * from the module id; the sixth stays black.
	 */
	protected String[] colorNames = { "black", "black", "black", "black",
			"black", "black" };
	/**
	 * Icon for each sub module label, with submodule_default as the fallback; filled in onCreate.
	 */
	protected Map<String, Drawable> iconDrawables = new HashMap<String, Drawable>();
	/**
	 * Labels whose rows open a fixed activity class instead of taking the type code, PDF or built
	 * intent paths.
	 */
	protected Map<String, Class> activityClasses = new HashMap<String, Class>();

	/**
	 * Maps a sub module label, ignoring case, to the integer code ModuleClickListener uses to
	 * choose an activity. Any other label gives -1, which sends the click down the PDF or built
	 * intent path. input must be non-null, since equalsIgnoreCase is called on it.
	 */
	public static int getTypeCode(String input) {
		int TYPE_CODE;
		if (input.equalsIgnoreCase("submodule_references")) {
			TYPE_CODE = 17;
		} else if (input.equalsIgnoreCase("submodule_links")) {
			TYPE_CODE = 16;
		} else if (input.equalsIgnoreCase("submodule_contact_form")) {
			TYPE_CODE = 1008;
		} else if (input.equalsIgnoreCase("submodule_news")) {
			TYPE_CODE = 1;
		} else if (input.equalsIgnoreCase("submodule_facebook")) {
			TYPE_CODE = 57;
		} else if (input.equalsIgnoreCase("submodule_images")) {
			TYPE_CODE = 1004;
		} else if (input.equalsIgnoreCase("submodule_flickr")) {
			TYPE_CODE = 1005;
		} else if (input.equalsIgnoreCase("submodule_youtube")) {
			TYPE_CODE = 1006;
		} else if (input.equalsIgnoreCase("submodule_twitter")) {
			TYPE_CODE = 8;
		} else if (input.equalsIgnoreCase("Directory")) {
			TYPE_CODE = 15;
		} else if (input.equalsIgnoreCase("submodule_linkedin")) {
			TYPE_CODE = 58;
		} else {
			TYPE_CODE = -1;
		}
		return TYPE_CODE;
	}

	// Lets the row listener reach the inherited PDF check
	static boolean isPdfUrl(String url) {
		return isPdf(url, false);
	}

	/**
	 * Turns the active sub modules into row views and appends them to listLayout, which showData
	 * must have just created.
	 */
	private void populateItems(SubModuleData data) {
		items = new ArrayList<RowItem>();
		itemModules.clear();

		for (SubModuleData.SubModule subModule : data.getSubModules()) {
			if (subModule.isActive()) {
				RowItem rowItem = new RowItem();
				// The row title comes from the sub module's url field.
				rowItem.setTitle(subModule.getUrl());
				if (iconDrawables.containsKey(subModule.getLabel())) {
					rowItem.setImage(iconDrawables.get(subModule.getLabel()));
				} else {
					rowItem.setImage(iconDrawables.get("submodule_default"));
				}
				// A drawable named by the subtitle field replaces the label icon chosen above, but
				// only when it loads.
				Drawable drawable = AppUtils.loadDrawable(frameActivity,
						subModule.getSubtitle());
				if (drawable != null) {
					rowItem.setImage(drawable);
				}
				items.add(rowItem);

				itemModules.put(rowItem, subModule);
			}
		}

		RowAdapter adapter = new RowAdapter(this, items, colorNames);

		// Each row view is built once by the adapter and added to the layout directly. The tag
		// holds the index into items, which the click listener uses, and the view id is set to the
		// same index, so the third row gets tag 2 and id 2.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, null);
			v.setTag(Integer.valueOf(i));
			v.setOnClickListener(new ModuleClickListener(this));
			listLayout.addView(v);
			listLayout.getChildAt(i).setId(i);
		}
		// Focus links are set across all children, then the last row is passed with its id to
		// linkFocusAll; that step is skipped when there are no rows, as there is no last child.
		AppUtils.linkChildFocus(listLayout);
		if (!adapter.isEmpty()) {
			linkFocusAll(listLayout.getChildAt(adapter.getCount() - 1),
					listLayout.getChildAt(adapter.getCount() - 1).getId());

		}
	}

	@Override
	protected final String getDefaultParam() {
		return "101";
	}

	@Override
	protected final void showData(SubModuleData data) {

		// Each call rebuilds the list from scratch: old views are removed, and a fresh listLayout
		// is created and filled.
		container.removeAllViews();

		// Side padding of 10 dp and top padding of 20 dp are converted to pixels and truncated to
		// int; at a density of 1.5 these are 15 and 30 px.
		int padding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		int headerTopPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics());

		listLayout = new LinearLayout(frameActivity);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		listLayout.setPadding(padding, headerTopPadding, padding, 0);

		populateItems(data);
		container.addView(listLayout);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final String getDefaultTitle() {
		return getResources().getString(StringIds.customModuleTitle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.customModule);
		// getInt gives 0 when the ModuleID key is absent; the extras bundle itself must be
		// present.
		Bundle extras = getIntent().getExtras();
		customModuleId = extras.getInt("ModuleID");
		// Background and header images are loaded by file names built from the module id; for id
		// 12 these are CustommoduleBackgroundImage_12.png and custommoduleheader_12.png.
		backgroundLayout = (RelativeLayout) findViewById(ViewIds.customModuleBackground);
		backgroundLayout
				.setBackgroundDrawable(AppUtils.loadDrawable(frameActivity,
						"CustommoduleBackgroundImage_"
								+ Integer.toString(customModuleId) + ".png"));
		container = (LinearLayout) findViewById(ViewIds.customModuleContainer);

		ImageView customModuleImageView = (ImageView) findViewById(ViewIds.customModuleHeader);
		customModuleImageView.setImageDrawable((AppUtils.loadDrawable(
				frameActivity, "custommoduleheader_"
						+ Integer.toString(customModuleId) + ".png")));
		// With flagAlpha set, the header is loaded again and passed through scaleDrawable,
		// replacing the unscaled image just set.
		if (ApplicationController.flagAlpha) {
			customModuleImageView
					.setImageDrawable(AppUtils.scaleDrawable(
							frameActivity,
							AppUtils.loadDrawable(frameActivity,
									"custommoduleheader_"
											+ Integer.toString(customModuleId)
											+ ".png")));
		}

		// When customListStyle is the string false, the first three row images come from the
		// black, blue or plain set. If both black and blue are true, it counts as neither and
		// gives the plain set. Any other customListStyle value keeps the custom row images.
		String slang = getResources().getString(StringIds.customListStyle);

		if (slang.equals("false")) {
			String sIsBlack = getResources().getString(StringIds.blackListStyle);
			String sIsBlue = getResources().getString(StringIds.blueListStyle);

			boolean isBlack = (sIsBlack.equals("true")) ? true : false;
			boolean isBlue = (sIsBlue.equals("true")) ? true : false;

			if (isBlack == true && isBlue == true) {
				isBlack = false;
				isBlue = false;
			}

			rowIconIds[0] = (isBlack) ? DrawableIds.blackRowImageFirst
					: ((isBlue) ? DrawableIds.blueRowImageFirst : DrawableIds.plainRowImageFirst);
			rowIconIds[1] = (isBlack) ? DrawableIds.blackRowImageSecond
					: ((isBlue) ? DrawableIds.blueRowImageSecond : DrawableIds.plainRowImageSecond);
			rowIconIds[2] = (isBlack) ? DrawableIds.blackRowImageThird
					: ((isBlue) ? DrawableIds.blueRowImageThird : DrawableIds.plainRowImageThird);
		}

		// The two color slots are set to the custom row colors whatever style was chosen above.
		rowIconIds[3] = ColorIds.customRowPrimaryColor;
		rowIconIds[4] = ColorIds.customRowSecondaryColor;

		// For module id 12 the per-module names are 12Custommodule_title_color,
		// 12Custommodule_row_color and 12Custommodule_arrow_color; the subtitle and outline names
		// are the same for every module.
		colorNames[0] = Integer.toString(customModuleId) + "Custommodule_title_color";
		colorNames[1] = "custommodule_subtitle_color";
		colorNames[2] = Integer.toString(customModuleId) + "Custommodule_row_color";
		colorNames[3] = Integer.toString(customModuleId)
				+ "Custommodule_arrow_color";
		colorNames[4] = "custommodule_outline_color";

		paramId = customModuleId;

		// Drawables
		iconDrawables.put("submodule_apply",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.applyIcon));
		iconDrawables.put("submodule_visit",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.visitIcon));
		iconDrawables.put("submodule_events",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.eventsIcon));
		iconDrawables.put("submodule_blog",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.blogIcon));
		iconDrawables.put("submodule_news",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.newsIcon));
		// admissions_contact and submodule_contact_form share the contact icon, while
		// submodule_links, submodule_list and the default share the links icon.
		iconDrawables.put("admissions_contact",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.contactIcon));
		iconDrawables.put("submodule_contact_form",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.contactIcon));
		iconDrawables.put("submodule_links",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.linksIcon));
		iconDrawables.put("submodule_list",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.linksIcon));
		iconDrawables.put("submodule_facebook",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.facebookIcon));
		iconDrawables.put("submodule_twitter",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.twitterIcon));
		iconDrawables.put("submodule_flickr",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.flickrIcon));
		iconDrawables.put("submodule_youtube",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.youtubeIcon));
		iconDrawables.put("submodule_pinterest",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.pinterestIcon));
		iconDrawables.put("submodule_instagram",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.instagramIcon));
		// Default Drawable
		iconDrawables.put("submodule_default",
				AppUtils.loadDrawableResource(frameActivity, DrawableIds.linksIcon));

		// Labels mapped here open their activity directly in ModuleClickListener. Because that
		// check comes first, submodule_contact_form goes to the contact form activity even though
		// getTypeCode also gives it a code. Each class passes through identityActivity before it
		// is stored.
		activityClasses.put(
				"admissions_find",
				ApplicationController
						.identityActivity(com.talredex.Straxis.Admissions.Counselor.Activity.FindCounselor.class));
		activityClasses
				.put("submodule_contact",
						ApplicationController
								.identityActivity(com.talredex.Straxis.Contact.Activity.ContactFormActivity.class));
		activityClasses
				.put("submodule_contact_form",
						ApplicationController
								.identityActivity(com.talredex.Straxis.Contact.Activity.ContactFormActivity.class));

	}

}
