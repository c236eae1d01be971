/*
 * Gives the image loader an unscaled square size for the reply screen, converting dp with
 * DiscussionReply's own resources rather than an adapter's activity.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

/**
 * Target size for the reply screen image is 40 dp square, so 80 px at density 2.0.
 */
final class ReplyImageSpec implements TargetSize {
  final DiscussionReply reply;

  ReplyImageSpec(DiscussionReply param) {
    reply = param;
  }

  @Override
  public final boolean isScaled() {
    return false;
  }

  @Override
  public final int getHeight() {
    // At density 1.5 this gives 60 px; at 2.625 it gives exactly 105, and any fractional result is
    // cut by the cast.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, reply.getResources().getDisplayMetrics());
  }

  @Override
  public final int getWidth() {
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, reply.getResources().getDisplayMetrics());
  }
}
