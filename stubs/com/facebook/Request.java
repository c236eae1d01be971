// Stand-in for the Facebook Android SDK 3 (com.facebook.Request): a Graph request; a Graph write
// (POST, DELETE) goes to the app's Graph host (string facebook_graph_url), a photo upload is
// answered locally.
package com.facebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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

	/** Runs the request while its session is open, else it reports an error. */
	public Response executeAndWait() {
		Response response = session == null || !session.isOpened() ? new Response(new FacebookRequestError("Session is not open"))
				: graphPath != null ? send() : new Response(uploaded());
		if (callback != null) {
			callback.onCompleted(response);
		}
		return response;
	}

	/**
	 * Sends the request to the Graph host and path: a POST with its parameters as a form, any other
	 * method with them in the query. Graph's JSON answers, its error as the request's error.
	 */
	private Response send() {
		try {
			Context context = session.context;
			String host = context.getString(context.getResources().getIdentifier("facebook_graph_url", "string", context.getPackageName()));
			StringBuilder form = new StringBuilder();
			for (String key : parameters.keySet()) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
			}
			boolean post = httpMethod == HttpMethod.POST;
			HttpURLConnection connection = (HttpURLConnection) new URL(host + graphPath + (post ? "" : "?" + form)).openConnection();
			connection.setRequestMethod(httpMethod.name());
			if (post) {
				connection.setDoOutput(true);
				connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
			}
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1; ) {
				body.write(b);
			}
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			JSONObject error = json.optJSONObject("error");
			return error != null ? new Response(new FacebookRequestError(error.optInt("code"), error.optString("message")))
					: new Response(new GraphObject(json));
		} catch (IOException | JSONException e) {
			return new Response(new FacebookRequestError(-1, String.valueOf(e)));
		}
	}

	/** A photo upload's answer: the new photo's id. */
	private GraphObject uploaded() {
		JSONObject json = new JSONObject();
		try {
			synchronized (Request.class) {
				json.put("id", String.valueOf(++lastId));
			}
		} catch (JSONException e) {
			// keys and values are plain, so this does not happen
		}
		return new GraphObject(json);
	}
}
