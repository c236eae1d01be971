/*
 * Shows a splash screen with a frame animation while the configuration loads, then hands the
 * following steps to StraxisHandler. onCreate builds the splash view, its nine frames and a
 * two-thread executor. Each onResume submits syncTask and calls loadConfig. loadConfig either
 * starts a DownloadTask with this activity as its StatusCallback, or calls onStatus(200) at once
 * when a config with modules is already held. onStatus copies config values into
 * ApplicationController and posts handler messages that download resources and then the theme or
 * the home screen. It retries empty configs and otherwise shows an error dialog.
 */
package com.talredex.Straxis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Common.Resource.ResourceDownloader;
import com.talredex.Straxis.Config.feed.ConfigFeedParser;
import com.talredex.Straxis.ThemeManager.Themes;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.SplashScreen;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Application launcher activity. Display Splash screen images while
 * loading the modules.
 */
public class Straxis extends BaseActivity implements StatusCallback {
    
    private ImageView mImageView; 

    /**
     * Nine frames, indexed 0 to 8, filled in onCreate and displayed by showFrame; StraxisHandler's
     * case 1 advances the index modulo 9.
     */
    private Drawable mFrames[] = new Drawable[9];

    protected int mFrameIndex;
    
    private SplashScreen bgm;
    
    /**
     * Created and marked running in onCreate, then submitted to the executor on each resume.
     * StraxisHandler marks it not running once the config has been handled.
     */
    RefreshTimer syncTask;
    
    private static long splash_delay = 3000L;

    private long t0;

    private ExecutorService executor;

    private Future<?> syncFuture;

	SharedPreferences prefs;

	DownloadTask loader;

	ConfigFeedParser configHolder;

	Themes themes;

	/**
	 * Counts reloads after a 200 that produced no modules. It is never reset, so one activity
	 * instance makes at most two such reloads across all resumes.
	 */
	private int configRetries = 0;
    
	ApplicationController app;
    /**
     * serviceStarted and themeLoaded let StraxisHandler's case 0 queue the image tasks and start
     * the next screen at most once, even when case 0 runs again after a resume.
     */
    boolean serviceStarted = false;

    boolean themeLoaded = false;

    RelativeLayout linearLayout;

    // NOTE: here handle will be initialized to have the handler object of the main thread.
    Handler handler = new StraxisHandler(this);
    /**
     * Refers to this same activity once onCreate has run. It is used as the Context passed to
     * helpers and by StraxisHandler.
     */
    Activity activity4;
    
