/*
 * Builds the admissions landing screen as a vertical list of rows, one for each active sub module
 * in the loaded SubModuleData. onCreate must run first: it inflates the layout, reads the ModuleID
 * extra and fills the icon, color and activity lookup tables, all keyed by sub module label.
 * showData later rebuilds the row container, and populateItems fills items and moduleMap in step
 * with the row views, tagging each view with its index. ModuleClickListener reads those same
 * collections through that tag to find the tapped sub module and open it.
 */
package com.talredex.Straxis.Admissions.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talredex.Straxis.Admissions.Counselor.Activity.FindCounselor;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Contact.Activity.ContactFormActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class file for Admissions Landing
 *
 */
public class AdmissionsLanding extends AbstractFramedSubModule {

    /**
     * Read from the ModuleID extra in onCreate and forwarded to every screen opened from a row;
     * Bundle.getInt gives 0 when the key is absent.
     */
    int moduleId2;
    /**
     * Links each row item to the sub module it was built from; cleared and refilled on every
     * populateItems call, so it never keeps rows from an earlier data load.
     */
    Map<RowItem,SubModuleData.SubModule> moduleMap = new HashMap<RowItem,SubModuleData.SubModule>();
    /**
     * Replaced by a new list in each populateItems call; the position of an item here equals the
     * index stored as the tag of its row view.
     */
    ArrayList<RowItem> items;

    /**
     * Three drawable ids followed by two color ids; onCreate may swap the first three for link,
     * external link or standard icons, and it always swaps the last two for the admissions colors.
     */
    protected int[] rowIconIds = {
            DrawableIds.listIconFirst,
            DrawableIds.listIconSecond,
            DrawableIds.listIconThird,
            ColorIds.listPrimaryColor,
            ColorIds.listSecondaryColor,
    };

    /**
     * Color resource names handed to RowAdapter; onCreate overwrites the first five, so the sixth
     * stays "black".
     */
    protected String[] colorNames ={"black","black","black","black","black","black"};

    /**
     * Row icons keyed by sub module label; populateItems falls back to the "admissions_default"
     * entry for any label not present.
     */
    protected Map<String,Drawable> iconDrawables = new HashMap<String,Drawable>();
    /**
     * Labels that open a fixed activity class; ModuleClickListener sends every other label through
     * buildIntent or the PDF viewer.
     */
    protected Map<String,Class> activityClasses = new HashMap<String, Class>();

    private LinearLayout rootLayout;
    private LinearLayout contentLayout;

    @Override
    protected final String getDefaultTitle() {
        return getResources().getString(StringIds.admissionsTitle);
    }

    @Override
    protected final String getDefaultParam() {
        return "22";
    }

