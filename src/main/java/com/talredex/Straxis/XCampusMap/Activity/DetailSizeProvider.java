/*
 * Supplies a square target size: 90 on tall screens, otherwise 45 on short screens, otherwise 60
 * times uiScale truncated, such as 90 at uiScale 1.5.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class DetailSizeProvider implements TargetSize
{
	DetailSizeProvider(CampusMapDetail owner)
	{
		this.owner = owner;
	}

	final CampusMapDetail owner;

	@Override
	public final int getWidth()
	{
		// The tall-screen check comes first, so 90 wins when both flags are set.
		return ApplicationController.isTallScreen ? 90 : ApplicationController.isShortScreen ? 45
				: (int) (60 * ApplicationController.uiScale);
	}

	@Override
	public final boolean isScaled()
	{
		return false;
	}

	@Override
	public final int getHeight()
	{
		return ApplicationController.isTallScreen ? 90 : ApplicationController.isShortScreen ? 45
				: (int) (60 * ApplicationController.uiScale);
	}
}
