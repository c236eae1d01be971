package com.talredex.Straxis.loader;

public interface ObjectCallback {
	/**
	 * Receives the loaded value together with the download's status.
	 */
	public void onValue(Object object, int status);
}
