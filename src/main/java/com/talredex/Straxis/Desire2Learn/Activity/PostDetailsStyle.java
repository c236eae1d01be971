/*
 * Target size for post detail images: a square of 36 × uiScale pixels, for example 72 at uiScale
 * 2. isScaled returns false.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class PostDetailsStyle
    implements TargetSize
{
    final D2LPostsDetails details;

    PostDetailsStyle(D2LPostsDetails d2lpostsdetails)
    {
        details = d2lpostsdetails;
    }

    @Override
    public final int getWidth()
    {
        float f = ApplicationController.uiScale;
        return (int)(f * 36F);
    }

    @Override
    public final int getHeight()
    {
        float f = ApplicationController.uiScale;
        return (int)(f * 36F);
    }

    @Override
    public final boolean isScaled()
    {
        return false;
    }
}
