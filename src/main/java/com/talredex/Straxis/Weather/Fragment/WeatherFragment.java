/*
 * Shows current conditions for one Station and a list of daily forecasts in a scrolling layout.
 * newInstance packs the station and the forecast list into the arguments Bundle, and onCreate
 * reads them back into fields. onCreateView inflates the layout, binds its views and fills them
 * from the station, then adds one row per forecast built by ForecastListAdapter. The content block
 * stays hidden while it is filled and is shown once every view is set. The temperature unit and
 * the sky-icon source follow global flags in ApplicationController.
 */
package com.talredex.Straxis.Weather.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Weather.Model.DayForecast;
import com.talredex.Straxis.Weather.Model.Station;
import com.talredex.Straxis.Weather.adapter.ForecastListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeatherFragment extends Fragment
{
	/**
	 * Drawable ids for the 52 sky icons, skyIcon0 to skyIcon51. getSkyIconId indexes this table by
	 * the sky code minus 65, and ForecastListAdapter keeps the same table.
	 */
	int[] skyIconIds =
	{
	    DrawableIds.skyIcon0, DrawableIds.skyIcon1, DrawableIds.skyIcon2, DrawableIds.skyIcon3, DrawableIds.skyIcon4, DrawableIds.skyIcon5, DrawableIds.skyIcon6, DrawableIds.skyIcon7, DrawableIds.skyIcon8,
	    DrawableIds.skyIcon9, DrawableIds.skyIcon10, DrawableIds.skyIcon11, DrawableIds.skyIcon12, DrawableIds.skyIcon13, DrawableIds.skyIcon14, DrawableIds.skyIcon15, DrawableIds.skyIcon16, DrawableIds.skyIcon17,
	    DrawableIds.skyIcon18, DrawableIds.skyIcon19, DrawableIds.skyIcon20, DrawableIds.skyIcon21, DrawableIds.skyIcon22, DrawableIds.skyIcon23, DrawableIds.skyIcon24, DrawableIds.skyIcon25, DrawableIds.skyIcon26,
	    DrawableIds.skyIcon27, DrawableIds.skyIcon28, DrawableIds.skyIcon29, DrawableIds.skyIcon30, DrawableIds.skyIcon31, DrawableIds.skyIcon32, DrawableIds.skyIcon33, DrawableIds.skyIcon34, DrawableIds.skyIcon35,
	    DrawableIds.skyIcon36, DrawableIds.skyIcon37, DrawableIds.skyIcon38, DrawableIds.skyIcon39, DrawableIds.skyIcon40, DrawableIds.skyIcon41, DrawableIds.skyIcon42, DrawableIds.skyIcon43, DrawableIds.skyIcon44,
	    DrawableIds.skyIcon45, DrawableIds.skyIcon46, DrawableIds.skyIcon47, DrawableIds.skyIcon48, DrawableIds.skyIcon49, DrawableIds.skyIcon50, DrawableIds.skyIcon51
	};

    /**
     * Forecast days taken from the arguments. Element 0 also supplies the sunrise and sunset times
     * shown for today.
     */
    private ArrayList<DayForecast> forecasts;

    private TextView descriptionView;
    private TextView feelsLikeView;
    private TextView humidityView;
    private TextView windView;
    private TextView temperatureView;
    private TextView cityView;
    private TextView sunriseView;
    private TextView sunsetView;
    private ImageView skyImageView;
    private LinearLayout forecastContainer;
    /**
     * Root of the content block, kept invisible from inflation until onCreateView has filled every
     * field.
     */
    private RelativeLayout contentLayout;

    /**
     * Turns a numeric sky code into an icon resource id. For example, "70" parses to 70, gives
     * index 5 and returns skyIcon5, while a code such as "abc" that fails to parse uses index 0.
     */
    private int getSkyIconId(String imageNum)
    {
        int skyIconIndex = 0;
        try
        {
            int imageNumInt = Integer.parseInt(imageNum);
            skyIconIndex = imageNumInt - 65;
            Log.d("Weather", "Index: " + skyIconIndex + " (from " + imageNumInt + ")");
        }
        catch (NumberFormatException e)
        {
            skyIconIndex = 0;
        }
        // A code outside 65..116 falls back to the first icon, as a non-number does
        if (skyIconIndex < 0 || skyIconIndex >= skyIconIds.length)
            skyIconIndex = 0;
        return skyIconIds[skyIconIndex];
    }

    /**
     * Current conditions read from the arguments. onCreateView reads every displayed value from
     * it, so onCreate must have set it first.
     */
    private Station station;

    public WeatherFragment()
    {
        super();
    }

    /**
     * Builds the fragment with the station and the list in its arguments Bundle under the keys
     * "station" and "forecast". onCreate reads the same keys back, so the two must stay in step.
     * Arguments are kept when the system recreates the fragment, which constructor parameters are
     * not.
     */
    public static WeatherFragment newInstance(Station station, ArrayList<DayForecast> forecast)
    {
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("station", station);
        bundle.putParcelableArrayList("forecast", forecast);
        weatherFragment.setArguments(bundle);
        return weatherFragment;
    }

    /**
     * Uses the adapter only as a row factory. Each getView call gets no recycled view and no
     * parent, so every row is inflated fresh and appended to the LinearLayout in list order. The
     * adapter adds padding to the last row and links its focus onward.
     */
    private void addForecastRows(List<DayForecast> forecasts)
    {
        ListAdapter forecastAdapter = new ForecastListAdapter(getActivity(), LayoutIds.forecastRow, forecasts);
        int length = forecastAdapter.getCount();
        for (int i = 0; i < length; i++)
            forecastContainer.addView(forecastAdapter.getView(i, null, null));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance, under the same keys.
        station = (Station) getArguments().get("station");
        forecasts = (ArrayList<DayForecast>) getArguments().get("forecast");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        final ScrollView scrollView = (ScrollView) inflater.inflate(LayoutIds.weatherFragment, container, false);
        contentLayout = (RelativeLayout) scrollView.findViewById(ViewIds.weatherContent);
        contentLayout.setVisibility(View.INVISIBLE);
        forecastContainer = (LinearLayout) scrollView.findViewById(ViewIds.weatherForecastList);
        feelsLikeView = (TextView) scrollView.findViewById(ViewIds.weatherFeelsLike);
        descriptionView = (TextView) scrollView.findViewById(ViewIds.weatherDescription);
        humidityView = (TextView) scrollView.findViewById(ViewIds.weatherHumidity);
        windView = (TextView) scrollView.findViewById(ViewIds.weatherWind);
        temperatureView = (TextView) scrollView.findViewById(ViewIds.weatherTemperature);
        cityView = (TextView) scrollView.findViewById(ViewIds.weatherCity);
        skyImageView = (ImageView) scrollView.findViewById(ViewIds.weatherSkyImage);
        sunriseView = (TextView) scrollView.findViewById(ViewIds.weatherSunrise);
        sunsetView = (TextView) scrollView.findViewById(ViewIds.weatherSunset);

        if(ApplicationController.checkAccessibilityEnabled()){
        	// Looks up the same content view that contentLayout already holds.
        	ViewGroup container_ScrollView = (ViewGroup) scrollView.findViewById(ViewIds.weatherContent);
        	AppUtils.updateFocusability(container_ScrollView);
        }

        
    	// Which feels-like value is shown depends on the Fahrenheit temperature: at or below 50 wind chill,
    	// at or above 80 heat index, anything between dew point. For example, 65 shows the dew
    	// point. A value of "-" or an empty value shows not available.
    	String feelsLikeTemp = station.getWindChill();
		String feelsLikeHeat = station.getHeatIndex();
		String feelsLikeHumidity = station.getDewPoint();
		
        try {
        	// A temperature that is not an integer, such as "-" or "72.5", throws here and goes to
        	// the catch branch, so no feels-like value is shown.
        	int temperature = Integer.parseInt(station.getTemperature());
        	// The thresholds are in Fahrenheit, so a Celsius reading is converted only for the
        	// comparison. For example, 10 C becomes 50.0 F and picks wind chill, and 27 C becomes
        	// 80.6 F and picks heat index. The displayed temperature keeps the parsed value, with
        	// the unit suffix chosen by useCelsius.
        	double temperatureF = ApplicationController.useCelsius ? temperature * 9.0 / 5 + 32 : temperature;
        	if(temperatureF <= 50){
        		if(feelsLikeTemp.equalsIgnoreCase("-") || feelsLikeTemp.equalsIgnoreCase(""))
        			feelsLikeView.setText(StringIds.notAvailable);
        		else
        			feelsLikeView.setText(feelsLikeTemp+"°");
        		descriptionView.setText(StringIds.windChillLabel);
        	}	
        	else if(temperatureF >= 80){
        		if(feelsLikeHeat.equalsIgnoreCase("-") || feelsLikeHeat.equalsIgnoreCase(""))
        			feelsLikeView.setText(StringIds.notAvailable);
        		else
        			feelsLikeView.setText(feelsLikeHeat+"°");
        		descriptionView.setText(StringIds.heatIndexLabel);
        	}
        	else{
        		if(feelsLikeHumidity.equalsIgnoreCase("-") || feelsLikeHumidity.equalsIgnoreCase(""))
        			feelsLikeView.setText(StringIds.notAvailable);
        		else
        			feelsLikeView.setText(feelsLikeHumidity+"°");     
        		descriptionView.setText(StringIds.dewPointLabel);
        	}
        	
        	temperatureView.setText(temperature + "°" + (ApplicationController.useCelsius ? "C" : "F"));
        } catch (NumberFormatException e) {
        	// When parsing fails, the temperature and feels-like views show not available and the
        	// label falls back to dew point.
        	temperatureView.setText(StringIds.notAvailable);
        	feelsLikeView.setText(StringIds.notAvailable);
        	descriptionView.setText(StringIds.dewPointLabel);
        }
        
        // Humidity and wind use the same "-" or empty test as the feels-like values. Wind speed is
        // always labelled in mph.
        if (station.getRelativeHumidity().equalsIgnoreCase("-") || station.getRelativeHumidity().equalsIgnoreCase(""))
    		humidityView.setText(StringIds.notAvailable);
    	else
    		humidityView.setText(station.getRelativeHumidity() + "%");
        	
        
    	if (station.getWindSpeed().equalsIgnoreCase("-") || station.getWindSpeed().equalsIgnoreCase(""))
    		windView.setText(StringIds.notAvailable);
    	else
    		windView.setText(station.getWindSpeed() + " mph");
    	
    	cityView.setText(station.getCity());
        
        
        // With debugDumpEnabled, resId becomes the resource entry name of the chosen icon.
        // Whenever AppUtils.loadDrawable returns a drawable for resId, that drawable is used as
        // the background. Otherwise the bundled resource from getSkyIconId is used.
        String resId = "";
        if (ApplicationController.debugDumpEnabled)
            resId = getResources().getResourceEntryName(getSkyIconId(station.getSkyImage()));
        if(AppUtils.loadDrawable(getActivity(), resId) != null)
            skyImageView.setBackgroundDrawable(AppUtils.loadDrawable(getActivity(), resId));
        else
        	skyImageView.setBackgroundResource(getSkyIconId(station.getSkyImage()));
		
		// Sunrise and sunset come from the first forecast day. With no days, both show "--" and a
		// centered message takes the place of the rows.
		if (forecasts.size() > 0)
		{
		    sunriseView.setText(forecasts.get(0).getSunrise());
		    sunsetView.setText(forecasts.get(0).getSunset());
		    addForecastRows(forecasts);
		}
		else
		{
		    sunriseView.setText("--");
		    sunsetView.setText("--");
		    TextView forecastNotAvail = new TextView(getActivity());
		    forecastNotAvail.setText("No Forecast Available");
		    forecastNotAvail.setTextColor(getActivity().getResources().getColor(ColorIds.noForecastText));
		    forecastNotAvail.setGravity(Gravity.CENTER_HORIZONTAL);
		    forecastContainer.addView(forecastNotAvail);
		}
		// This undoes the hiding done after inflation.
		contentLayout.setVisibility(View.VISIBLE);
		return scrollView;
    }
}
