package com.talredex.Straxis.loader;

public interface StatusCallback {

	/**
	 * Receives a theme id. What resolving means is left to implementers.
	 */
	public void resolveThemeColor(int themeId);

}
