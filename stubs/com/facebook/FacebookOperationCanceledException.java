// Stand-in for the Facebook Android SDK 3 (com.facebook.FacebookOperationCanceledException).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException() {
	}

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
