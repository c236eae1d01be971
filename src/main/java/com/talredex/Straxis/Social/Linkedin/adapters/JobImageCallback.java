/*
 * Gives ImageLoader the target size for company logos in job rows: a fixed 60 dp square converted
 * to pixels with the display metrics of the adapter's context, with isScaled reporting false.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class JobImageCallback
  implements TargetSize
{
  final JobAdapter adapter;

  JobImageCallback(JobAdapter paramJobAdapter)
  {
    this.adapter = paramJobAdapter;
  }

  @Override
  public final boolean isScaled()
  {
    return false;
  }

  @Override
  public final int getHeight()
  {
    float f = 60.0F;
    DisplayMetrics localDisplayMetrics = this.adapter.context.getResources().getDisplayMetrics();
    // At density 2.0 this returns 120 px.
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, localDisplayMetrics);
  }

  @Override
  public final int getWidth()
  {
    // Uses the same 60 dp conversion as getHeight, so the requested logo is square.
    float f = 60.0F;
    DisplayMetrics localDisplayMetrics = this.adapter.context.getResources().getDisplayMetrics();
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, localDisplayMetrics);
  }
}
