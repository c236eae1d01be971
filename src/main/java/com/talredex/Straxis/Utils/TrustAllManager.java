/*
 * X509TrustManager whose client and server check methods are empty, so no certificate chain is
 * rejected, and which returns null for accepted issuers. It keeps the TrustAllSslSocketFactory it
 * was constructed with.
 */
package com.talredex.Straxis.Utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    final TrustAllSslSocketFactory factory;

    TrustAllManager(TrustAllSslSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
