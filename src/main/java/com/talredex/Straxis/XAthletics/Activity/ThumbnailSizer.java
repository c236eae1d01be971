/*
 * Gives the news thumbnail's target size: 60 dp in both dimensions, converted to pixels with the
 * display metrics of the adapter's AthleticsNews activity, for example 120 pixels at density 2.0.
 * It reports itself as not scaled.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class ThumbnailSizer implements TargetSize {

    final NewsAdapter adapter;

    ThumbnailSizer(final NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public final boolean isScaled() {
        return false;
    }

    @Override
    public final int getHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                adapter.news.getResources().getDisplayMetrics());
    }

    @Override
    public final int getWidth() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                adapter.news.getResources().getDisplayMetrics());
    }
}
