/*
 * Main screen that puts a curve-shaped module selector (VerticalCurveView) in place of a header
 * placeholder. Around it sit a ViewFlipper of background images, a bottom module bar and a
 * temperature readout. refreshUi builds the whole view tree, then fills the flipper with
 * loadConfig and starts loadWeather. onResume registers the module bar and this activity with the
 * shared uiHandler and repeats both loads. Swipes reach handleFling through the forwarder
 * listeners and page the flipper. Weather arrives through updateWeatherView, either at once from
 * stations already held or after a DownloadTask runs.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

public class VerticalCurveActivity extends UIActivity {

    private boolean firstLoad;

    private int selectedModule;
    private BottomBar moduleBar;

    private ViewFlipper flipper;

    /**
     * Static, so every instance shares it. onCreate rescales it to 50 × uiScale pixels; for
     * example, a uiScale of 1.5 gives 75.
     */
    private static int swipeThreshold = 50;

    private ImageView arrowView;

    private Resources resources2;

    private TextView temperatureText;
    private ProgressBar progressBar;

    protected static void updateClock() {}

    private VerticalCurveView curveView;

    private ImageView secondaryButton;

    private Animation slideInPrev;
    private Animation slideOutPrev;

    private Animation slideInNext;
    private Animation slideOutNext;

    private DownloadTask weatherRequest;
    private StationXmlHandler weatherData = new StationXmlHandler();

    /**
     * Filled by refreshUi from getModules, skipping type 6222. The list is handed to
     * VerticalCurveView, and selectedModule indexes into it.
     */
    ArrayList<Module> modules = new ArrayList<Module>();

    View.OnTouchListener touchListener = new TouchForwarder(this);
    GestureDetector gestureDetector = new GestureDetector(getBaseContext(), new GestureForwarder(this));

    public VerticalCurveActivity() {
        super(1);
    }

    private View.OnClickListener temperatureClickListener = new ActivityLaunchClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstLoad = true;


        // The truncating cast drops any fraction; for example, 50 × 1.33 = 66.5 becomes 66.
        swipeThreshold = (int) (50.0F * ApplicationController.uiScale);

        resources2 = getResources();

    }

    /**
     * Fills the flipper with the backgrounds bg1, bg2, ... until one is missing,
     * overlaying each with a logo when logographic1 exists.
     */
    private void loadConfig() {

        // Pages are numbered from 1 to match the resource keys bg1, bg2 and so on.
        int i = 1;

        // Does nothing until refreshUi has found the flipper.
        if (flipper != null) {

            flipper.removeAllViews();


            // Loads backgrounds in order until the first missing key. For example, if bg1 and bg2
            // exist but bg3 does not, the flipper gets exactly two pages.
            while (true) {
                ImageView bg = new ImageView(this);

                String key = "bg" + i;

                Drawable background;
                background = AppUtils.loadDrawable(context, key);

                // Returns from the whole method, so a gap in the numbering ends loading even if
                // later keys exist.
                if (background == null) return;

                try {
                    bg.setBackgroundDrawable(background);

                    // The page number stored here is read back below to build that page's logo
                    // key.
                    bg.setTag(Integer.valueOf(i));

                    if (flipper != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);


                        key = "logographic1";
                        // Whether any page gets a logo overlay depends only on logographic1. Which
                        // logo is drawn depends on the page's own key. For example, with
                        // logographic1 present and logographic2 absent, page 2 gets the default
                        // IconResources.logo.
                        boolean show = AppUtils.loadDrawable(context, key) != null;


                        if (show) {
                            FrameLayout fl = new FrameLayout(this);
                            fl.addView(bg, params);



                            ImageView logo = new ImageView(this);

                            String logoKey = "logographic" + ((Integer) bg.getTag()).toString();


                            Drawable logoDrawable = AppUtils.loadDrawable(context, logoKey);

                            if (logoDrawable != null) {
                                if (ApplicationController.isHighDensityDevice) {
                                    logo.setImageDrawable(AppUtils.scaleDrawable(context, logoDrawable));
                                } else {
                                    logo.setImageDrawable(logoDrawable);
                                }
                            } else {

                                if (ApplicationController.isHighDensityDevice) {
                                    logo.setImageDrawable(AppUtils.getScaledDrawable(context, IconResources.logo));
                                } else {
                                    logo.setImageResource(IconResources.logo);
                                }
                            }




                            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


                            // The logo is anchored to the bottom-left corner, raised by the
                            // logoBottomMargin dimension.
                            logoParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            logoParams.bottomMargin = resources2.getDimensionPixelOffset(DimenRes.logoBottomMargin);
                            fl.addView(logo, logoParams);

                            flipper.addView(fl, params);

                        } else {
                            flipper.addView(bg, params);
                        }




                    }
                } catch (Exception e) {}


                // Because the catch above swallows failures, a page whose setup throws is skipped
                // and the loop moves on to the next number.
                i++;
            }


        }

    }



    private void loadWeather() {
        String url = AppUtils.buildFeedUrl(this, StringRes.weatherCurrentKey);
        // If stations are already held, no download starts, and the view is updated as if a
        // request had succeeded with status 200.
        if (weatherData.getStations() != null && weatherData.getStations().size() != 0) {
            updateWeatherView(200);
        } else {
            // Any earlier request is stopped and replaced before the new one starts.
            if (weatherRequest != null) {
                weatherRequest.stop();
            }
            // weatherData is handed to the task, and updateWeatherView reads its stations from
            // this same object.
            weatherRequest = new DownloadTask(this, "WeatherCurrent", null, url, weatherData, true, new ActivitySelectForwarder(this));
            weatherRequest.start();
        }
    }


    @Override
    public final void onConfigLoaded() {
        // Maps module type numbers to curve icons. Types 1, 4 and 13 all share typeIcon1.
        mapIcon(1, IconResources.typeIcon1);
        mapIcon(2, IconResources.typeIcon2);
        mapIcon(3, IconResources.typeIcon3);
        mapIcon(4, IconResources.typeIcon1);
        mapIcon(5, IconResources.typeIcon5);
        mapIcon(6, IconResources.typeIcon6);
        mapIcon(7, IconResources.typeIcon7);
        mapIcon(8, IconResources.typeIcon8);
        mapIcon(9, IconResources.typeIcon9);
        mapIcon(10, IconResources.typeIcon10);
        mapIcon(11, IconResources.typeIcon11);
        mapIcon(12, IconResources.typeIcon12);
        mapIcon(13, IconResources.typeIcon1);
        mapIcon(14, IconResources.typeIcon14);
        mapIcon(15, IconResources.typeIcon15);
        mapIcon(16, IconResources.typeIcon16);
        mapIcon(17, IconResources.typeIcon17);
        mapIcon(18, IconResources.typeIcon18);
        mapIcon(19, IconResources.typeIcon19);
        mapIcon(20, IconResources.typeIcon20);
        mapIcon(21, IconResources.typeIcon21);
        mapIcon(22, IconResources.typeIcon22);
        mapIcon(23, IconResources.typeIcon23);
        mapIcon(24, IconResources.typeIcon24);
        mapIcon(39, IconResources.typeIcon39);
        mapIcon(36, IconResources.typeIcon36);
        mapIcon(6222, IconResources.typeIcon6222);
        mapIcon(26, IconResources.typeIcon26);
        mapIcon(30, IconResources.typeIcon30);
        mapIcon(55, IconResources.typeIcon55);
        mapIcon(54, IconResources.typeIcon54);
        mapIcon(35, IconResources.typeIcon35);
        mapIcon(57, IconResources.typeIcon57);
        mapIcon(59, IconResources.typeIcon59);
    }



    /**
     * A fling must pass two filters before it moves the flipper. Take a curve view 400 wide and
     * 300 high with a threshold of 75. A fling moving dx 250 and dy 200 exceeds both halves (200
     * and 150) and is dropped. A fling moving dy 100 and dx 300 fails the second test, because dy
     * > 75 and dx ≤ 390. A fling moving dy 40 and dx 120 passes both.
     */
    public final void handleFling(MotionEvent e1, MotionEvent e2, float velocityX) {
        if  (
                //ignore flings spanning over half the view in both directions
                (Math.abs(e1.getX() - e2.getX())> curveView.getWidth()>>1) &&
                        (Math.abs(e1.getY() - e2.getY())> curveView.getHeight()>>1)
                )
            return;

        if (
                //ignore mostly vertical flings unless they cross nearly the whole width
                (Math.abs(e1.getY() - e2.getY())>swipeThreshold)  &&
                        (Math.abs(e1.getX() - e2.getX()) <= (curveView.getWidth()-10))
                )
            return;

        // A start x more than 5 px right of the end x means the finger moved left, which shows the
        // next page. The animations are set even when the flipper has one child or none, but then
        // no page changes.
        if (e1.getX() - e2.getX() > 5 && Math.abs(velocityX) > 5) {

            flipper.setInAnimation(slideInNext);
            flipper.setOutAnimation(slideOutNext);

            if (flipper.getChildCount() > 1) {
                flipper.showNext();
                return;
            }
        } else if (e2.getX() - e1.getX() > 5 && Math.abs(velocityX) > 5) {
            flipper.setInAnimation(slideInPrev);
            flipper.setOutAnimation(slideOutPrev);

            if (flipper.getChildCount() > 1) {
                flipper.showPrevious();
                return;
            }
        }


    }

    @Override
    public final boolean isPrimaryUI() {
        return true;
    }

    @Override
    public final void refreshUi() {
        // Rebuilds the entire screen. Each step depends on the one before: the content view must
        // be set before the header is found, the flipper must be found before loadConfig, and the
        // progress bar must be shown before loadWeather can hide it.
        View header;
        View footerWrapper;
        ViewGroup holder;
        RelativeLayout primaryContainer;

        primaryContainer = new RelativeLayout(this);
        primaryContainer.setId(ViewIds.root);

        View mView = LayoutInflater.from(this).inflate(LayoutRes.curveLayout, null);

        footerWrapper = mView.findViewById(ViewIds.footerWrapper);

        mView.findViewById(ViewIds.footer);

        primaryContainer.addView(mView);

        // Modules of type 6222 are kept off the curve.
        for (Module m : getModules()) {
            if (m.getType() == 6222)
                continue;

            modules.add(m);
        }

        // On the first build, the curve starts at the first visible module. If none is visible,
        // selectedModule keeps its earlier value, which starts at 0. Later builds restore
        // getSelectedPosition instead.
        if (firstLoad) {
            firstLoad = false;
            int i = 0;

            for (Module m : modules) {
                if (m.getVisible()) {
                    selectedModule = i;
                    break;
                }

                i++;
            }

        } else {

            selectedModule = getSelectedPosition();
        }

        moduleBar = new BottomBar(this);
        moduleBar.setupButtons();
        moduleBar.setListener(ApplicationController.uiHandler);
        moduleBar.setId(ViewIds.bottomBar);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        primaryContainer.addView(moduleBar, rlp);

        // The tree must be set as the content view first, because the activity's findViewById
        // calls below search only the attached view hierarchy.
        setContentView(primaryContainer);

        if (ApplicationController.isHighDensityDevice) {
            footerWrapper.setBackgroundDrawable(AppUtils.scaleDrawable(context, footerWrapper.getBackground()));
        }

        // Replace the header placeholder with the curve view.
        header = findViewById(ViewIds.header);

        holder = (ViewGroup) header.getParent();

        // The header's index is saved so the curve view can be inserted into the same slot further
        // down.
        int headerLocation = holder.indexOfChild(header);

        holder.removeView(header);

        flipper = (ViewFlipper) findViewById(ViewIds.flipper);

        RelativeLayout flipperOverlay = (RelativeLayout) mView.findViewById(ViewIds.flipperOverlay);


        flipperOverlay.setOnTouchListener(touchListener);
        flipperOverlay.setOnClickListener(new PlaceholderClickListener(this));


        arrowView = (ImageView) mView.findViewById(ViewIds.arrow);

        arrowView.setImageDrawable(AppUtils.loadDrawableResource(context, IconResources.logo));

        if (ApplicationController.isHighDensityDevice) {
            arrowView.setImageDrawable(AppUtils.scaleDrawable(context, arrowView.getDrawable()));
        }

        arrowView.setOnTouchListener(touchListener);
        arrowView.setOnClickListener(new BlankClickListener(this));


        slideInPrev = AnimationUtils.loadAnimation(this, AnimRes.slideInPrev);
        slideOutPrev = AnimationUtils.loadAnimation(this, AnimRes.slideOutPrev);

        slideInNext = AnimationUtils.loadAnimation(this, AnimRes.slideInNext);
        slideOutNext = AnimationUtils.loadAnimation(this, AnimRes.slideOutNext);

        // Every slide animation is forced to 500 ms, whatever duration its resource declares.
        slideInPrev.setDuration(500);
        slideInNext.setDuration(500);
        slideOutPrev.setDuration(500);
        slideOutNext.setDuration(500);

        if (ApplicationController.isHighDensityDevice) {
            getIconMap();
            curveView = new VerticalCurveView(this, modules, selectedModule, true);
        } else {
            getIconMap();
            curveView = new VerticalCurveView(this, modules, selectedModule);
        }

        if (ApplicationController.isHighDensityDevice) {
            curveView.setTinted(true);
        } else {
            curveView.setTinted(false);
        }

        curveView.setItemScale(appScale);

        curveView.enableCircular();

        curveView.applySizeClass(appFlagB, appFlagC, appFlagD);

        secondaryButton = (ImageView) mView.findViewById(ViewIds.secondaryButton);

        if (ApplicationController.isHighDensityDevice) {
            secondaryButton.setImageDrawable(AppUtils.scaleDrawable(context, secondaryButton.getDrawable()));
        }

        secondaryButton.setOnClickListener(new ActionClickListener(this));

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);


        // The curve sits to the right of the arrow view. Its left margin comes from
        // curveLeftMargin, and high-density devices add another 20 dp.
        rl.addRule(RelativeLayout.RIGHT_OF, ViewIds.arrow);
        rl.leftMargin = resources2.getDimensionPixelOffset(DimenRes.curveLeftMargin);

        if (ApplicationController.isHighDensityDevice) {
            rl.leftMargin += AppUtils.dpToPx(context, 20.0f);
        }

        curveView.setLayoutParams(rl);

        curveView.setSelectListener(new ModuleSelectListener(this));
        curveView.setFlingListener(new FlingForwarder(this));

        // The curve view goes into the slot the removed header held, so it keeps the header's
        // position among its siblings.
        holder.addView(curveView, headerLocation);

        temperatureText = (TextView) mView.findViewById(ViewIds.temperature);
        temperatureText.setOnClickListener(temperatureClickListener);

        progressBar = (ProgressBar) mView.findViewById(ViewIds.progress);

        loadConfig();

        // The progress bar is shown before loadWeather runs. updateWeatherView always hides it,
        // even when cached stations are used immediately.
        progressBar.setVisibility(View.VISIBLE);

        loadWeather();
    }

    /**
     * Only status 200 with a non-null station list shows the temperature. The first station's
     * value gets a degree sign, so 21 becomes "21°". If the list is empty, the text is made
     * visible with its earlier content. Any other status hides the text but keeps its layout
     * space.
     */
    public final void updateWeatherView(int statusCode) {


        if (statusCode == 200 && weatherData.getStations() != null) {
            if (!weatherData.getStations().isEmpty()) {

                temperatureText.setText(weatherData.getStations().get(0).getTemperature() + "°");
            }

            temperatureText.setVisibility(View.VISIBLE);
        } else {
            temperatureText.setVisibility(View.INVISIBLE);
        }

        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The registrations are skipped while the shared handler is absent.
        if (ApplicationController.uiHandler != null) {
            ApplicationController.uiHandler.setChant(moduleBar);
            ApplicationController.uiHandler.setActivity(this);
        }

        loadConfig();
        loadWeather();
    }
}
