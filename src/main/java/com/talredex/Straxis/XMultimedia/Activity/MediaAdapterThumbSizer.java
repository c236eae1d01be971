package com.talredex.Straxis.XMultimedia.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

/**
 * 
 * Media Adapter thumb sizer class implements target sizer interface having
 * methods like get height, get width and is scaled.
 * 
 * 
 */
final class MediaAdapterThumbSizer implements TargetSize {
  final MediaAdapter mediaAdapter;

  MediaAdapterThumbSizer(MediaAdapter mediaAdapter) {
    this.mediaAdapter = mediaAdapter;
  }

  @Override
  public final int getHeight() {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F,
        this.mediaAdapter.itemDisplayer.getResources().getDisplayMetrics());
  }

  @Override
  public final int getWidth() {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F,
        this.mediaAdapter.itemDisplayer.getResources().getDisplayMetrics());
  }

  @Override
  public final boolean isScaled() {
    return false;
  }
}
