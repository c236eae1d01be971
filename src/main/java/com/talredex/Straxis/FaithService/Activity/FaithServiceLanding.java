/*
 * Builds the faith service landing screen from submodule configuration: a flipper of quote pages
 * above a vertical list of module rows. onCreate must run first. It inflates the layout, sets up
 * the flipper and its swipe gesture detector, and fills two lookup tables keyed by module label,
 * one for row icons and one for target activity classes. Each later showData call rebuilds the
 * list container and runs populate. Populate splits the submodules into quotes and active rows,
 * and wires each row to the shared click listener and to focus navigation.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.IntegerRes;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Contact.Activity.ContactFormActivity;
import com.talredex.Straxis.FaithService.Gesture.ViewFlipperGestureListener;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaithServiceLanding extends AbstractFramedSubModule {
	/**
	 * Outer view whose children are swapped on each showData.
	 */
	private LinearLayout container;
	ArrayList<RowItem> listItems;
	private LinearLayout listLayout;
	/**
	 * Maps each row item to the submodule it came from. Entries are added in populate and never
	 * removed.
	 */
	Map<RowItem, SubModuleData.SubModule> itemModules = new HashMap<RowItem, SubModuleData.SubModule>();
	/**
	 * Style values passed to RowAdapter: five drawable or colour resource ids, and at index 6 a
	 * text size. That size is 15 until onCreate replaces it with the integer resource.
	 */
	protected int[] rowIcons = { DrawableIds.list_row_background, DrawableIds.list_row_background,
			DrawableIds.list_row_accessory, ColorIds.list_row_text, ColorIds.list_row_subtext,
			DrawableIds.list_row_background, 15 };
	/**
	 * Row icon by module label. The key faith_service_default is the fallback for labels with no
	 * entry.
	 */
	protected HashMap<String, Drawable> iconsByModule = new HashMap<String, Drawable>();
	protected HashMap<String, Class<? extends Activity>> activityByModule = new HashMap<String, Class<? extends Activity>>();
	ArrayList<String> quotes = new ArrayList<String>();
	/**
	 * Created in onCreate around the flipper and used by the flipper's touch listener to turn
	 * swipes into page flips.
	 */
	GestureDetector gestureDetector;
	private ViewFlipper flipper;
	private View.OnClickListener itemClickListener;
	private View.OnTouchListener flipperTouchListener;

	public FaithServiceLanding() {
		// Both listeners keep this screen so they can reach its fields such as gestureDetector.
		this.itemClickListener = new ModuleClickListener(this);
		this.flipperTouchListener = new TouchListener(this);
	}

	/**
	 * Needs listLayout and flipper to exist already, so call it only through showData after
	 * onCreate.
	 */
	private void populate(final SubModuleData data) {
		this.listItems = new ArrayList<RowItem>();
		this.quotes.clear();
		for (final SubModuleData.SubModule subModule : data.getSubModules()) {
			// Quote entries carry their HTML text in the url field and are never shown as rows,
			// even if they are inactive.
			if (subModule.getLabel().equalsIgnoreCase("faith_service_quote")) {
				this.quotes.add(subModule.getUrl());
			} else if (subModule.isActive()) {
				final RowItem item = new RowItem();
				// Row titles also come from the url field.
				item.setTitle(subModule.getUrl());
				if (this.iconsByModule.containsKey(subModule.getLabel())) {
					item.setImage(this.iconsByModule.get(subModule.getLabel()));
				} else {
					item.setImage(this.iconsByModule.get("faith_service_default"));
				}
				// The subtitle names a drawable. When that drawable loads, it replaces the label
				// icon; when the load returns null, the label icon or default icon stays.
				final Drawable image = AppUtils.loadDrawable((Context) this.frameActivity, subModule.getSubtitle());
				if (image != null) {
					item.setImage(image);
				}
				this.listItems.add(item);
				this.itemModules.put(item, subModule);
			}
		}
		final LayoutInflater inflater = LayoutInflater.from(this);
		// Old quote pages are cleared so that repeated showData calls don't pile up duplicates.
		this.flipper.removeAllViews();
		for (final String quoteText : this.quotes) {
			final TextView quote = (TextView) inflater.inflate(LayoutIds.faith_service_quote, (ViewGroup) null);
			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			final SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(quoteText));
			// The trailing space makes end + 1 a valid index even when the styled span ends the
			// text. For "Be still <i>Anon</i>" the span covers 9 to 13, the text becomes 14 long,
			// and alignment covers 9 to 14.
			builder.append(" ");
			final StyleSpan[] arrayOfStyleSpan = builder.getSpans(0, builder.length(), StyleSpan.class);
			// Align the first styled span, and the character after it, to the opposite side
			if (arrayOfStyleSpan.length > 0) {
				final StyleSpan styleSpan = arrayOfStyleSpan[0];
				final int start = builder.getSpanStart(styleSpan);
				final int end = builder.getSpanEnd(styleSpan);
				final AlignmentSpan.Standard align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
				builder.setSpan(align, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			quote.setText(builder);
			quote.setGravity(Gravity.CENTER_VERTICAL);
			this.flipper.addView(quote, params);
		}
		final RowAdapter adapter = new RowAdapter(this, this.listItems, this.rowIcons);
		adapter.setLayoutId(LayoutIds.faith_service_row);
		// Each row view gets its index both as tag and as view id, for the click listener and for
		// focus links to use.
		for (int i = 0; i < adapter.getCount(); i++) {
			final View view = adapter.getView(i, (View) null, (ViewGroup) null);
			view.setTag(Integer.valueOf(i));
			final RelativeLayout rowLayout = (RelativeLayout) view.findViewById(ViewIds.row_layout);
			AppUtils.setFocusableRecursive((Context) this.frameActivity, (View) rowLayout);
			this.setFocusFlowToBB(rowLayout);
			view.setOnClickListener(this.itemClickListener);
			this.listLayout.addView(view);
			this.listLayout.getChildAt(i).setId(i);
		}
		AppUtils.linkChildFocus(this.listLayout);
		// Only the last row is passed to linkFocusAll. An empty adapter skips this step, because
		// getChildAt(-1) would fail.
		if (!adapter.isEmpty()) {
			this.linkFocusAll(this.listLayout.getChildAt(adapter.getCount() - 1),
					this.listLayout.getChildAt(adapter.getCount() - 1).getId());
		}
	}

	@Override
	protected final String getDefaultParam() {
		// Fixed parameter handed to the base submodule class for this screen.
		return "35";
	}

	@Override
	protected final void showData(final SubModuleData subModuleData) {
		this.container.removeAllViews();
		(this.listLayout = new LinearLayout(this.frameActivity)).setOrientation(LinearLayout.VERTICAL);
		this.listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.populate(subModuleData);
		this.container.addView(this.listLayout);
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final String getDefaultTitle() {
		return this.getResources().getString(StringIds.faith_service_title);
	}

	@Override
	public void onBackButtonPressed(final View view) {
		this.finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(LayoutIds.faith_service_landing);
		// Has to run before any showData so the rows use the resource text size.
		this.rowIcons[6] = this.getResources().getInteger(IntegerRes.list_row_text_size);
		this.container = (LinearLayout) this.findViewById(ViewIds.faith_service_container);
		this.flipper = (ViewFlipper) this.findViewById(ViewIds.faith_service_quote_flipper);
		this.gestureDetector = new GestureDetector(this.frameActivity, new ViewFlipperGestureListener(
				this.frameActivity, this.flipper));
		this.flipper.setOnTouchListener(this.flipperTouchListener);
		final ImageView down = (ImageView) this.findViewById(ViewIds.faith_service_down_image);
		// On high density devices the down arrow image is swapped for a scaled copy.
		if (ApplicationController.isHighDensityDevice) {
			down.setImageDrawable(AppUtils.scaleDrawable(this.frameActivity, down.getDrawable()));
		}
		AppUtils.setFocusableRecursive((Context) this.frameActivity, (View) this.flipper);
		this.iconsByModule.put("faith_service_prayers",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_prayers));
		this.iconsByModule.put("faith_service_saint",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_saint));
		this.iconsByModule.put("faith_service_daily_readings",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_daily_readings));
		this.iconsByModule.put("faith_service_the_bible",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_the_bible));
		this.iconsByModule.put("faith_service_mass_schedule",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_mass_schedule));
		this.iconsByModule.put("faith_service_contact_campus_ministries",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_contact_campus_ministries));
		this.iconsByModule.put("faith_service_resources",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_resources));
		this.iconsByModule.put("faith_service_video",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_video));
		this.iconsByModule.put("faith_service_default",
				AppUtils.getDrawable2(this.frameActivity, DrawableIds.faith_service_default));
		this.getApplication();
		// Target activity by module label, each passed through
		// ApplicationController.identityActivity. The contact form key has no icon entry, so its
		// row would use the default icon.
		this.activityByModule.put("faith_service_prayers",
				ApplicationController.identityActivity(FaithPrayer.class));
		this.activityByModule.put("faith_service_saint",
				ApplicationController.identityActivity(FaithSaintLanding.class));
		this.activityByModule.put("faith_service_daily_readings",
				ApplicationController.identityActivity(DailyReadings.class));
		this.activityByModule.put("faith_service_the_bible",
				ApplicationController.identityActivity(FaithBible.class));
		this.activityByModule.put("faith_service_mass_schedule",
				ApplicationController.identityActivity(FaithSchedule.class));
		this.activityByModule.put("faith_service_contact_campus_ministries",
				ApplicationController.identityActivity(FaithContact.class));
		this.activityByModule.put("admissions_contact_form",
				ApplicationController.identityActivity(ContactFormActivity.class));
	}
}
