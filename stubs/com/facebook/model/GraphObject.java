// Stand-in for the Facebook Android SDK 3 (com.facebook.model.GraphObject): the JSON body of a Graph reply.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {

	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
