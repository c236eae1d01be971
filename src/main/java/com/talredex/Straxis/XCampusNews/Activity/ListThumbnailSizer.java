/*
 * Reports a fixed 60 dp square as the target thumbnail size for CampusNewsAdapter rows. The size
 * is converted to pixels from the owning screen's display metrics on each call, and isScaled is
 * false.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class ListThumbnailSizer implements TargetSize
{
    final CampusNewsAdapter adapter;

    ListThumbnailSizer(CampusNewsAdapter campusnewsadapter)
    {
        adapter=campusnewsadapter;
    }

    @Override
    public final boolean isScaled()
    {
        return false;
    }

    @Override
    public final int getHeight()
    {
        // At density 2.0, 60 dp becomes 120 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.campusNews.getResources().getDisplayMetrics());
    }

    @Override
    public final int getWidth()
    {
        // Same value as getHeight, so the target is square.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.campusNews.getResources().getDisplayMetrics());
    }
}