    @Override
    protected final void showData(final SubModuleData data) {
        // Starting from an empty root makes a repeated data load replace the old rows instead of
        // stacking a second list below them.
        this.rootLayout.removeAllViews();
        // Converts density independent units to pixels; on a screen with density 2.0 the 10 dip
        // side padding becomes 20 px and the 20 dip top padding becomes 40 px.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        final int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // A fresh container for each load; it must exist before populateItems, which adds the row
        // views to it, and it is attached to the root only after all rows are in.
        this.contentLayout = new LinearLayout(this.frameActivity);
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            this.contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            this.contentLayout.setPadding(padding,paddingTop, padding,0);
        this.populateItems(data);
        this.rootLayout.addView(this.contentLayout);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateContent has to come before the findViewById calls below, which look up views in
        // the inflated layout.
        this.inflateContent(LayoutIds.admissionsLanding);
        moduleId2 = getIntent().getExtras().getInt("ModuleID");
        this.rootLayout = (LinearLayout)this.findViewById(ViewIds.admissionsContainer);
        final ImageView footer = (ImageView)this.findViewById(ViewIds.footerImage);
        // Only on high density devices does the footer image get a scaled copy of the footer
        // background in place of its layout background.
        if(ApplicationController.isHighDensityDevice){
            final Drawable dm =  AppUtils.scaleDrawable(this.frameActivity, AppUtils.loadDrawableResource(this.frameActivity, DrawableIds.footerBackground));
            footer.setBackgroundDrawable(dm);
        }
        final String iconPropertyString2 = getResources().getString(StringIds.listIconSetting);
        // The first three icon ids are replaced only when listIconSetting is exactly "false".
        if (iconPropertyString2.equals("false")){
            boolean linkDefaultIconFlag = getResources().getString(StringIds.linkDefaultIcon).equals("true");
            boolean externalLinkDefaultIconFlag = getResources().getString(StringIds.externalLinkDefaultIcon).equals("true");
            // When both flags are "true" both are cleared, so the standard icons win; for example
            // link true with external true ends in standardIconFirst, while link true alone gives
            // linkIconFirst.
            if(linkDefaultIconFlag && externalLinkDefaultIconFlag){
                linkDefaultIconFlag = externalLinkDefaultIconFlag = false;
            }
            rowIconIds[0] = linkDefaultIconFlag ? DrawableIds.linkIconFirst : externalLinkDefaultIconFlag ? DrawableIds.externalLinkIconFirst : DrawableIds.standardIconFirst ;
            rowIconIds[1] = linkDefaultIconFlag ? DrawableIds.linkIconSecond : externalLinkDefaultIconFlag ? DrawableIds.externalLinkIconSecond : DrawableIds.standardIconSecond;
            rowIconIds[2] = linkDefaultIconFlag ? DrawableIds.linkIconThird : externalLinkDefaultIconFlag ? DrawableIds.externalLinkIconThird : DrawableIds.standardIconThird;
        }
        rowIconIds[3] = ColorIds.admissionsPrimaryColor;
        rowIconIds[4] = ColorIds.admissionsSecondaryColor;

        colorNames[0] = "admissionslist_title_color";
        colorNames[1] = "admissionslist_subtitle_color";
        colorNames[2] = "admissionslist_row_color";
        colorNames[3] = "admissionslist_arrow_color";
        colorNames[4] = "admissionslist_outline_color";

        // Both contact labels share one icon, and the link, list and default labels share the link
        // icon.
        this.iconDrawables.put("admissions_find",AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsFindIcon));
        this.iconDrawables.put("admissions_apply",AppUtils.getDrawable2(this.frameActivity,DrawableIds.admissionsApplyIcon));
        this.iconDrawables.put("admissions_visit", AppUtils.getDrawable2(this.frameActivity,DrawableIds.admissionsVisitIcon));
        this.iconDrawables.put("admissions_events", AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsEventsIcon));
        this.iconDrawables.put("admissions_blog", AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsBlogIcon));
        this.iconDrawables.put("admissions_news", AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsNewsIcon));
        this.iconDrawables.put("admissions_contact",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsContactIcon));
        this.iconDrawables.put("admissions_contact_form",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsContactIcon));
        this.iconDrawables.put("admissions_link",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsLinkIcon));
        this.iconDrawables.put("admissions_list",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsLinkIcon));
        this.iconDrawables.put("admissions_facebook",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsFacebookIcon));
        this.iconDrawables.put("admissions_twitter",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsTwitterIcon));
        this.iconDrawables.put("admissions_default",
                AppUtils.getDrawable2(this.frameActivity, DrawableIds.admissionsLinkIcon));
        getApplication();
        // Only these three labels get a fixed activity, and both contact labels open
        // ContactFormActivity.
        this.activityClasses.put("admissions_find",
                ApplicationController.identityActivity(FindCounselor.class));
        this.activityClasses.put("admissions_contact",
                ApplicationController.identityActivity(ContactFormActivity.class));
        this.activityClasses.put("admissions_contact_form",
                ApplicationController.identityActivity(ContactFormActivity.class));
    }

    private void populateItems(final SubModuleData data) {
        this.items = new ArrayList<RowItem>();
        moduleMap.clear();
        // Inactive sub modules get no row, so row indices count only the active ones.
        for (final SubModuleData.SubModule module : data.getSubModules()){
            if(module.isActive()){
                final RowItem item = new RowItem();
                // The row title comes from getUrl, the same value ModuleClickListener sends as the
                // Title extra and as the tracking label.
                item.setTitle(module.getUrl());
                if (this.iconDrawables.containsKey(module.getLabel())){
                    item.setImage(this.iconDrawables.get(module.getLabel()));
                }else{
                    item.setImage(this.iconDrawables.get("admissions_default"));
                }
                // An icon loaded from the sub module's subtitle, when loadDrawable returns one,
                // overrides the label or default icon set above.
                final Drawable moduleIcon =AppUtils.loadDrawable(this.frameActivity,module.getSubtitle());
                if (null!= moduleIcon) {
                    item.setImage(moduleIcon);
                }
                this.items.add(item);
                moduleMap.put(item,module);
            }
        }
        final RowAdapter adapter = new RowAdapter(this, this.items,this.colorNames);
        // Each row view is built with no recycled view and no parent, then tagged with its index
        // i; because the container started empty, i is also its child index, so getChildAt(i)
        // below returns the view just added.
        for (int i = 0; i < adapter.getCount(); i++){
            final View item = adapter.getView(i, null, null);
            item.setTag(Integer.valueOf(i));
            item.setOnClickListener(new ModuleClickListener(this));
            this.contentLayout.addView(item);
            this.contentLayout.getChildAt(i).setId(i);
        }
        // After all rows are added, focus links are set among the children; the last row goes to
        // linkFocusAll only when there is at least one row, since with none the last child lookup
        // yields no view.
        AppUtils.linkChildFocus(this.contentLayout);
        if(!adapter.isEmpty()) {
            this.linkFocusAll(
                    this.contentLayout.getChildAt(adapter.getCount() - 1),
                    this.contentLayout.getChildAt(adapter.getCount() - 1).getId()
            );
        }
    }

    // Gives ModuleClickListener access to the inherited protected helper.
    static boolean isPdfLink(final String url) {
        return isPdf(url, false);
    }
}
