// Stand-in for the Desire2Learn Valence Android SDK (com.d2l.api.ApiClient): what a screen needs of a signed-in session.
package com.d2l.api;

import android.net.Uri;

public interface ApiClient {
	/** The signed URI of a REST path on the LMS host. */
	Uri buildUri(String path, String method);

	/** 1 ok, 2 sign in again, 3 failed, 4 no permission. */
	int resolveStatus(int status);
}
