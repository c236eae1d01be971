/*
 * Turns DayForecast items into row views that show the day name, the short month and day, the high
 * and low temperature, a sky icon and the chance of precipitation. The item count is fixed when
 * the adapter is built. Each getView call either inflates the row layout or reuses the view passed
 * in, then fills it. The context must be an Activity, and for the last row it is also treated as a
 * BaseFrameActivity to pass focus onward. ApplicationController.useCelsius picks Celsius or
 * Fahrenheit, and each finished row goes through BaseActivity.applyThemeToView.
 */
package com.talredex.Straxis.Weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Weather.Model.DayForecast;

import java.text.DateFormatSymbols;
import java.util.List;

public final class ForecastListAdapter extends ArrayAdapter<DayForecast>
{
    /**
     * The same 52 icon ids as in WeatherFragment, indexed by the sky code minus 65.
     */
    int[] skyIconIds =
        {
                DrawableIds.skyIcon0, DrawableIds.skyIcon1, DrawableIds.skyIcon2, DrawableIds.skyIcon3, DrawableIds.skyIcon4, DrawableIds.skyIcon5,
                DrawableIds.skyIcon6, DrawableIds.skyIcon7, DrawableIds.skyIcon8, DrawableIds.skyIcon9, DrawableIds.skyIcon10, DrawableIds.skyIcon11,
                DrawableIds.skyIcon12, DrawableIds.skyIcon13, DrawableIds.skyIcon14, DrawableIds.skyIcon15, DrawableIds.skyIcon16, DrawableIds.skyIcon17,
                DrawableIds.skyIcon18, DrawableIds.skyIcon19, DrawableIds.skyIcon20, DrawableIds.skyIcon21, DrawableIds.skyIcon22, DrawableIds.skyIcon23,
                DrawableIds.skyIcon24, DrawableIds.skyIcon25, DrawableIds.skyIcon26, DrawableIds.skyIcon27, DrawableIds.skyIcon28, DrawableIds.skyIcon29,
                DrawableIds.skyIcon30, DrawableIds.skyIcon31, DrawableIds.skyIcon32, DrawableIds.skyIcon33, DrawableIds.skyIcon34, DrawableIds.skyIcon35,
                DrawableIds.skyIcon36, DrawableIds.skyIcon37, DrawableIds.skyIcon38, DrawableIds.skyIcon39, DrawableIds.skyIcon40, DrawableIds.skyIcon41,
                DrawableIds.skyIcon42, DrawableIds.skyIcon43, DrawableIds.skyIcon44, DrawableIds.skyIcon45, DrawableIds.skyIcon46, DrawableIds.skyIcon47,
                DrawableIds.skyIcon48, DrawableIds.skyIcon49, DrawableIds.skyIcon50, DrawableIds.skyIcon51
        };
    /**
     * Size of the list when the adapter was built. Later changes to the list do not change
     * getCount.
     */
    private int itemCount;
    private int layoutResId;
    private Activity activity;

    /**
     * textViewResourceId is the row layout that getView inflates. The context is cast to Activity,
     * so any other Context fails here.
     */
    public ForecastListAdapter(Context context, int textViewResourceId, List<DayForecast> objects)
    {
        super(context, textViewResourceId, objects);
        activity = (Activity) context;
        layoutResId = textViewResourceId;
        itemCount = objects.size();
    }

    /**
     * The same lookup as in WeatherFragment: "65" gives skyIcon0 and "116" gives skyIcon51.
     * Anything that does not parse or is out of range gives skyIcon0.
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

    public final int getCount()
    {
        return itemCount;
    }

    /**
     * Ids are positions, which is why hasStableIds returns false.
     */
    public final long getItemId(int i)
    {
        return (long) i;
    }


	public final View getView(int position, View convertView, ViewGroup parent)
	{
	    if (convertView == null)
	    {
	        // Inflates only when no view is passed in. WeatherFragment always passes null, so each
	        // of its rows is a new view.
	        convertView = ((LayoutInflater) getContext().getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, null);
	    }
	    // The last row gets 40 units of bottom padding scaled by uiScale, for example 60 pixels at
	    // a scale of 1.5, and setFocusFlowToBB chains its focus. Other rows reset their padding to
	    // 0, so a reused view does not keep the extra space.
	    if (position == getCount() - 1){
	        convertView.setPadding(0,0,0,(int)(40f * ApplicationController.uiScale));
	        ((BaseFrameActivity) activity).setFocusFlowToBB(convertView);
	    }else
	        convertView.setPadding(0,0,0,0);
	    
        /*********** BETTER ACCESSIBILITY ***********/
        RelativeLayout forecastItem = (RelativeLayout) convertView.findViewById(ViewIds.forecastItem);
        AppUtils.setFocusableRecursive(activity, forecastItem);
        
	    TextView dayNameView = (TextView) convertView.findViewById(ViewIds.forecastDayName);
	    TextView dateView = (TextView) convertView.findViewById(ViewIds.forecastDate);
	    TextView lowTempView = (TextView) convertView.findViewById(ViewIds.forecastLowTemp);
	    ImageView skyImageView = (ImageView) convertView
	            .findViewById(ViewIds.forecastSkyImage);
	    TextView highTempView = (TextView) convertView.findViewById(ViewIds.forecastHighTemp);
	    TextView rainChanceView = (TextView) convertView
	            .findViewById(ViewIds.forecastRainChance);
	    
	    dayNameView.setText(getItem(position).getDayOfWeek());
	    // The valid date is read by position: characters 4 and 5 hold the month number, and
	    // everything from index 6 on is shown as the day.
	    String date = getItem(position).getValidDate().substring(6);
        int month = Integer.parseInt((getItem(position).getValidDate()).substring(4,6));
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] mnths = dfs.getShortMonths();
        // The month number starts at 1, so "03" selects mnths[2], the third short month name in
        // the default locale.
        String display_Date = mnths[month-1]+" ";
        dateView.setText(display_Date + date);
	    // The degree sign is appended as a char, and string concatenation turns it into text.
	    highTempView.setText((ApplicationController.useCelsius ? getItem(
	            position).getHighTempC()
	            : getItem(position).getHighTempF())
	            + (char) 0x00B0);
	    lowTempView.setText((ApplicationController.useCelsius ? getItem(position)
	            .getLowTempC()
	            : getItem(position).getLowTempF()) + (char) 0x00B0);
	    // Picks the icon the same way as WeatherFragment: a debug entry name is used when
	    // loadDrawable returns a drawable for it, otherwise the bundled icon.
	    String resId = "";
	    if (ApplicationController.debugDumpEnabled)
	    {
	        resId = activity.getResources().getResourceEntryName(
	                getSkyIconId(getItem(position).getSkyImage()));
	    }
	    if(AppUtils.loadDrawable(activity, resId) != null)
	        skyImageView.setBackgroundDrawable(AppUtils.loadDrawable(activity, resId));
	    else
	    	skyImageView.setBackgroundResource(getSkyIconId(getItem(position).getSkyImage()));
	    // "*" marks a missing chance and shows NA. Any other value gets a percent sign.
	    if (!getItem(position).getPrecipChance().equalsIgnoreCase("*"))
	    {
	        rainChanceView.setText(getItem(position).getPrecipChance() + "%");
	    }
	    else
	    {
	        rainChanceView.setText("NA");
	    }
	    return BaseActivity.applyThemeToView(activity, convertView);
	}

    public final int getViewTypeCount()
    {
        return 2;
    }

    public final boolean hasStableIds()
    {
        return false;
    }
}
