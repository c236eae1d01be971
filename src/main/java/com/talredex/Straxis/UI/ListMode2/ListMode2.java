/*
 * Shows the app's modules as a list under a header row that cannot be selected, above a bottom
 * bar. The screen also has clock and weekday labels and settings and relaunch buttons. refreshUi
 * builds the view tree, fills modules from getModules and adds the header, then attaches a
 * ListMode2Adapter that reads modules directly. Because the header sits at the top of the list,
 * onPageSelected shifts positions down by one before it picks a module. When
 * checkAccessibilityEnabled reports true, both buttons are removed. The clock runs from refreshUi
 * until onStop or onDestroy.
 */
package com.talredex.Straxis.UI.ListMode2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListMode2 extends UIActivity {
    public BottomBar bottomBar;
    /**
     * Set by refreshUi before the adapter is attached, since the adapter's getCount reads it
     * directly.
     */
    ArrayList<Module> modules;
    private RelativeLayout rootLayout;
    /**
     * Refreshed from checkAccessibilityEnabled on each refreshUi. While true, the settings and
     * relaunch buttons are removed.
     */
    private boolean isRestricted = false;
    /**
     * Shared by the settings and relaunch buttons, which it tells apart by view id.
     */
    private View.OnClickListener clickListener =  new ListMode2ClickListener(this);

    public ListMode2() {
        super(0);
    }

    @Override
    protected final String getActivityTitle() {
        return getResources().getString(StringIds.appTitle) + " - ListMode UI";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock that refreshUi starts.
        stopClock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When uiHandler exists, it is pointed at this activity and at the last built bottomBar,
        // which is null before the first refreshUi.
        if (ApplicationController.uiHandler != null) {
            ApplicationController.uiHandler.setChant(bottomBar);
            ApplicationController.uiHandler.setActivity(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The clock also stops when the activity is no longer visible. Within this class, only
        // refreshUi restarts it.
        stopClock();
    }

    @Override
    public final void refreshUi() {
        rootLayout = new RelativeLayout(this);
        rootLayout.setId(ViewIds.rootLayout);
        isRestricted = ApplicationController.checkAccessibilityEnabled();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(LayoutIds.contentLayout, null);
        AppUtils.setFocusableRecursive(this, v);
        ImageView ListTitle = (ImageView) v.findViewById(ViewIds.listTitle);
        ListView list = (ListView) v.findViewById(ViewIds.moduleList);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Leaves room at the bottom for the bottom bar: 40 times appScale, truncated. For example,
        // appScale 1.5 gives 60 and 1.33 gives 53.
        int bottomMargin = (int) (40.0F * appScale);
        params.bottomMargin = bottomMargin;
        rootLayout.addView(v, params);
        bottomBar = new BottomBar(this, '\0');
        bottomBar.setupButtons();
        bottomBar.setListener(ApplicationController.uiHandler);
        AppUtils.refreshAccessibilityState();
        RelativeLayout.LayoutParams bparam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bottomBar, bparam);
        // The content view must be set before the activity-level findViewById calls below can find
        // these views.
        setContentView(rootLayout);
       
        if (ApplicationController.isHighDensityDevice) {
            ListTitle.setImageDrawable(AppUtils.scaleDrawable(context,
                    ListTitle.getDrawable()));
        }

        super.setContextMenuView(rootLayout);
        // Loaded before the adapter is created, because the adapter reads this list.
        modules = getModules();

        // GONE removes the settings view from the layout entirely. The null check covers content
        // layouts that lack it.
        if (isRestricted) {
            View settingsContainer = v.findViewById(ViewIds.settingsButton);
            if (settingsContainer != null) {
                settingsContainer.setVisibility(View.GONE);
            }
        }
       
        // Get tts Button and assign nextFoucusId for accessibility navigation
        ImageView tts = (ImageView) bottomBar.findViewById(ViewIds.ttsButton);
        tts.setNextFocusUpId(ViewIds.moduleList);
        tts.setNextFocusLeftId(ViewIds.moduleList);
        list.setNextFocusDownId(ViewIds.ttsButton);
       
        // The header is added before the adapter is attached and is passed as not selectable, so
        // taps on it select nothing. It still takes the first list position.
        RelativeLayout header = (RelativeLayout) inflater.inflate(
                LayoutIds.headerLayout, null);
        getListView().addHeaderView(header, null, false);
       
        setModuleAdapter(new ListMode2Adapter(this,this));
        clockView = (TextView) findViewById(ViewIds.dayLabel);
        TextView dateLabel = (TextView) findViewById(ViewIds.weekdayLabel);
        // leftIcon is the same settings view that restricted mode removed above.
        ImageView leftIcon = (ImageView) v.findViewById(ViewIds.settingsButton);
        ImageView rightIcon = (ImageView) findViewById(ViewIds.relaunchButton);
        // In restricted mode the relaunch button is removed as well, so neither button is
        // reachable.
        if (isRestricted)
        {
           rightIcon.setVisibility(View.GONE);
        }
        
        leftIcon.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
        // The pattern EEEE gives the full weekday name in the default locale, for example Monday.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        dateLabel.setText(sdf.format(new Date()));
        // On high-density devices, scaled copies of the settings and relaunch icons replace the
        // backgrounds of both buttons.
        if (ApplicationController.isHighDensityDevice) {
            leftIcon.setBackgroundDrawable(AppUtils.scaleDrawable(context,
        AppUtils.loadDrawableResource(context, DrawableIds.settingsIcon)));
            rightIcon.setBackgroundDrawable(AppUtils.scaleDrawable(context,
                 AppUtils.loadDrawableResource(context, DrawableIds.relaunchIcon)));
        }

        // The secondary bar is hidden only when debugDumpEnabled and the hideSecondaryBar resource
        // are both true.
        if (ApplicationController.debugDumpEnabled) {
            boolean hideBar = context.getResources().getBoolean(
                    BoolIds.hideSecondaryBar);
            if (hideBar) {
                v.findViewById(ViewIds.secondaryBar).setVisibility(View.INVISIBLE);
            }
        }
        startClock();
    }

    @Override
    public final void onConfigLoaded() {
        mapIcon(1, DrawableIds.moduleIcon1);
        mapIcon(2, DrawableIds.moduleIcon2);
        mapIcon(3, DrawableIds.moduleIcon3);
        mapIcon(4, DrawableIds.moduleIcon4);
        mapIcon(5, DrawableIds.moduleIcon5);
        mapIcon(6, DrawableIds.moduleIcon6);
        mapIcon(7, DrawableIds.moduleIcon7);
        mapIcon(8, DrawableIds.moduleIcon8);
        mapIcon(9, DrawableIds.moduleIcon9);
        mapIcon(10, DrawableIds.moduleIcon10);
        mapIcon(11, DrawableIds.moduleIcon11);
        mapIcon(12, DrawableIds.moduleIcon12);
        mapIcon(13, DrawableIds.moduleIcon13);
        mapIcon(14, DrawableIds.moduleIcon14);
        mapIcon(15, DrawableIds.moduleIcon15);
        mapIcon(16, DrawableIds.moduleIcon16);
        mapIcon(17, DrawableIds.moduleIcon17);
        mapIcon(18, DrawableIds.moduleIcon18);
        mapIcon(19, DrawableIds.moduleIcon19);
        mapIcon(20, DrawableIds.moduleIcon20);
        mapIcon(21, DrawableIds.moduleIcon21);
        mapIcon(22, DrawableIds.moduleIcon22);
        mapIcon(23, DrawableIds.moduleIcon23);
        mapIcon(24, DrawableIds.moduleIcon24);
        mapIcon(26, DrawableIds.moduleIcon26);
        mapIcon(30, DrawableIds.moduleIcon30);
        mapIcon(55, DrawableIds.moduleIcon55);
        mapIcon(54, DrawableIds.moduleIcon54);
        mapIcon(6222, DrawableIds.moduleIcon6222);
        mapIcon(35, DrawableIds.moduleIcon35);
        mapIcon(58, DrawableIds.moduleIcon58);
        mapIcon(57, DrawableIds.moduleIcon57);
        mapIcon(59, DrawableIds.moduleIcon59);
        mapIcon(39, DrawableIds.moduleIcon39);
        mapIcon(36, DrawableIds.moduleIcon36);
    }

    @Override
    public final boolean isPrimaryUI() {
        return false;
    }
    
    @Override
    protected final void onPageSelected(int pos) {
        if (modules.get(pos-1).getType() == 6222) {
            bottomBar.togglePlayback();
        }
        else
            openModule(modules.get(pos-1));
    }
}
