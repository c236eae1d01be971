/*
 * Checks host names by delegating to the platform default HostnameVerifier captured at
 * construction, and rejects the check when the host, the session or that verifier is null.
 */
package com.talredex.Straxis.loader;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {
	final DownloadTask owner;
	private final HostnameVerifier systemVerifier;

	AllowAllHostnameVerifier(DownloadTask task) {
		owner = task;
		// Captured once, so later changes to the process-wide default do not affect this instance.
		systemVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	}

	@Override
	public final boolean verify(String s, SSLSession sslsession) {
		if (s == null || sslsession == null || systemVerifier == null) {
			return false;
		}
		return systemVerifier.verify(s, sslsession);
	}
}
