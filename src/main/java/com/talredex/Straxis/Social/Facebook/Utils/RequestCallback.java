package com.talredex.Straxis.Social.Facebook.Utils;

/**
 * Both methods run on the thread that called start(). requestCode is passed through unchanged.
 */
public interface RequestCallback {

	/**
	 * Called when the request is successful
	 * 
	 * @param response
	 */
	void onSuccess(int requestCode, String response);

	/**
	 * Called when the request has failed
	 * 
	 */
	void onError(int requestCode, int response, String message);
}
