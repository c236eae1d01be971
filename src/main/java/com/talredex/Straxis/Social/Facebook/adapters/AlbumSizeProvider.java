/*
 * Gives the ImageLoader a fixed target of 44 by 60 density-independent pixels for album covers,
 * with isScaled returning false. The sizes are converted from the adapter's current display
 * metrics on each call.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class AlbumSizeProvider implements TargetSize {
    final AlbumAdapter adapter;

    AlbumSizeProvider(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isScaled() {
        return false;
    }

    @Override
    public int getWidth() {
        // For example, at a density of 1.5, 44 dp becomes 66 px and 60 dp becomes 90 px. The int
        // cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, adapter.context.getResources().getDisplayMetrics());
    }

    @Override
    public int getHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, adapter.context.getResources().getDisplayMetrics());

    }
}
