// Stand-in for the Facebook Android SDK 3 (com.facebook.FacebookRequestError): the error a request reports.
package com.facebook;

public class FacebookRequestError {

	private final String errorMessage;
	private final int errorCode;

	/** A request made without an open session: Graph's code 190, no valid access token. */
	public FacebookRequestError(String errorMessage) {
		this(190, errorMessage);
	}

	public FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
