// Stand-in for the Facebook Android SDK 3 (com.facebook.Response): the outcome of a Request.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	private final FacebookRequestError error;
	private final GraphObject graphObject;

	public Response(FacebookRequestError error) {
		this.error = error;
		this.graphObject = null;
	}

	public Response(GraphObject graphObject) {
		this.error = null;
		this.graphObject = graphObject;
	}

	/** The reply's JSON body; null when the request failed. */
	public GraphObject getGraphObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
