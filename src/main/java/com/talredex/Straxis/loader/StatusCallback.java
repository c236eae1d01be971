package com.talredex.Straxis.loader;

public interface StatusCallback {

	/**
	 * Receives the status a download ends with, such as an HTTP status code.
	 */
	public void onStatus(int status);

}
