// Stand-in for the Facebook Android SDK 3 (com.facebook.Request): a Graph request; the stand-in answers it locally.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private static int lastId;

	private final Session session;
	private final Callback callback;
	private Bundle parameters = new Bundle();
	private String graphPath;
	private HttpMethod httpMethod = HttpMethod.POST;

	public Request(Session session, Callback callback) {
		this.session = session;
		this.callback = callback;
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this(session, callback);
		this.graphPath = graphPath;
		if (parameters != null) {
			this.parameters = parameters;
		}
		if (httpMethod != null) {
			this.httpMethod = httpMethod;
		}
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, callback);
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Runs the request: it succeeds while its session is open, else it reports an error. */
	public Response executeAndWait() {
		Response response = session != null && session.isOpened() ? new Response(reply())
				: new Response(new FacebookRequestError("Session is not open"));
		if (callback != null) {
			callback.onCompleted(response);
		}
		return response;
	}

	/**
	 * The local answer: a like or a deletion reports success, any other post (feed, comment,
	 * photo) the id of the new object, a read an empty object.
	 */
	private GraphObject reply() {
		JSONObject json = new JSONObject();
		try {
			if (httpMethod == HttpMethod.DELETE || (httpMethod == HttpMethod.POST && graphPath != null && graphPath.endsWith("/likes"))) {
				json.put("success", true);
			} else if (httpMethod == HttpMethod.POST) {
				synchronized (Request.class) {
					lastId++;
					json.put("id", (graphPath != null ? graphPath.split("/")[0] + "_" : "") + lastId);
				}
			}
		} catch (JSONException e) {
			// keys and values are plain, so this does not happen
		}
		return new GraphObject(json);
	}
}
