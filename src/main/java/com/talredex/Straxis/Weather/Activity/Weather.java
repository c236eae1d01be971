/*
 * Activity that shows current conditions and forecasts for a module, with one pager page per
 * station. onCreate reads the ModuleID extra, defaulting to 14, and an optional Title that falls
 * back to a string resource; it also sets up the pager and the dot row. onResume and onReady both
 * call loadWeather. loadWeather either starts a DownloadTask that fills currentData and
 * forecastData or, when data is already held, calls onStatus(200) at once. onStatus then builds
 * the adapter and dots or shows an error dialog, and WeatherPageListener updates the dots as pages
 * change.
 */
package com.talredex.Straxis.Weather.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Weather.parser.ForecastXmlHandler;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.RequestConfig;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Shows one pager page per station, with a dot row marking the current page. Both feeds are
 * fetched through DownloadTask, and the outcome arrives in onStatus.
 */
public class Weather extends BaseFrameActivity implements StatusCallback{

	private ViewPager viewPager;
	private LinearLayout dotsLayout;


	/**
	 * These parser handlers live as long as the activity and also serve as the data store that
	 * loadWeather checks before refetching.
	 */
	private ForecastXmlHandler forecastData = new ForecastXmlHandler();
	private StationXmlHandler currentData = new StationXmlHandler();

	private DownloadTask requestQueue;
	private int moduleId;

	private WeatherPagerAdapter pagerAdapter;

	int pageCount;

	ImageView[] dots;

	LinearLayout.LayoutParams dotParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.weather);

		moduleId = getIntent().getIntExtra("ModuleID", 14);
		String title = getIntent().getStringExtra("Title");
		if (title == null) {
			title = getResources().getString(StringIds.weatherTitle);
		}
		setTitleText(title);

		viewPager = (ViewPager)findViewById(ViewIds.weatherPager);
		dotsLayout = (LinearLayout)findViewById(ViewIds.weatherDots);

		dotParams = new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Shared by every dot view, giving each one 10 pixels of margin on all sides.
		dotParams.setMargins(10, 10, 10, 10);
	}

	private void loadWeather() {
		progressBar.setVisibility(View.VISIBLE);
		// A fetch runs when forecasts are null or empty, or stations are null. A non-null but
		// empty station list with forecasts present skips the fetch and goes straight to
		// onStatus(200), which then shows dialog 0.
		if (forecastData.getForecasts() == null ||
				forecastData.getForecasts().size() == 0 ||
				currentData.getStations() == null){
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mid", String.valueOf(moduleId)));
			String currUrl = AppUtils.buildFeedUrlWithParams(this, StringIds.weatherCurrentUrl, params);
			String foreUrl = AppUtils.buildFeedUrlWithParams(this, StringIds.weatherForecastUrl, params);
			// Request names include moduleId, so different modules get separate names; each
			// request receives the handler that its parsed data goes into.
			RequestConfig currentTask = new RequestConfig(this, "WeatherCurrent_" + moduleId, null, currUrl, currentData, true);
			RequestConfig forecastTask = new RequestConfig(this, "WeatherForecast_" + moduleId, null, foreUrl, forecastData, true);
			ArrayList<RequestConfig> requests = new ArrayList<RequestConfig>();
			requests.add(currentTask);
			requests.add(forecastTask);
			// A running queue is stopped before it is replaced, since loadWeather can be called
			// from both onResume and onReady.
			if (requestQueue != null) {
				requestQueue.stop();
			}
			requestQueue = new DownloadTask(requests, this);
			requestQueue.start();
		} else {
			onStatus(200);
		}
	}

	private ViewPager.OnPageChangeListener pageListener = new WeatherPageListener(this);

	@Override
	public void onStatus(int status) {
		if (status == 200) {
			// Both stations and forecasts must be non-empty; otherwise dialog 0 is shown. Any
			// status other than 200 shows dialog 1.
			if (currentData.getStations() != null && !currentData.getStations().isEmpty() && forecastData.getForecasts()  != null && !forecastData.getForecasts().isEmpty()) {
				if(!currentData.getStations().isEmpty()){
					pagerAdapter = new WeatherPagerAdapter(this, getSupportFragmentManager(), currentData, forecastData);
					// WeatherPageListener reads pageCount and dots, so both are set here before
					// the pages can change.
					pageCount = currentData.getStations().size();
					viewPager.setAdapter(pagerAdapter);
					viewPager.setOnPageChangeListener(pageListener);

					// With 3 stations, three dots are built and the first is marked selected to
					// match page 0; a single station hides the dot row.
					if (pageCount > 1){
						dots = new ImageView[pageCount];
						dotsLayout.removeAllViews();

						for(int i = 0; i < pageCount;i ++){
							dots[i] = new ImageView(this);
							if (i == 0)
								dots[i].setBackgroundResource(DrawableIds.dotSelected);
							else {
								dots[i].setBackgroundResource(DrawableIds.dotUnselected);
							}

							dotsLayout.addView(dots[i], dotParams);
						}
					} else {
						dotsLayout.setVisibility(View.GONE);
					}
				}
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				progressBar.setVisibility(View.INVISIBLE);
				// The dialog is skipped when the activity is already finishing.
				if (!isFinishing())
					showDialog(0);
			}
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			if (!isFinishing())
				showDialog(1);
		}	
	}

	@Override
	protected void onResume(){
		super.onResume();
		loadWeather();
	}

	@Override
	protected void onReady() {
		loadWeather();
	}
}
