/*
 * Primary home screen that shows the modules as a cover flow gallery, with a header holding the
 * clock, weekday and current weather, a control strip with the selected module's title and open
 * and settings buttons, and a bottom bar. refreshUi builds all of this from scratch and wires the
 * listener classes, which share the modules list, titleText and selectedIndex through
 * package-private fields. Weather comes from loadWeather, called in refreshUi and onResume: it
 * reuses stations already parsed into weatherData or starts a DownloadTask whose
 * WeatherUpdateListener hands the status back to onWeatherLoaded. The clock is started in
 * refreshUi and stopped in onStop and onDestroy.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.CoverFlowGallery;
import com.talredex.Straxis.UI.CoverflowSlide.CoverLayoutIds;
import com.talredex.Straxis.UI.CoverflowSlide.CoverStringIds;
import com.talredex.Straxis.UI.CoverflowSlide.CoverViewIds;
import com.talredex.Straxis.UI.CoverflowSlide.DimenIds;
import com.talredex.Straxis.UI.CoverflowSlide.DrawableIds;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoverflowMainScreen extends UIActivity {
    public BottomBar bottomBar;
    public CoverFlowGallery gallery;
    ArrayList<Module> modules;
    TextView titleText;
    /**
     * Starts at -1, meaning no selection has been chosen; refreshUi asks getSelectedPosition only
     * in that case, so later rebuilds keep the gallery's last selection.
     */
    int selectedIndex;
    /**
     * Created once per activity and filled by the download; once it holds stations, loadWeather
     * stops requesting and reuses them.
     */
    StationXmlHandler weatherData;
    /**
     * One instance shared by the settings, relaunch, weather icon and temperature views, which it
     * tells apart by id.
     */
    protected View.OnClickListener clickListener;
    private CoverImageAdapter galleryAdapter;
    private TextView temperatureText;
    private ImageView weatherIcon;
    private ProgressBar loadingBar;
    /**
     * The latest download, kept so that a new request can stop the previous one first.
     */
    private DownloadTask weatherRequest;
	private RelativeLayout rootLayout;
	private View.OnClickListener playListener;

	{
        this.selectedIndex = -1;
        this.weatherData = new StationXmlHandler();
        this.clickListener = new CoverFlowClickListener(this);
        this.playListener = new CoverPlayClickListener(this);
	}

	public CoverflowMainScreen() {
		super(1);
	}

	/**
	 * The progress bar is hidden in every case. The weather views are shown for status 200 with a
	 * non-null station list, and a non-null but empty list still shows them with whatever they
	 * held before; any other status or a null list hides them. Example: status 200 and a first
	 * station at 21 degrees gives the text "21°".
	 */
	final void onWeatherLoaded(final int status) {
		if (status == 200) {
			if (this.weatherData.getStations() != null) {
				if (!this.weatherData.getStations().isEmpty()) {
					// The condition code is parsed as a number, truncated, and offset by 65 into
					// moduleIcons. For example, "70" or "70.0" selects moduleIcons[5].
					final int index = weatherIconIndex(this.weatherData.getStations().get(0).getSkyImage());
					this.weatherIcon.setBackgroundResource(moduleIcons[index]);
					this.temperatureText.setText(String.valueOf(this.weatherData.getStations().get(0).getTemperature()) + "°");
				}
				// INVISIBLE keeps the view's layout space.
				this.weatherIcon.setVisibility(View.VISIBLE);
				this.temperatureText.setVisibility(View.VISIBLE);
				this.loadingBar.setVisibility(View.INVISIBLE);
			}
			else {
				this.loadingBar.setVisibility(View.INVISIBLE);
				this.weatherIcon.setVisibility(View.INVISIBLE);
				this.temperatureText.setVisibility(View.INVISIBLE);
			}
		}
		else {
			this.loadingBar.setVisibility(View.INVISIBLE);
			this.weatherIcon.setVisibility(View.INVISIBLE);
			this.temperatureText.setVisibility(View.INVISIBLE);
		}
	}

    /**
     * Only one download runs at a time, since an earlier request is stopped before a new one
     * starts. When stations are already parsed no request is made and onWeatherLoaded(200) runs at
     * once, which also hides the progress bar that refreshUi shows.
     */
    private void loadWeather() {
        final String feedUrl = AppUtils.buildFeedUrl(this, CoverStringIds.weatherFeedUrl);
        if (this.weatherData.getStations() == null || this.weatherData.getStations().size() == 0) {
            if (this.weatherRequest != null) {
                this.weatherRequest.stop();
            }
            this.weatherRequest = new DownloadTask(this, "WeatherCurrent", null, feedUrl, this.weatherData, true, new WeatherUpdateListener(this));
            this.weatherRequest.start();
            return;
        }
        this.onWeatherLoaded(200);
    }

    @Override
    protected final String getActivityTitle() {
        return String.valueOf(this.getResources().getString(CoverStringIds.appName)) + " - CoverFlow UI";
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onConfigLoaded() {
        this.mapIcon(1, DrawableIds.moduleType1Icon);
        this.mapIcon(2, DrawableIds.moduleType2Icon);
        this.mapIcon(3, DrawableIds.moduleType3Icon);
        this.mapIcon(4, DrawableIds.moduleType4Icon);
        this.mapIcon(5, DrawableIds.moduleType5Icon);
        this.mapIcon(6, DrawableIds.moduleType6Icon);
        this.mapIcon(7, DrawableIds.moduleType7Icon);
        this.mapIcon(8, DrawableIds.moduleType8Icon);
        this.mapIcon(9, DrawableIds.moduleType9Icon);
        this.mapIcon(10, DrawableIds.moduleType10Icon);
        this.mapIcon(11, DrawableIds.moduleType11Icon);
        this.mapIcon(12, DrawableIds.moduleType12Icon);
        this.mapIcon(13, DrawableIds.moduleType13Icon);
        this.mapIcon(14, DrawableIds.moduleType14Icon);
        this.mapIcon(15, DrawableIds.moduleType15Icon);
        this.mapIcon(16, DrawableIds.moduleType16Icon);
        this.mapIcon(17, DrawableIds.moduleType17Icon);
        this.mapIcon(18, DrawableIds.moduleType18Icon);
        this.mapIcon(19, DrawableIds.moduleType19Icon);
        this.mapIcon(20, DrawableIds.moduleType20Icon);
        this.mapIcon(21, DrawableIds.moduleType21Icon);
        this.mapIcon(22, DrawableIds.moduleType22Icon);
        this.mapIcon(23, DrawableIds.moduleType23Icon);
        this.mapIcon(24, DrawableIds.moduleType24Icon);
        this.mapIcon(26, DrawableIds.moduleType26Icon);
        this.mapIcon(30, DrawableIds.moduleType30Icon);
        this.mapIcon(55, DrawableIds.moduleType55Icon);
        this.mapIcon(54, DrawableIds.moduleType54Icon);
        this.mapIcon(35, DrawableIds.moduleType35Icon);
        this.mapIcon(57, DrawableIds.moduleType57Icon);
        this.mapIcon(59, DrawableIds.moduleType59Icon);
        this.mapIcon(47, DrawableIds.moduleType47Icon);
        this.mapIcon(39, DrawableIds.moduleType39Icon);
        this.mapIcon(36, DrawableIds.moduleType36Icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopClock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while no uiHandler exists; otherwise the handler gets this activity and the
        // bottom bar from the latest refreshUi, since each rebuild replaces that bar.
        if (ApplicationController.uiHandler != null) {
            ApplicationController.uiHandler.setChant(this.bottomBar);
            ApplicationController.uiHandler.setActivity(this);
        }
        // Each resume reuses parsed weather, or retries the download if none has arrived.
        this.loadWeather();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopClock();
    }

    @Override
    public final boolean isPrimaryUI() {
        return true;
    }

    @Override
    public final void refreshUi() {
        // Loaded first because the CoverImageAdapter constructor sizes its view cache from this
        // list and the title below reads it.
        this.modules = this.getModules();
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setId(CoverViewIds.coverflowRoot);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(CoverLayoutIds.coverControls, null);
        (this.bottomBar = new BottomBar(this, '\0')).setupButtons();
        this.bottomBar.setListener(ApplicationController.uiHandler);
        final RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.titleText = (TextView)view.findViewById(CoverViewIds.moduleTitle);
        // Placeholder text, overwritten with the selected module's path once selectedIndex is
        // known.
        this.titleText.setText("Check");
        final ImageView openButton = (ImageView)view.findViewById(CoverViewIds.openModuleButton);
        // Extra bottom padding on the open button: 70 dp on high density devices, 50 dp on double
        // density ones, none otherwise.
        if (ApplicationController.isHighDensityDevice) {
            openButton.setPadding(0, 0, 0, AppUtils.dpToPx(this.context, 70.0f));
        }
        else if (ApplicationController.isDoubleDensity) {
            openButton.setPadding(0, 0, 0, AppUtils.dpToPx(this.context, 50.0f));
        }
        openButton.setClickable(true);
        openButton.setOnClickListener(this.playListener);
        final ImageView settingsButton = (ImageView)view.findViewById(CoverViewIds.settingsButton);
        if (ApplicationController.isHighDensityDevice) {
            settingsButton.setImageDrawable(AppUtils.scaleDrawable(this.context, settingsButton.getDrawable()));
        }
        settingsButton.setClickable(true);
        settingsButton.setOnClickListener(this.clickListener);
        final View header = inflater.inflate(CoverLayoutIds.coverHeader, null);
        this.gallery = new CoverFlowGallery(this.context);
        this.galleryAdapter = new CoverImageAdapter(this, this.context);
        this.gallery.setAdapter(this.galleryAdapter);
        // Spacing between covers in pixels; the negative values make neighbouring covers overlap,
        // the most with appFlagC.
        if (this.appFlagC) {
            this.gallery.setSpacing(-70);
        }
        else if (this.appFlagD) {
            this.gallery.setSpacing(-1);
        }
        else {
            this.gallery.setSpacing(-30);
        }
        if (this.selectedIndex == -1) {
            this.selectedIndex = this.getSelectedPosition();
        }
        // selectedIndex must be a valid position in modules here, or get throws
        // IndexOutOfBoundsException.
        this.titleText.setText(this.modules.get(this.selectedIndex).getPath().trim());
        this.gallery.setSelection(this.selectedIndex, true);
        // Animated moves between covers, such as the animated selection above, take 5000 ms.
        this.gallery.setAnimationDuration(5000);
        this.gallery.setOnItemSelectedListener(new CoverItemSelectedListener(this));
        this.gallery.setOnItemClickListener(new CoverItemClickListener(this));
        final RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Children are added in drawing order, so the header, controls and bottom bar draw over
        // the gallery.
        galleryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.gallery, galleryParams);
        final RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)this.getResources().getDimension(DimenIds.headerHeight));
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.rootLayout.addView(header, headerParams);
        final RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        controlsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Pixel margin that keeps the controls clear of the bottom bar, which is aligned to the
        // same bottom edge: 120 with appFlagC and 80 otherwise, not scaled by density.
        if (this.appFlagC) {
            controlsParams.bottomMargin = 120;
        }
        else {
            controlsParams.bottomMargin = 80;
        }
        this.rootLayout.addView(view, controlsParams);
        this.rootLayout.addView(this.bottomBar, layout);
        // The activity-level findViewById calls below need the content view set here first.
        this.setContentView(this.rootLayout);
        super.setContextMenuView(this.rootLayout);
        this.clockView = (TextView)header.findViewById(CoverViewIds.clockText);
        final ImageView relaunchButton = (ImageView)header.findViewById(CoverViewIds.relaunchButton);
        final TextView dayText = (TextView)header.findViewById(CoverViewIds.dayText);
        this.startClock();
        if (ApplicationController.isHighDensityDevice) {
            openButton.setImageDrawable(AppUtils.scaleDrawable(this.context, openButton.getDrawable()));
        }
        dayText.setText(new SimpleDateFormat("EEEE").format(new Date()));
        relaunchButton.setOnClickListener(this.clickListener);
        // The temperature text and the progress bar are found through the whole activity, while
        // the other header views are found through header itself.
        this.temperatureText = (TextView)this.findViewById(CoverViewIds.temperatureText);
        this.weatherIcon = (ImageView)header.findViewById(CoverViewIds.weatherIcon);
        this.temperatureText.setOnClickListener(this.clickListener);
        this.weatherIcon.setOnClickListener(this.clickListener);
        this.loadingBar = (ProgressBar)this.findViewById(CoverViewIds.weatherProgress);
        this.startClock();
        // Shown before loadWeather, which hides it again at once when weather data is already
        // parsed.
        this.loadingBar.setVisibility(View.VISIBLE);
        this.loadWeather();
    }
}
