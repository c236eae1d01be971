/*
 * Gives the same unscaled 95 dp square size as PostImageSpec, and PostsAdapter passes it when a
 * recycled row's image view last showed a different author image URL.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class PostRefreshImageSpec implements TargetSize {
  final PostsAdapter adapter;

  PostRefreshImageSpec(PostsAdapter param) {
    adapter = param;
  }

  @Override
  public final boolean isScaled() {
    return false;
  }

  @Override
  public final int getHeight() {
    // At density 3.0 this gives 285 px; at 1.5 the 142.5 px result is cut to 142.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95F, adapter.activity.getResources().getDisplayMetrics());
  }

  @Override
  public final int getWidth() {
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95F, adapter.activity.getResources().getDisplayMetrics());
  }
}
