/*
 * Performs one GET or POST over HttpURLConnection on a single-thread executor and returns the
 * outcome through a Handler. start builds a RequestHandler and runs a RequestRunnable. That
 * runnable calls doInBackground and posts statusCode, which RequestHandler passes to onResult on
 * the thread that called start. onResult shuts the executor down and calls onResponse with the
 * body for 200 or onError for any other code. cancel and onResult use the executor created in
 * start, so start must come first.
 */
package com.talredex.Straxis.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talredex.Straxis.ApplicationController.ApplicationController;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP request performed on a background thread; the result is posted back
 * through a Handler.
 * 
 */
public final class HttpRequestTask {

	private String url;
	private ResponseCallback callback;
	private int requestId;
	private Context context;
	private int attempts = 0;
	/**
	 * Two attempts: an exception on the first try counts one attempt and the loop runs again; a
	 * second exception ends it with statusCode 502.
	 */
	private int maxAttempts = 2;
	private String method = "GET";
	private Bundle params;
	private String responseBody = "";
	int statusCode;
	private List<String> cookies = new ArrayList<String>();
	private byte[] postBody;
	/**
	 * Once set by an exception it stays true; any exchange that gets as far as reading a response
	 * breaks out of the loop before this is checked.
	 */
	private boolean shouldRetry;

	ExecutorService executor;
	Handler handler;

	public HttpRequestTask(Context context, int requestId, String url,
			byte[] postBody, ResponseCallback callback) {
		this.context = context;
		this.requestId = requestId;
		this.url = url;
		this.method = "POST";
		this.postBody = postBody;
		this.callback = callback;
	}

	public HttpRequestTask(Context context, String url, ResponseCallback callback) {
		this.context = context;
		this.requestId = 1;
		this.url = url;
		this.method = "GET";
		this.callback = callback;
	}

	/**
	 * Joins URL-encoded pairs with "&" in keySet order, so {q: "a b"} gives "q=a+b"; a null bundle
	 * gives "".
	 */
	private static String encodeParams(Bundle parameters) {
		if (parameters == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (String key : parameters.keySet()) {
			if (first) {
				first = false;
			} else {
				builder.append("&");
			}
			builder.append(URLEncoder.encode(key)).append("=")
					.append(URLEncoder.encode(parameters.getString(key)));
		}
		Log.d("AsyncRequestTask", "string url after encode : "
				+ builder.toString());
		return builder.toString();
	}

	/**
	 * Lines are joined without separators, so a body "a\nb" returns as "ab"; the stream is closed
	 * here.
	 */
	private static String readStream(InputStream is) throws IOException {
		String line = "";
		StringBuilder total = new StringBuilder();

		BufferedReader rd = new BufferedReader(new InputStreamReader(is), 1000);
		line = rd.readLine();
		while (line != null) {
			total.append(line);
			line = rd.readLine();
		}
		is.close();
		return total.toString();
	}

	/**
	 * RequestHandler binds to the calling thread's Looper, so this must be called on a thread that
	 * has one.
	 */
	public void start() {
		handler = new RequestHandler(this);

		executor = Executors.newSingleThreadExecutor();
		executor.execute(worker);
	}

	/**
	 * onError receives neither the body nor the code, so a 400 body kept by doInBackground is not
	 * passed on.
	 */
	protected void onResult(Integer result) {
		executor.shutdown();
		if (callback == null)
			return;
		if (result == HttpURLConnection.HTTP_OK) {
			callback.onResponse(requestId, responseBody);
		} else {
			callback.onError();
		}
	}

	/**
	 * Once the executor is shut down, RequestRunnable posts nothing, so no callback follows a
	 * cancel made before that check.
	 */
	public void cancel() {
		executor.shutdownNow();
	}

	Runnable worker = new RequestRunnable(this);

	public void doInBackground() {
		while (attempts < maxAttempts) {
			try {
				Log.e("AsyncRequestTask", "OnDoInBack DownloadTask" + url);
				HttpURLConnection connection;
				if (method.equals("GET")) {
					// For GET only, a non-null params bundle is appended as a query string.
					if (params != null)
						url = url + "?" + encodeParams(params);
				}
				Log.d("AsyncRequestTask", method + " URL: " + url);
				connection = (HttpURLConnection) (new URL(url))
						.openConnection();
				// Set User-Agent

				connection.setRequestProperty("User-Agent", System
						.getProperties().getProperty("http.agent")
						+ " ExampleApp");
				connection.setInstanceFollowRedirects(true);
				if (!method.equals("GET")) {
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					connection.setDoOutput(true);
					connection.setDoInput(true); // enable to receive response
													// packets
					connection.connect();
					OutputStream output = new BufferedOutputStream(connection
							.getOutputStream());
					output.write(postBody);
					output.flush();
					output.close();
				}
				try {

					Log.d("AsyncRequestTask",
							"Response " + connection.getResponseCode());
					Log.d("AsyncRequestTask",
							"ResponseM  " + connection.getResponseMessage());
					Set<Map.Entry<String, List<String>>> headers = connection
							.getHeaderFields().entrySet();
					for (Map.Entry<String, List<String>> header : headers) {
						// The header name is compared with "set-cookie" in any case.
						if (header.getKey() != null
								&& header.getKey().equalsIgnoreCase("set-cookie")) {
							cookies.addAll(header.getValue());
						}
					}
					ApplicationController.utils.storeCookies(connection);
					responseBody = readStream(connection.getInputStream());
					// Any response whose body can be read is reported as 200, whatever the actual
					// code.
					statusCode = HttpURLConnection.HTTP_OK;
					break;
				} catch (FileNotFoundException e) {
					// Reached when getInputStream throws FileNotFoundException; the error body is
					// kept and the result reported as 400, with no retry.
					InputStream errorStream = connection.getErrorStream();
					responseBody = errorStream != null ? readStream(errorStream) : "";
					statusCode = HttpURLConnection.HTTP_BAD_REQUEST;
					// the server answered with an error response; stop here
					break;
				}
			} catch (Exception e) {
				Log.e("AsyncRequestTask", "OnDoInBack DownloadTask", e);
				shouldRetry = true;
				statusCode = HttpURLConnection.HTTP_BAD_GATEWAY;
			}
			if (shouldRetry)
				attempts++;
		}
	}
}
