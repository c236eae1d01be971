/*
 * Single-connection manager at the top of the ICY chain: it installs IcyConnectionOperator, which
 * builds IcyClientConnection, whose response parser uses IcyLineParser, so a client built on this
 * manager can read SHOUTcast replies.
 */
package com.talredex.Straxis.Radio.shoutcast;

import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

final class IcyConnManager extends SingleClientConnManager {
	final LocalProxy radio;

	IcyConnManager(LocalProxy localproxy, HttpParams httpparams, SchemeRegistry schemeregistry) {
		super(httpparams, schemeregistry);
		radio = localproxy;
	}

	protected final ClientConnectionOperator createConnectionOperator(SchemeRegistry schemeregistry) {
		return new IcyConnectionOperator(radio, schemeregistry);
	}
}
