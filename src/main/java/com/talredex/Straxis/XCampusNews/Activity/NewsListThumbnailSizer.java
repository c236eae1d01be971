/*
 * Reports a fixed 60 dp square as the target thumbnail size for NewsListAdapter rows. The size is
 * converted to pixels with the display metrics of the adapter's categoriesList screen, and
 * isScaled is false.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class NewsListThumbnailSizer implements TargetSize
{
    final NewsListAdapter adapter;

    NewsListThumbnailSizer(NewsListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final boolean isScaled()
    {
        return false;
    }

    @Override
    public final int getHeight()
    {
        // At density 3.0, 60 dp becomes 180 px; getWidth returns the same value.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.categoriesList.getResources().getDisplayMetrics());
    }

    @Override
    public final int getWidth()
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.categoriesList.getResources().getDisplayMetrics());
    }


}
