/*
 * Target size for the profile image: a square of 64 × uiScale pixels, for example 96 at uiScale
 * 1.5. isScaled returns false.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ProfileStyle
    implements TargetSize
{
    final D2LProfile profile;

    ProfileStyle(D2LProfile d2lprofile)
    {
        profile = d2lprofile;
    }

    @Override
    public final int getWidth()
    {
        float f = ApplicationController.uiScale;
        return (int)(f * 64F);
    }

    @Override
    public final int getHeight()
    {
        float f = ApplicationController.uiScale;
        return (int)(f * 64F);
    }

    @Override
    public final boolean isScaled()
    {
        return false;
    }
}
