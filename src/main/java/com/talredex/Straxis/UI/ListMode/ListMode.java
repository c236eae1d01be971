/*
 * Shows the app's modules as a scrolling list above a bottom bar, with a clock, a weekday label
 * and a current-weather panel. refreshUi builds the whole view tree, fills modules from getModules
 * and attaches a ModuleAdapter that reads that list directly. It then either downloads weather
 * into weatherData or reuses what that field already holds. A download reports back through
 * WeatherCallback into updateWeather, which maps the first station's sky code to an icon and shows
 * its temperature. ModuleClickListener handles the weather icon and the relaunch button, and
 * onPageSelected opens a chosen module or toggles playback; the clock runs from refreshUi until
 * onStop or onDestroy.
 */
package com.talredex.Straxis.UI.ListMode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListMode extends UIActivity {
    /**
     * Rebuilt on every refreshUi. onResume hands it to the shared uiHandler, and onPageSelected
     * toggles playback through it.
     */
    public BottomBar bottomBar;
    private RelativeLayout rootLayout;
    private DownloadTask weatherTask;
    private TextView temperatureView;
    private ImageView weatherIcon;
    private ProgressBar progressBar;
    /**
     * Filled by refreshUi from getModules before the adapter is attached. ModuleAdapter.getCount
     * reads it directly and would fail on null if the order were reversed.
     */
    ArrayList<Module> modules;
    /**
     * Parsed weather kept for the life of this activity instance. A non-empty station list lets
     * later refreshUi calls skip the download.
     */
    private StationXmlHandler weatherData = new StationXmlHandler();
    /**
     * Set from checkAccessibilityEnabled at the start of each refreshUi. While true, the relaunch
     * button and the whole weather panel stay hidden.
     */
    private boolean isRestricted = false;
    /**
     * Shared by the relaunch button and the weather icon, and it tells them apart by view id.
     */
    private View.OnClickListener clickListener =  new ModuleClickListener(this);

    public ListMode() {
        super(0);
    }

    @Override
    protected final String getActivityTitle() {
        return getResources().getString(StringIds.appTitle) + " - ListMode UI";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateWeather looks up icon resources through context, so context must point at this
        // activity before any weather status arrives.
        context = this;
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
        // uiHandler may not exist yet. When it does, it is pointed at this activity and at the
        // bottomBar built by the last refreshUi, which is still null if refreshUi has not run.
        if (ApplicationController.uiHandler != null) {
            ApplicationController.uiHandler.setChant(bottomBar);
            ApplicationController.uiHandler.setActivity(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The clock also stops when the activity is no longer visible. Within this class, only
        // refreshUi starts it again.
        stopClock();
    }

    @Override
    public final void refreshUi() {
        // Read first because the visibility of the relaunch button and of the weather views below
        // depends on it.
        isRestricted = ApplicationController.checkAccessibilityEnabled();
        // A fresh root replaces the content view on every call, so views built by an earlier call
        // are dropped, along with their listeners.
        rootLayout = new RelativeLayout(this);
        rootLayout.setId(ViewIds.rootLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(LayoutIds.mainLayout, null);
        AppUtils.setFocusableRecursive(this, v);
        ListView list = (ListView) v.findViewById(ViewIds.moduleList);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list content fills the parent from the top. The bottom bar is added after it and
        // aligned to the bottom, so it is drawn over the content's lower edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(v, params);
        bottomBar = new BottomBar(this, '\0');
        bottomBar.setupButtons();
        bottomBar.setListener(ApplicationController.uiHandler);
        AppUtils.refreshAccessibilityState();
        RelativeLayout.LayoutParams bparam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bottomBar, bparam);
        // The content view must be set before the activity-level findViewById calls below, because
        // they search this tree.
        setContentView(rootLayout);
        // Get tts Button and assign nextFoucusId for accessibility navigation
        ImageView tts = (ImageView) bottomBar.findViewById(ViewIds.ttsButton);
        tts.setNextFocusUpId(ViewIds.moduleList);
        tts.setNextFocusLeftId(ViewIds.moduleList);
        list.setNextFocusDownId(ViewIds.ttsButton);
        super.setContextMenuView(rootLayout);
        // modules must be loaded before the adapter is created, since the adapter reads this list
        // for its count and rows.
        modules = getModules();
        setModuleAdapter(new ModuleAdapter(this,this));
        clockView = (TextView) findViewById(ViewIds.dayLabel);
        TextView dateLabel = (TextView) findViewById(ViewIds.weekdayLabel);
        ImageView settings = (ImageView) findViewById(ViewIds.relaunchButton);
        settings.setOnClickListener(clickListener);

        // INVISIBLE hides the relaunch button but keeps its space, so the header layout does not
        // shift.
        if (isRestricted) {
            settings.setVisibility(View.INVISIBLE);
        }
        // The pattern EEEE gives the full weekday name in the default locale, for example Monday.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        dateLabel.setText(sdf.format(new Date()));
        startClock();
        temperatureView = (TextView) findViewById(ViewIds.temperatureLabel);
        weatherIcon = (ImageView) v.findViewById(ViewIds.weatherIcon);
        weatherIcon.setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(ViewIds.weatherProgress);
        startClock();
        progressBar.setVisibility(View.VISIBLE);

        // Restricted mode hides the whole weather panel, including the spinner that was made
        // visible just above.
        if (isRestricted) {
           temperatureView.setVisibility(View.INVISIBLE);
           weatherIcon.setVisibility(View.INVISIBLE);
           progressBar.setVisibility(View.INVISIBLE);
        } else {
           temperatureView.setVisibility(View.VISIBLE);
           weatherIcon.setVisibility(View.VISIBLE);
           progressBar.setVisibility(View.VISIBLE);
        }
        // The feed address is built from the weatherLocation string resource.
        String currentWeatherFeedUrl = AppUtils.buildFeedUrl(this, StringIds.weatherLocation);
        // The download runs only when nothing is cached. If stations are already parsed,
        // updateWeather(200) redraws from weatherData without a network fetch.
        if (weatherData.getStations() == null ||  weatherData.getStations().size() == 0) {
            // The task parses into the shared weatherData field and reports its status through
            // WeatherCallback, which calls updateWeather.
            weatherTask = new DownloadTask(this, "WeatherCurrent", null,
                    currentWeatherFeedUrl, weatherData, true, new WeatherCallback(this));
            weatherTask.start();
        } else {
            updateWeather(200);
        }
    }

    /**
     * Shows the first station's weather only when the status is 200 and the screen is not
     * restricted. Any other status, restricted mode or a null station list hides the spinner, the
     * icon and the temperature. An empty list hides only the spinner and leaves the icon and the
     * temperature as they were.
     */
    final void updateWeather(int responsePostBlock) {
        if (responsePostBlock == 200 && !isRestricted) {
            if (weatherData.getStations() != null) {
                if (!weatherData.getStations().isEmpty()) {
                    // The first station's icon code is parsed as a double and truncated, so "72.0"
                    // becomes 72.
                    // Code 65 selects moduleIcons[0] and code 72 selects moduleIcons[7].
                    int diff = weatherIconIndex(weatherData
                            .getStations().get(0).getSkyImage());// the img number list starts with 65
                    Log.e("--------------diff-----", "-------" + diff);
                    // The resource entry name lets the debug branch load the icon by name through
                    // AppUtils.loadDrawable. The other branch uses the resource id directly.
                    String icoName = context.getResources()
                            .getResourceEntryName(
                                    moduleIcons[diff]);
                    if (ApplicationController.debugDumpEnabled) {
                        // If no drawable is found under that name, the icon keeps its previous
                        // background.
                        if (AppUtils.loadDrawable(context, icoName) != null) {
                            weatherIcon.setBackgroundDrawable(AppUtils
                                    .loadDrawable(context, icoName));
                        }
                    } else {
                        weatherIcon.setBackgroundResource(moduleIcons[diff]);
                    }
                    // The temperature is shown as the parser returns it, with a degree sign
                    // appended, so 21 becomes 21°.
                    temperatureView.setText(weatherData
                            .getStations().get(0).getTemperature() + "\u00b0");
                    weatherIcon.setVisibility(View.VISIBLE);
                    temperatureView.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                weatherIcon.setVisibility(View.INVISIBLE);
                temperatureView.setVisibility(View.INVISIBLE);
            }
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            weatherIcon.setVisibility(View.INVISIBLE);
            temperatureView.setVisibility(View.INVISIBLE);
        }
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
        mapIcon(35, DrawableIds.moduleIcon35);
        mapIcon(47, DrawableIds.moduleIcon47);
        mapIcon(57, DrawableIds.moduleIcon57);
        mapIcon(58, DrawableIds.moduleIcon58);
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
        if (modules.get(pos).getType() == 6222)
            bottomBar.togglePlayback();
        else
            openModule(modules.get(pos));
    }
}
