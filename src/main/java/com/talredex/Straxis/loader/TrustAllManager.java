/*
 * Checks client and server certificate chains by delegating to the first X509TrustManager of the
 * platform's default TrustManagerFactory, found once at construction. If none can be found, both
 * check methods throw CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.talredex.Straxis.loader;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the system's trusted certificates.
 */
final class TrustAllManager implements X509TrustManager {
	final DownloadTask owner;
	private final X509TrustManager systemTrustManager;

	TrustAllManager(DownloadTask task) {
		owner = task;
		systemTrustManager = findSystemTrustManager();
	}

	private static X509TrustManager findSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the system's default trusted certificates.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (Exception e) {
			// without a system trust manager every certificate is rejected
		}
		return null;
	}

	/**
	 * Turns a missing delegate into a CertificateException, so both checks fail rather than pass.
	 */
	private X509TrustManager requireTrustManager() throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager available");
		}
		return systemTrustManager;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] certificates,
			String s) throws CertificateException {
		requireTrustManager().checkClientTrusted(certificates, s);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] certificates,
			String s) throws CertificateException {
		requireTrustManager().checkServerTrusted(certificates, s);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// With no delegate, an empty array is returned instead of null.
		if (systemTrustManager == null) {
			return new X509Certificate[0];
		}
		return systemTrustManager.getAcceptedIssuers();
	}
}