    @Override
    protected final String getActivityTitle() {
        return "App Launched";
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity4= this;
        serviceStarted = false;
        // The parser flag is true unless the configParserSetting resource is exactly true in lower
        // case.
        configHolder = new ConfigFeedParser(!getResources().getString(StringIds.configParserSetting).equals("true"));
        LayoutInflater li = LayoutInflater.from(this);
         View v = li.inflate(LayoutIds.splash, null);
       
        setContentView(v);

        linearLayout=(RelativeLayout)this.findViewById(ViewIds.splashRoot);
        // The layout's own background stays unless homepage.png loads.
        if(AppUtils.loadDrawable(activity4,"homepage.png")!=null){
            linearLayout.setBackgroundDrawable(AppUtils.loadDrawable(activity4,"homepage.png"));
         }
        Log.e("--On create of straxis -----", "----");
        app = (ApplicationController)getApplicationContext();
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Scales whatever background is now set, which is homepage.png when that loaded.
        if (ApplicationController.isHighDensityDevice){
         RelativeLayout rLayout = (RelativeLayout) findViewById(ViewIds.splashRoot);
         rLayout.setBackgroundDrawable(AppUtils.scaleDrawable(activity4,rLayout.getBackground()));
        }
        // splash animation frames
        mImageView = ((ImageView) findViewById(ViewIds.splashImage));
        mFrames[0] = getResources().getDrawable(DrawableIds.splashFrame1);
        mFrames[1] = getResources().getDrawable(DrawableIds.splashFrame2);
        mFrames[2] = getResources().getDrawable(DrawableIds.splashFrame3);
        mFrames[3] = getResources().getDrawable(DrawableIds.splashFrame4);
        mFrames[4] = getResources().getDrawable(DrawableIds.splashFrame5);
        mFrames[5] = getResources().getDrawable(DrawableIds.splashFrame6);
        mFrames[6] = getResources().getDrawable(DrawableIds.splashFrame7);
        mFrames[7] = getResources().getDrawable(DrawableIds.splashFrame8);
        mFrames[8] = getResources().getDrawable(DrawableIds.splashFrame9);
        
        // Frame 1 is set directly as the first image. Every frame is then replaced by its scaled
        // copy, so later showFrame calls use scaled images.
        if (ApplicationController.isHighDensityDevice) {
            mImageView.setImageDrawable(AppUtils.getScaledDrawable(activity4, DrawableIds.splashFrame1));
            for (int i=0;i<9;i++) {
                mFrames[i] = AppUtils.scaleDrawable(activity4, mFrames[i]);
            }
        }
        // Reset the map flag
        prefs = activity4.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
        // mapFlag is written as 0 on every launch, and commit writes it synchronously before
        // onCreate continues.
        SharedPreferences.Editor editor = prefs.edit();
        int mapFlagSet = 0;
        editor.putInt("mapFlag", mapFlagSet);
        editor.commit();

        bgm = new SplashScreen(this,this.getWindowManager());
        // A SplashScreen drawable, when present, replaces the background set above and is scaled
        // the same way on high-density devices.
        if (bgm.getDrawable() != null)
        {
            ((RelativeLayout)findViewById(ViewIds.splashRoot)).setBackgroundDrawable(
                    ApplicationController.isHighDensityDevice ? AppUtils.scaleDrawable(activity4,bgm.getDrawable()) : bgm.getDrawable());
        }
        
        // Centering applies only when this resource is 1.
        if(getResources().getString(StringIds.centerSplashImage).equalsIgnoreCase("1")){
            Log.e("--if case of acme in straxis-----", "----");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Passing 0 clears the right-alignment rule so it cannot conflict with horizontal
            // centering, and the right margin is dropped with it.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            params.rightMargin = 0;
            mImageView.setLayoutParams(params);
        }
        t0 = System.currentTimeMillis();
        // Two threads are used. onResume submits syncTask unless its previous run is still pending,
        // and onDestroy shuts the pool down with shutdownNow.
        executor = Executors.newFixedThreadPool(2);

        syncTask = new RefreshTimer(this);
        // Marked running before onResume first submits it to the executor.
        syncTask.setRunning(true);
        // The same two steps repeat in onResume, so this state is reset on every return to the
        // screen.
        ApplicationController.isReady = false;
        getApplicationContext();
        ApplicationController.setUiMode(-1);
    }

    /**
     * Downloads the config only when there is none or it lists no modules. Otherwise it goes
     * straight to onStatus(200) as if the download had succeeded.
     */
    private void loadConfig() {
        String config_url;

        // A held config with an empty module list is fetched again, the same as having no config.
        if(this.configHolder.getConfig() == null || this.configHolder.getConfig().getModules().isEmpty()) {
            config_url = AppUtils.buildFeedUrl(this, StringIds.configFeed);
            // In debug mode the URL is rebuilt with res and ltime query parameters, and that URL
            // replaces the plain one.
            if (ApplicationController.debugDumpEnabled) {
                List<NameValuePair> qparams = new ArrayList<NameValuePair>();
                qparams.add(new BasicNameValuePair("res", ApplicationController.densityName));
                qparams.add(new BasicNameValuePair("ltime", (AppUtils.getLastModified("config")+"")));
                config_url = AppUtils.buildFeedUrlWithParams(this, StringIds.configFeed, qparams);
            }
            // Stops any earlier download before the field is replaced, so onDestroy can reach the
            // current one.
            if (loader != null) {
                loader.stop();
            }
            loader = new DownloadTask(this, "Config", null, config_url ,this.configHolder,
                    true, this);
            loader.disableKeepFile();
            loader.start();
        }
        else{
            // Runs synchronously, for example on a later resume after the config has already
            // loaded. StraxisHandler's themeLoaded guard keeps the next screen from starting
            // twice.
            onStatus(200);
        }
        Log.d("Straxis","config hit "+configRetries);
    }

