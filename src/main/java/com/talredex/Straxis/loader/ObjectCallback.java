package com.talredex.Straxis.loader;

public interface ObjectCallback {
	/**
	 * Receives a value together with the position it belongs to.
	 */
	public void onValue(Object object, int position);
}
