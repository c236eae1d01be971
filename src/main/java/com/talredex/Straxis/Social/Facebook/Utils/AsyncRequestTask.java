package com.talredex.Straxis.Social.Facebook.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import org.apache.http.HttpStatus;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRequestTask {
	private int requestCode;
	private String url;
	private Bundle params;
	private RequestCallback callback;
	private boolean failed;

	private int retryCount = 0;
	/**
	 * Attempts run while retryCount < maxRetries, so a value of 2 gives at most two attempts.
	 */
	private int maxRetries = 2;

	private String method = "GET"; // By default
	/**
	 * Stays "" if every attempt fails before any response body is read.
	 */
	private String response = "";
	/**
	 * This text must not appear inside any part body, or the multipart parts would split wrongly.
	 */
	private final static String BOUNDARY = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";

	/**
	 * Construct a new {@code AsyncRequestTask} object
	 * 
	 * @param requestCode Code passed back to the callback
	 * @param url Facebook Graph API url
	 * @param httpMethod HTTP request method
	 * @param parameters HTTP request parameters and request body
	 * @param callback Interface for delivering the result
	 */
	public AsyncRequestTask(int requestCode, String url, String httpMethod, Bundle parameters, RequestCallback callback) {
		this.requestCode = requestCode;
		this.url = url;
		this.method = httpMethod;
		this.params = parameters;
		this.callback = callback;
	}

	/**
	 * Call this method to start the asynchronous background process
	 */
	public void start() {
		// The Handler binds to the calling thread's Looper, so callbacks run on the thread that
		// called start(). That thread must have a Looper.
		handler = new TaskHandler(this);
		retryCount = 0;
		// Each start() makes a new single-thread executor, which cancel() can shut down.
		executor = Executors.newSingleThreadExecutor();
		executor.execute(task);
	}

	/**
	 * CallBack method to get result and give back access to calling class
	 * @param responseCode status code from task
	 */
	protected void deliverResult(Integer responseCode) {
		executor.shutdown();
		// if callback is supply
		if(callback != null) {
			// Only 200 counts as success. Failures arrive as 400 (error body read) or 502
			// (exception).
			if(responseCode == HttpStatus.SC_OK) // 200
				callback.onSuccess(requestCode, response);
			else
				callback.onError(requestCode, responseCode, response);
		}
	}

	/**
	 * Immediately terminate executing task
	 */
	public void cancel() {
		// After shutdown, TaskRunnable skips posting the result, so no callback fires.
		if (executor != null)
			executor.shutdownNow();
	}

	/**
	 * Method to perform an HTTP Request to Facebook Graph API
	 */
	public void performRequest() {
		// Runs on the executor thread and blocks through every attempt.
		HttpURLConnection conn;

		// Retry until the request succeeds or the retry limit is reached
		while (retryCount < maxRetries) {
			try {
				Log.e("AsyncRequestTask", "OnDoInBack DownloadTask" + url);
				String finalUrl = url;

				Log.d("AsyncRequestTask", method + " URL: " + url);
				// GET sends params as a query string. Any other method sends them as a multipart
				// body.
				if (method.equals("GET") && params != null) {
					finalUrl += "?" + encodeParams(params);
				}

				Log.d("AsyncRequestTask", method + " URL: " + url);
				// Open connection
				conn = (HttpURLConnection) new URL(finalUrl).openConnection();

				// Set user agent
				String userAgent = System.getProperties().getProperty("http.agent") + " ExampleClient";
				conn.setRequestProperty("User-Agent", userAgent);

				// Add params to post data
				if (!method.equals("GET")) {
					// Add byte[] params a separate Bundle
					Bundle byteParams = new Bundle();
					// Non-GET requests require params to be non-null here.
					for (String key:params.keySet()) {
						if (params.getByteArray(key) != null) {
							byteParams.putByteArray(key, params.getByteArray(key));
						}
					}

					// Set method
					conn.setRequestMethod("POST");
					// Set content type
					conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

					conn.setDoOutput(true);
					conn.setDoInput(true);
					// Keep connection alive
					conn.setRequestProperty("Connection", "Keep-Alive");
					// Headers and the method must be set before connecting, because they cannot
					// change afterwards.
					conn.connect();

					OutputStream os = new BufferedOutputStream(conn.getOutputStream());
					// The opening delimiter comes first. Each text part in the body then ends with
					// its own delimiter.
					os.write(("--" + BOUNDARY).getBytes());
					os.write(buildMultipartBody(params, BOUNDARY).getBytes());

					// Add byteParams individually
					if (!byteParams.isEmpty()) {
						for (String key:byteParams.keySet()) {
							// Each byte[] entry becomes a part whose filename is its key.
							os.write(("\r\n" + "Content-Disposition: form-data; filename=\"" + key + "\"\r\n").getBytes());
							os.write(("Content-Type: content/unknown" + "\r\n" + "\r\n").getBytes());
							os.write(byteParams.getByteArray(key));
							os.write(("\r\n" + "--" + BOUNDARY).getBytes());
						}
					}
					os.write(("--" + "\r\n").getBytes());
					os.flush();
				}

				try {
					// HttpURLConnection throws FileNotFoundException on error statuses. The body
					// then comes from getErrorStream, and any error status is reported as 400.
					response = readStream(conn.getInputStream());
					responseCode = HttpStatus.SC_OK;
					// A success after a failed attempt is no longer a failure.
					failed = false;
					// The first success ends the loop with no further attempts.
					return;
				} catch(FileNotFoundException e) {
					response = readStream(conn.getErrorStream());
					responseCode = HttpStatus.SC_BAD_REQUEST;
					failed = true;
				}
			} catch(Exception e) {
				Log.e("AsyncRequestTask", "OnDoInBack DownloadTask Exception", e);
				failed = true;
				// Connect, I/O or encoding failures are all reported as 502.
				responseCode = HttpStatus.SC_BAD_GATEWAY;
			}

			if(failed)
				retryCount++;
		}
	}

	/**
	 * Encode the contents of a {@code Bundle} as HTTP GET parameters
	 * 
	 * @param bundle The contents
	 * @return Encoded string in the form of HTTP GET Parameters
	 */
	private static String encodeParams(Bundle bundle) {
		if (bundle == null)
			return "";

		boolean isFirst = true;
		StringBuilder result = new StringBuilder();
		for (String key : bundle.keySet()) {
			if(isFirst)
				isFirst = false;
			else
				result.append("&");
			// Uses the platform default charset. For example, {q:"a b", n:"5"} gives "q=a+b&n=5",
			// in keySet order. Values are read with getString, so they must be Strings.
			result.append(URLEncoder.encode(key)).append("=")
			.append(URLEncoder.encode(bundle.getString(key)));
		}

		return result.toString();
	}

	/**
	 * Build String parameters to be posted as multipart body
	 * 
	 * @param bundle Request parameters; byte[] entries are skipped
	 * @param boundary Multipart boundary
	 * @return String body
	 */
	private static String buildMultipartBody(Bundle bundle, final String boundary) {
		if(bundle == null)
			return "";

		StringBuilder strBuf = new StringBuilder();

		// for each parameter in the bundle
		for (String key:bundle.keySet()) {
			// byte[] entries are skipped here and written as separate parts by performRequest.
			if(bundle.getByteArray(key) != null)
				continue;

			// Build multipart text
			strBuf.append("\r\nContent-Disposition: form-data; name=\"").append(key).append("\"\r\n\r\n");
			strBuf.append(bundle.getString(key));
			strBuf.append("\r\n--").append(boundary);
		}

		return strBuf.toString();
	}

	/**
	 * Read the content of the Inputstream as a string
	 *  
	 * @param input Inputstream
	 * @return String contents of Inputstream
	 * @throws IOException
	 */
	private static String readStream(InputStream input) throws IOException {
		String line = "";
		StringBuilder total = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(input), 1000);

		try {
			// Read response until the end
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so a multi-line body comes back joined into one
				// line.
				total.append(line);
			}
		} finally {
			// Closing the underlying stream also releases the reader built on it.
			input.close();
		}
		return total.toString();
	}

	/**
	 * Check if request previously failed
	 * 
	 * @return failed {@code boolean}
	 */
	public boolean isFailed() {
		return failed;
	}

	/**
	 * Returns the HTTP response from Facebook
	 * 
	 * @return response body
	 */
	public String getResponse() {
		return response;
	}

	/*
	 * Reference to our threading process
	 */
	Runnable task = new TaskRunnable(this);

	/*
	 * Executor handle to be able to kill the tasks externally
	 *
	 * A Thread Pool Executor Service
	 */
	ExecutorService executor;
	/**
	 * Written by the worker thread, then carried to the handler as Message.what.
	 */
	int responseCode;

	/**
	 * Handler for processing request result
	 */
	Handler handler;
}
