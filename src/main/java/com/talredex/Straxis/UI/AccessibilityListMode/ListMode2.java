/*
 * Shows the configured modules as a focusable vertical list meant for accessibility use, with a
 * header row, a clock and weekday line, and a bottom bar under the list. refreshUi builds the
 * whole view tree, loads the modules and installs a ModuleListAdapter that reads the modules field
 * directly. onPageSelected maps a selected position back to a module and either toggles playback
 * on the bottom bar or opens the module. onConfigLoaded registers the per-type icons that the
 * adapter falls back to, and the clock started at the end of refreshUi is stopped in both onStop
 * and onDestroy.
 */
package com.talredex.Straxis.UI.AccessibilityListMode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.UI.VerticalCurve.IconResources;
import com.talredex.Straxis.UI.VerticalCurve.LayoutRes;
import com.talredex.Straxis.UI.VerticalCurve.StringRes;
import com.talredex.Straxis.UI.VerticalCurve.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListMode2 extends UIActivity
{
    public BottomBar bottomBar;
    /**
     * Package-private because ModuleListAdapter reads it for its row count and for every row; it
     * is only assigned in refreshUi.
     */
    ArrayList<Module> modules;
    /**
     * Recomputed from the accessibility state on each refreshUi; when true the settings button is
     * removed from the layout.
     */
    private boolean hideHeader;
    private View.OnClickListener backClickListener;
    private RelativeLayout rootLayout;

    {
        this.hideHeader = false;
        // Created once per activity and reused by every refreshUi; it only reacts to the settings
        // button.
        this.backClickListener = new ListModeClickListener(this);
    }

    public ListMode2() {
        super(0);
    }
    
    @Override
    protected final String getActivityTitle() {
        return String.valueOf(this.getResources().getString(StringRes.fallbackString)) + " - ListMode UI";
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final void onConfigLoaded() {
        // Types 4, 5 and 13 reuse the type 1 icon, and each other type listed has its own, 28
        // mappings in all.
        this.mapIcon(1, IconResources.moduleType1Icon);
        this.mapIcon(2, IconResources.moduleType2Icon);
        this.mapIcon(3, IconResources.moduleType3Icon);
        this.mapIcon(4, IconResources.moduleType1Icon);
        this.mapIcon(5, IconResources.moduleType1Icon);
        this.mapIcon(6, IconResources.moduleType6Icon);
        this.mapIcon(7, IconResources.moduleType7Icon);
        this.mapIcon(8, IconResources.moduleType8Icon);
        this.mapIcon(9, IconResources.moduleType9Icon);
        this.mapIcon(10, IconResources.moduleType10Icon);
        this.mapIcon(11, IconResources.moduleType11Icon);
        this.mapIcon(12, IconResources.moduleType12Icon);
        this.mapIcon(13, IconResources.moduleType1Icon);
        this.mapIcon(14, IconResources.moduleType14Icon);
        this.mapIcon(15, IconResources.moduleType15Icon);
        this.mapIcon(16, IconResources.moduleType16Icon);
        this.mapIcon(17, IconResources.moduleType17Icon);
        this.mapIcon(18, IconResources.moduleType18Icon);
        this.mapIcon(19, IconResources.moduleType19Icon);
        this.mapIcon(20, IconResources.moduleType20Icon);
        this.mapIcon(21, IconResources.moduleType21Icon);
        this.mapIcon(22, IconResources.moduleType22Icon);
        this.mapIcon(23, IconResources.moduleType23Icon);
        this.mapIcon(24, IconResources.moduleType24Icon);
        this.mapIcon(26, IconResources.moduleType26Icon);
        this.mapIcon(47, IconResources.moduleType47Icon);
        this.mapIcon(30, IconResources.moduleType30Icon);
        this.mapIcon(35, IconResources.moduleType35Icon);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopClock();
    }
    
    /**
     * Positions are one-based relative to modules, in line with the single non-selectable header
     * row refreshUi adds to the list: position 3 opens modules.get(2). A module of type 6222 is
     * not opened; it toggles playback on the bottom bar instead.
     */
    @Override
    protected final void onPageSelected(final int position) {
        if (this.modules.get(position - 1).getType() == 6222) {
            this.bottomBar.togglePlayback();
            return;
        }
        this.openModule(this.modules.get(position - 1));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        this.stopClock();
    }
    
    /**
     * Unlike the cover flow screen, this screen reports itself as not the primary UI.
     */
    @Override
    public final boolean isPrimaryUI() {
        return false;
    }
    
    @Override
    public final void refreshUi() {
    	// Each call builds a fresh root layout and bottom bar, so calling refreshUi again replaces
    	// the whole screen rather than updating it.
    	this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setId(ViewIds.listModeRoot);
        this.hideHeader = ApplicationController.checkAccessibilityEnabled();
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(LayoutRes.itemLayout, null);
        AppUtils.setFocusableRecursive(this, view);
        final ListView list = (ListView)view.findViewById(ViewIds.moduleList);
        // The list view fills the parent and is pinned to the top.
        // The bottom margin of 40 scaled units, e.g. 60 px at appScale 1.5, leaves room for the
        // bottom bar.
        final RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout.bottomMargin = (int)(40.0f * this.appScale);
        this.rootLayout.addView(view, layout);
        (this.bottomBar = new BottomBar(this, '\0')).setupButtons();
        this.bottomBar.setListener(ApplicationController.uiHandler);
        final BottomBar b = this.bottomBar;
        AppUtils.refreshAccessibilityState();
        final RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This places the bottom bar under the list's bottom margin.
        parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rootLayout.addView(this.bottomBar, parameters);
        this.setContentView(this.rootLayout);
        super.setContextMenuView(this.rootLayout);
        // Loaded before setModuleAdapter below, since the adapter's getCount and getView read this
        // list.
        this.modules = this.getModules();
        if (this.hideHeader) {
            final View settingsView = view.findViewById(ViewIds.settingsButton);
            if (settingsView != null) {
                settingsView.setVisibility(View.GONE);
            }
        }
        final ImageView imageView = (ImageView)this.bottomBar.findViewById(ViewIds.bottomBarButton);
        // Focus wiring for D-pad or keyboard navigation: up or left from the bottom bar button
        // lands on the module list, and down from the list lands on the button.
        imageView.setNextFocusUpId(ViewIds.moduleList);
        imageView.setNextFocusLeftId(ViewIds.moduleList);
        list.setNextFocusDownId(ViewIds.bottomBarButton);
        final RelativeLayout headerLayout = (RelativeLayout)inflater.inflate(LayoutRes.headerLayout, null);
        // The header is passed as not selectable and is added before setModuleAdapter runs, as
        // older ListView versions refuse a header once an adapter is set.
        this.getListView().addHeaderView(headerLayout, null, false);
        this.setModuleAdapter(new ModuleListAdapter(this, this));
        // Looked up on the activity, so it needs setContentView above to have run; clockView is
        // assigned here before startClock at the end.
        this.clockView = (TextView)this.findViewById(ViewIds.clockText);
        final TextView clockView = (TextView)this.findViewById(ViewIds.dayText);
        ((ImageView)view.findViewById(ViewIds.settingsButton)).setOnClickListener(this.backClickListener);
        // "EEEE" formats today's full weekday name in the default locale, for example "Monday".
        clockView.setText(new SimpleDateFormat("EEEE").format(new Date()));
        this.startClock();
    }
}
