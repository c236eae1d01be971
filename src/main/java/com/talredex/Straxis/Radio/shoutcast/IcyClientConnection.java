/*
 * Supplies the client connection whose response parser can read SHOUTcast ICY status lines;
 * IcyConnectionOperator creates one per connection and passes the LocalProxy on to the line
 * parser.
 */
package com.talredex.Straxis.Radio.shoutcast;

import org.apache.http.HttpResponseFactory;
import org.apache.http.impl.conn.DefaultClientConnection;
import org.apache.http.impl.conn.DefaultResponseParser;
import org.apache.http.io.HttpMessageParser;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.params.HttpParams;

final class IcyClientConnection extends DefaultClientConnection {
	final LocalProxy radio;

	IcyClientConnection(LocalProxy localproxy) {
		super();
		radio = localproxy;
	}

	/**
	 * Only the line parser differs from the default, and IcyLineParser handles both status and
	 * header lines.
	 */
	protected final HttpMessageParser createResponseParser(SessionInputBuffer sessioninputbuffer, HttpResponseFactory httpresponsefactory, HttpParams httpparams) {
		return new DefaultResponseParser(sessioninputbuffer, new IcyLineParser(radio), httpresponsefactory, httpparams);
	}
}
