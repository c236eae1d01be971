/*
 * Keeps the Weather activity's dot row in step with the pager. On each page selection it marks the
 * dot at the new position as selected and every other dot as unselected. The scroll callbacks do
 * nothing.
 */
package com.talredex.Straxis.Weather.Activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.talredex.Straxis.DrawableIds;

final class WeatherPageListener
  implements ViewPager.OnPageChangeListener
{
  WeatherPageListener(Weather weather) {
    this.weather = weather;
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  /**
   * For position 1 of 3, dot 1 is set to selected and dots 0 and 2 to unselected.
   */
  public final void onPageSelected(int position)
  {
    Log.d("Weather", "current page state " + position);
    // Reads dots and pageCount, which Weather.onStatus sets together when there is more
    // than one station.
    for (int i = 0; i < this.weather.pageCount; i++)
    {
      if (i == position)
        this.weather.dots[i].setBackgroundResource(DrawableIds.dotSelected);
      else
        this.weather.dots[i].setBackgroundResource(DrawableIds.dotUnselected);
    }
  }

  final  Weather weather;
}
