/*
 * Connection operator that returns an IcyClientConnection from every createConnection call,
 * handing each one the same LocalProxy, so every connection it opens parses responses with the
 * ICY-aware parser.
 */
package com.talredex.Straxis.Radio.shoutcast;

import org.apache.http.conn.OperatedClientConnection;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.DefaultClientConnectionOperator;

final class IcyConnectionOperator extends DefaultClientConnectionOperator {
	final LocalProxy radio;

	public IcyConnectionOperator(LocalProxy localproxy, SchemeRegistry schemeregistry) {
		super(schemeregistry);
		radio = localproxy;
	}

	public final OperatedClientConnection createConnection() {
		return new IcyClientConnection(radio);
	}
}
