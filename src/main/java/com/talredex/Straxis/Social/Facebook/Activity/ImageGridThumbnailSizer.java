/*
 * Asks for grid thumbnails of 100 by 100 units multiplied by ApplicationController.uiScale, and
 * reports them as not scaled.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ImageGridThumbnailSizer implements TargetSize
{
	final FacebookImageGrid grid;

	ImageGridThumbnailSizer(FacebookImageGrid grid)
	{
		this.grid = grid;
	}

	@Override
    public boolean isScaled()
    {
        return false;
    }

    @Override
    public int getHeight()
    {
        // The cast truncates the product: a uiScale of 1.5 gives 150.
        return (int)(100.0f * ApplicationController.uiScale);
    }

    @Override
    public int getWidth()
    {
        return (int)(100 * ApplicationController.uiScale);
    }
}
