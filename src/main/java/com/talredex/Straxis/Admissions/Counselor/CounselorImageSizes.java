/*
 * Gives fixed pixel target sizes for counselor photos as width by height: 75 by 98 on tall
 * screens, 38 by 49 on short ones, and otherwise 50 by 65 times uiScale, so 100 by 130 at a scale
 * of 2; isScaled is always false.
 */
package com.talredex.Straxis.Admissions.Counselor;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class CounselorImageSizes implements TargetSize {
	
	final CounselorAdapter adapter;
	
	CounselorImageSizes(final CounselorAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public final boolean isScaled() { 
		return false; 
	}
	
	public final int getHeight() {
		return ApplicationController.isTallScreen ? 98 : ApplicationController.isShortScreen ? 49 : (int) (65 * ApplicationController.uiScale);
	}
	
	public final int getWidth() {
		return ApplicationController.isTallScreen ? 75 : ApplicationController.isShortScreen ? 38 : (int) (50 * ApplicationController.uiScale);
	}
}
