/*
 * Apache HTTP SSLSocketFactory whose sockets come from its own TLS SSLContext instead of the
 * superclass. That context uses the platform's default trust managers, which TrustManagerFactory
 * builds from its default keystore because init receives null. The truststore argument only goes
 * to the superclass constructor. Both createSocket overloads delegate to this context's socket
 * factory, and the layered one wraps an existing socket for the given host and port.
 */
package com.talredex.Straxis.Utils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSslSocketFactory extends SSLSocketFactory {
    SSLContext sslContext;

    public TrustAllSslSocketFactory(KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);

        this.sslContext = SSLContext.getInstance("TLS");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        // A null key manager array and random source leave both to the provider's defaults.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

}
