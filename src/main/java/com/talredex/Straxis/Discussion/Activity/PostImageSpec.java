/*
 * Reports to the image loader a fixed, unscaled square size for post author images, converting dp
 * to pixels through the adapter's activity display metrics each time a dimension is asked for.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

/**
 * Target size for post author images is 95 dp square. At density 2.0 that is 190 px.
 */
final class PostImageSpec implements TargetSize {
  final PostsAdapter adapter;

  PostImageSpec(PostsAdapter param) {
    adapter = param;
  }

  @Override
  public final boolean isScaled() {
    return false;
  }

  @Override
  public final int getHeight() {
    // applyDimension returns a float and the cast drops the fraction, so at density 1.5 the 142.5
    // px result becomes 142.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95F, adapter.activity.getResources().getDisplayMetrics());
  }

  @Override
  public final int getWidth() {
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95F, adapter.activity.getResources().getDisplayMetrics());
  }
}