    /**
     * Requires a parsed config, since it calls prepareResources on it; it is reached from handler
     * message 3, which onStatus sends only after checking the config. It runs the downloader a
     * second time if isDownloaded is false after the first execute, and only logs the outcome.
     */
    protected final void downloadResources() {
        this.configHolder.getConfig().prepareResources();
        ResourceDownloader resDownloader = new ResourceDownloader();
        resDownloader.execute(this);
        if (resDownloader.isDownloaded()) {
            Log.d("Straxis", "Res Download complete");
        } else {
            Log.d("Straxis", "Attempt -2, Download zip files");
            resDownloader.execute(this);

            if (resDownloader.isDownloaded()) {
                Log.d("Straxis", "Res Download complete");
            }
        }

    }

    /**
     * Called when the config download finishes. Retries the download twice
     * before showing an error, otherwise starts loading the application.
     */
    @Override
    public final void onStatus(int status) {
    	// Any status other than 200 shows the error dialog unless the activity is finishing. A 200
    	// with no parsed config object is retried like one with no modules.
    	if(status == 200) {
    			// A trace with no modules each time: configRetries goes from 0 to 1 and then from
    			// 1 to 2, with a reload each time, and the third empty result shows the dialog, so
    			// there are three downloads at most.
    			if (this.configHolder.getConfig() != null
    					&& !this.configHolder.getConfig().getModules().isEmpty()) {
    				// These values are copied before the handler messages are posted, so they are
    				// in place when those messages run.
    				ApplicationController.primaryUiName = this.configHolder.getConfig().getHeader();
		    		ApplicationController.slideStyleName = this.configHolder.getConfig().getFooter();
		    		ApplicationController.useCelsius = this.configHolder.getConfig().getLocked();
		    		bgm.loadNext();
		    		// download resources, then either the theme or the home screen
		    		handler.sendEmptyMessage(3);
		    		// The handler runs messages in the order they were sent, so resources (3) are
		    		// handled before the theme download (2) or the home-screen step (0).
		    		if(ApplicationController.debugDumpEnabled) {
		    			handler.sendEmptyMessage(2);
		    		}
		    		else {
		    			handler.sendEmptyMessage(0);
		    		}
    			} else if (this.configRetries == 2) {
    				showDialog(0);
    			} else {
    				this.configRetries++;
    				loadConfig();
    			}
    	} else {
        	if(!this.isFinishing())
        		showDialog(0);
    	}
    }

    /**
     * frameIndex must be between 0 and 8; StraxisHandler's case 1 keeps it in range with modulo 9.
     */
    final void showFrame(int frameIndex) {
        mImageView.setImageDrawable(mFrames[frameIndex]);
        mImageView.invalidate();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
        // The only dialog id; its Ok button finishes this activity through FinishOnClickListener.
        // Any other id returns null.
        case 0:
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(StringIds.configErrorMessage))
                    .setPositiveButton("Ok", new FinishOnClickListener(this));
            dialog = builder.create();
            break;
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // loader may hold the theme download started by StraxisHandler, not only the config
        // download.
        if (loader != null) {
            loader.stop();
        }

        // shutdownNow interrupts a running syncTask and drops it if it is still queued, and the
        // executor accepts no work afterwards.
        executor.shutdownNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Each resume queues syncTask unless its previous run is still pending, and starts a new
        // config load.
        ApplicationController.isReady = false;
        getApplicationContext();
        ApplicationController.setUiMode(-1);
        if (syncFuture == null || syncFuture.isDone()) {
            syncFuture = executor.submit(syncTask);
        }
        loadConfig();
    }
}
