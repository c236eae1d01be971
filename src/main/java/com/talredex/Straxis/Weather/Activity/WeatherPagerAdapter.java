/*
 * Supplies one WeatherFragment per station, pairing the station at each position with the forecast
 * entry at the same index. The count comes from the station list, so the forecast list needs at
 * least as many entries as there are stations.
 */
package com.talredex.Straxis.Weather.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talredex.Straxis.Weather.Fragment.WeatherFragment;
import com.talredex.Straxis.Weather.parser.ForecastXmlHandler;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;

import java.util.ArrayList;

public final class WeatherPagerAdapter extends FragmentPagerAdapter
{
    private ForecastXmlHandler forecasts;
    private StationXmlHandler stations;

    public WeatherPagerAdapter(Weather paramWeather, FragmentManager paramFragmentManager, StationXmlHandler stations, ForecastXmlHandler forecasts)
    {
        super(paramFragmentManager);
        this.weather = paramWeather;
        this.stations = stations;
        this.forecasts = forecasts;
    }

    public final int getCount()
    {
        return this.stations.getStations().size();
    }

    public final Fragment getItem(int position)
    {
        // The forecast element is cast to ArrayList, so each entry of the forecast list must be
        // one.
        return WeatherFragment.newInstance(this.stations.getStations().get(position), (ArrayList)forecasts.getForecasts().get(position));
    }

    final Weather weather;
}
