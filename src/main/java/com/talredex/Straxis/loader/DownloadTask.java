/*
 * Fetches one or more HTTP requests on a single background thread, parses each response as SAX
 * XML, as a Gson object or list, or through a custom JSON reader, and caches the parsed result as
 * parcel files in the app cache directory. The constructor picks the parse mode and the callback,
 * and start builds the handler, cache directory, preferences and a single-thread executor for
 * taskRunner. runTasks checks a per-request timestamp in shared preferences to decide whether to
 * read the cached parcel or to download. Downloads get up to maxAttempts tries, and each load
 * stores a fresh timestamp on success or zero on failure. Results go out through onProgress, and
 * with several tasks runTasks waits on the volatile taskDone flag, which onProgress sets once the
 * listener has taken the items.
 */
package com.talredex.Straxis.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.talredex.Straxis.Common.Parse.JsonParser;
import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Utils.AppUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class DownloadTask
{
	/**
	 * Holds the per-request "_lastUpdatedTime" timestamps read by runTasks; set by the context
	 * constructor and again by start from the first task's context.
	 */
	private SharedPreferences prefs;
	private File cacheDir;
	private String baseKey;
	private ParcelableListHolder listCallback;
	private ObjectCallback resultCallback;
	private JsonParser jsonReader;
	/**
	 * When true, parseXmlFile unzips the stored bytes before parsing; start clears it on
	 * Gingerbread and later, so enableGzip only takes effect on older platforms.
	 */
	private boolean gzipped;
	/**
	 * Enables the parcel cache: cache reads in runTasks, and for XML the handler cast to
	 * ParcelHandler, happen only when this is set.
	 */
	private boolean useCache;
	/**
	 * Reset to 404 for each task and set to 200 on a cache hit or after a request; onProgress
	 * reports it in place of the status once cancel has been called.
	 */
	private int responseCode;
	private RequestConfig currentTask;
	private boolean trustAllCerts;
	private String sharedKey;
	/**
	 * Requests run in order by runTasks; start reads the context of element 0, so it must not be
	 * empty when start runs.
	 */
	List<RequestConfig> tasks;
	/**
	 * Turns on the wait for taskDone between tasks and the handler message after each task; only
	 * the list-with-ListLoader constructor sets it, and only for more than one task.
	 */
	boolean hasMultipleTasks;
	/**
	 * Counts failed tries for the current task; runTasks resets it to 0 per task and stops
	 * retrying once it reaches maxAttempts (2).
	 */
	private int attempt;
	private int maxAttempts;
	/**
	 * Chosen per task in runTasks from timestamp age, the network type and isEnabled; when set,
	 * the cached parcel is deleted and the request goes to the network.
	 */
	private boolean forceUpdate;
	ExecutorService executor;
	private String lineEnd;
	/**
	 * Selects both the loader (loadClass, loadList, loadWithReader or downloadToFile plus
	 * parseXmlFile) and the matching cache read/write format in runTasks.
	 */
	private ResponseFormat parseMode;
	/**
	 * Volatile because runTasks polls it on the worker thread while onProgress sets it to true;
	 * starts true so the first task never waits.
	 */
	private volatile boolean taskDone;
	/**
	 * Shared list that cache reads fill in place and parseJsonToList replaces; reads and the
	 * listener hand-off in onProgress happen under lock.
	 */
	private ArrayList<? extends Parcelable> resultList;
	private ListLoader listener;
	private Type listType;
	private Class<?> resultType;
	private Object result;
	/**
	 * When false, parseXmlFile deletes the raw XML file after a successful parse.
	 */
	private boolean keepFile;
	/**
	 * Result of the last load step; runTasks adds one to attempt only while this is true.
	 */
	boolean failed;
	Runnable taskRunner;
	private boolean cancelled;
	private StatusCallback progressListener;
	/**
	 * Guards resultList between the cache read in runTasks and listener.insertItems in onProgress.
	 */
	private final Object lock;
	/**
	 * Counts consecutive SAX failures for one parseXmlFile call; runTasks zeroes it before each
	 * call.
	 */
	private int parseFailures;
	Handler handler;

	/**
	 * Sets no task; the cache directory and preferences are taken from the context here, and start
	 * sets them again from the first task, so tasks must be added before start.
	 */
	public DownloadTask(final Context context) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && this.gzipped) {
			this.gzipped = false;
		}
		this.cacheDir = context.getCacheDir();
		this.prefs = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Single XML request parsed by a ParcelHandler, with the parcel cache on so a fresh cached
	 * parcel replaces the network call.
	 */
	public DownloadTask(final Context context, final String name, final String title, final String fileName, final ParcelHandler xmlHandler, final boolean enabled, final StatusCallback progressListener) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, fileName, xmlHandler, enabled));
		this.progressListener = progressListener;
		this.useCache = true;
		this.parseMode = ResponseFormat.XML;
	}

	/**
	 * Single request parsed by the given JsonParser; the parsed object must be Parcelable because
	 * runTasks writes it to the cache by casting.
	 */
	public DownloadTask(final Context context, final String name, final String baseKey, final String title, final Object result, final Class<?> resultType, final JsonParser<?> jsonReader, final ObjectCallback resultCallback) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, baseKey, false));
		this.baseKey = baseKey;
		this.resultType = resultType;
		this.result = result;
		this.jsonReader = jsonReader;
		this.resultCallback = resultCallback;
		this.progressListener = null;
		this.parseMode = ResponseFormat.JSON_READER;
		this.useCache = true;
	}

	/**
	 * Single request decoded with Gson into resultType; as in the reader mode, the result is cast
	 * to Parcelable for caching.
	 */
	public DownloadTask(final Context context, final String name, final String baseKey, final String title, final Object result, final Class<?> resultType, final boolean enabled, final ObjectCallback resultCallback) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, baseKey, enabled));
		this.baseKey = baseKey;
		this.resultType = resultType;
		this.result = result;
		this.resultCallback = resultCallback;
		this.progressListener = null;
		this.parseMode = ResponseFormat.GSON;
		this.useCache = true;
	}

	/**
	 * Single request decoded with Gson into a list of listType; resultList starts as the
	 * callback's own list, so cache reads fill that list in place.
	 */
	public DownloadTask(final Context context, final String name, final String baseKey, final String title, final Type listType, final boolean enabled, final ParcelableListHolder listCallback) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, baseKey, enabled));
		this.baseKey = baseKey;
		this.resultList = listCallback.getItems();
		this.listType = listType;
		this.listCallback = listCallback;
		this.resultCallback = null;
		this.progressListener = null;
		this.parseMode = ResponseFormat.JSON_ARRAY;
		this.useCache = true;
	}

	/**
	 * Single XML request parsed by a plain SAX handler; useCache stays false, so runTasks never
	 * casts the handler to ParcelHandler.
	 */
	public DownloadTask(final Context context, final String name, final String title, final String url, final DefaultHandler xmlHandler, final boolean enabled, final StatusCallback progressListener) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, url, xmlHandler, enabled));
		this.progressListener = progressListener;
		this.useCache = false;
		this.parseMode = ResponseFormat.XML;
	}

	/**
	 * Like the plain-handler XML form but with request parameters; useCache keeps its default of
	 * false.
	 */
	public DownloadTask(final Context context, final String name, final String title, final ArrayList<? extends NameValuePair> params, final String url, final DefaultHandler xmlHandler, final boolean enabled, final StatusCallback progressListener) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks.add(new RequestConfig(context, name, title, xmlHandler, enabled, params, url));
		this.progressListener = progressListener;
		this.parseMode = ResponseFormat.XML;
	}

	/**
	 * Runs a caller-built list of XML requests; hasMultipleTasks stays false, so tasks run back to
	 * back with no wait and no handler message. A null list throws on isEmpty before the empty
	 * check.
	 */
	public DownloadTask(final List<RequestConfig> list, final StatusCallback progressListener) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks = list;
		this.listCallback = null;
		this.resultCallback = null;
		this.listener = null;
		this.progressListener = progressListener;
		if (list.isEmpty()) {
			throw new ArrayIndexOutOfBoundsException("Tasks can't be empty");
		}
	}

	/**
	 * Runs several Gson list requests, one after another, into the ListLoader's list; with more
	 * than one task each must finish through onProgress before the next starts.
	 */
	public DownloadTask(final List<RequestConfig> tasks, final Type listType, final ListLoader listener) {
		this.forceUpdate = false;
		this.attempt = 0;
		this.maxAttempts = 2;
		this.keepFile = true;
		this.tasks = new ArrayList<RequestConfig>();
		this.gzipped = false;
		this.useCache = false;
		this.trustAllCerts = false;
		this.sharedKey = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
		this.lineEnd = "\r\n";
		this.parseMode = ResponseFormat.XML;
		this.baseKey = "";
		this.cancelled = false;
		this.hasMultipleTasks = false;
		this.listener = null;
		this.taskDone = true;
		this.lock = new Object();
		this.parseFailures = 0;
		this.taskRunner = new DownloadRunnable(this);
		this.tasks = tasks;
		this.resultList = listener.getItems();
		this.listType = listType;
		this.listCallback = null;
		this.resultCallback = null;
		this.listener = listener;
		this.progressListener = null;
		this.parseMode = ResponseFormat.JSON_ARRAY;
		this.useCache = true;
		this.hasMultipleTasks = (tasks.size() > 1);
		if (tasks.isEmpty()) {
			throw new ArrayIndexOutOfBoundsException("Tasks can't be empty");
		}
	}

	/**
	 * Opens the connection for requestConfig's method and returns the response body stream,
	 * recording responseCode. For error statuses HttpURLConnection.getInputStream throws an
	 * IOException, so the callers count such a response as a failed load.
	 */
	private InputStream openStream(final RequestConfig requestConfig) throws IOException, GeneralSecurityException {
		HttpURLConnection urlConnection = null;
		if (this.trustAllCerts) {
			final TrustManager[] trustManagers = { new TrustAllManager(this) };
			final SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new AllowAllHostnameVerifier(this));
		}
		// "GETHEADER" sends the params as request headers on a plain GET rather than as a query
		// string.
		if (requestConfig.getMethod().equals("GETHEADER")) {
			urlConnection = (HttpURLConnection)new URL(requestConfig.getUrl()).openConnection();
			if (requestConfig.getParams() != null && !requestConfig.getParams().isEmpty()) {
				for (final NameValuePair nameValuePair : requestConfig.getParams()) {
					urlConnection.setRequestProperty(nameValuePair.getName(), nameValuePair.getValue());
				}
			}
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			this.responseCode = urlConnection.getResponseCode();
		}
		else if (requestConfig.getMethod().equals("GET")) {
			// The query is appended to a local copy, so the URL stored in the config never
			// includes it.
			String requestUrl = requestConfig.getUrl();
			if (requestConfig.getParams() != null && !requestConfig.getParams().isEmpty()) {
				requestUrl = AppUtils.appendQueryParams(requestConfig.getUrl(), requestConfig.getParams());
			}
			urlConnection = (HttpURLConnection)new URL(requestUrl).openConnection();
			urlConnection.setRequestMethod(requestConfig.getMethod());
			urlConnection.connect();
			this.responseCode = urlConnection.getResponseCode();
		}
		else if (requestConfig.getMethod().equals("POST") && requestConfig.getParams() != null && !requestConfig.getParams().isEmpty()) {
			final InputStream postStream = postStream(requestConfig, new URL(requestConfig.getUrl()));
			if (postStream != null) {
				this.responseCode = 200;
				return postStream;
			}
		}
		else {
			(urlConnection = (HttpURLConnection)new URL(requestConfig.getUrl()).openConnection()).setRequestMethod(requestConfig.getMethod());
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			if (requestConfig.getResponseBody() != null) {
				urlConnection.setRequestProperty("Content-Type", "application/json");
			}
			else {
				urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			urlConnection.connect();
			final BufferedOutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
			if (requestConfig.getParams() != null) 
			{
				Log.d("DownloadOrRetreiveTask",  "On Post " + AppUtils.encodeParams(requestConfig.getParams()).getBytes("UTF-8"));
				outputStream.write(AppUtils.encodeParams(requestConfig.getParams()).getBytes("UTF-8"));
			} else if (requestConfig.getResponseBody() != null) {
				outputStream.write(requestConfig.getResponseBody().getBytes("UTF-8"));
				Log.d("DownloadOrRetreiveTask",  "On Post " + requestConfig.getResponseBody().getBytes("UTF-8"));
			}
			outputStream.flush();
			outputStream.close();
			// Reading the response code here also completes the request after the body has been
			// flushed and closed.
			this.responseCode = urlConnection.getResponseCode();
		}
		return urlConnection.getInputStream();
	}

	/**
	 * Form-encodes the params, posts them with redirects followed, and returns the response
	 * stream, or null when any IOException occurs.
	 */
	private static InputStream postStream(final RequestConfig requestConfig, final URL url) {
		// getBytes() without a charset uses the platform default, unlike the explicit UTF-8 used
		// in openStream.
		final byte[] bytes = AppUtils.encodeParams(requestConfig.getParams()).getBytes();
		InputStream inputStream = null;
		try {
			final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
			urlConnection.setRequestProperty("User-Agent", System.getProperties().getProperty("http.agent") + " U360Mobile");
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.connect();
			final BufferedOutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
			outputStream.write(bytes);
			outputStream.flush();
			outputStream.close();
			inputStream = urlConnection.getInputStream();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * Streams the response into the parser, closes it, then calls parse, so readFrom must consume
	 * everything the parser needs before the stream is closed.
	 */
	private boolean loadWithReader(final RequestConfig requestConfig, final JsonParser<?> jsonParser) {
		boolean success = true;
		try {
			final InputStream inputStream = this.openStream(requestConfig);
			try {
				jsonParser.readFrom(inputStream);
			}
			finally {
				inputStream.close();
			}
			this.result = jsonParser.parse();
			// A current timestamp marks this request fresh for the next runTasks check; the zero
			// written on failure forces a reload next time.
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", System.currentTimeMillis());
			editor.commit();
		}
		catch (Exception ex) {
			Log.e("DownloadOrRetreiveTask", ex.toString());
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", 0L);
			editor.commit();
			success = false;
		}
		return success;
	}

	/**
	 * Returns false on any exception; if openStream itself throws, the timestamp in preferences is
	 * left as it was, since only the parse step writes it.
	 */
	private boolean loadClass(final RequestConfig requestConfig, final Class<?> clazz) {
		boolean success;
		try {
			success = this.parseJsonToClass(this.openStream(requestConfig), requestConfig, clazz);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Same as loadClass but decodes into resultList through parseJsonToList.
	 */
	private boolean loadList(final RequestConfig requestConfig, final Type type) {
		boolean success;
		try {
			success = this.parseJsonToList(this.openStream(requestConfig), requestConfig, type);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		return success;
	}

	/** Returns true when the download failed. */
	private boolean downloadToFile(final File file, final RequestConfig requestConfig) {
		// Starts as failed, so every exception path returns true and only a complete copy clears
		// it.
		boolean downloadFailed = true;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			inputStream = this.openStream(requestConfig);
			final byte[] buffer = new byte[16384];
			while (true) {
				final int read = inputStream.read(buffer);
				if (read == -1) {
					break;
				}
				fileOutputStream.write(buffer, 0, read);
			}
			fileOutputStream.close();
			inputStream.close();
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", System.currentTimeMillis());
			editor.commit();
			downloadFailed = false;
		}
		catch (Exception ex) {
			Log.e("RetrieveXml", "ERROR:" + ex.getMessage());
			// Deleting the partial file makes runTasks see a missing or empty file and download
			// again on the next attempt.
			file.delete();
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", 0L);
			editor.commit();
		}
		finally {
			// Closes the streams on every path; after a normal run they are already closed.
			AppUtils.closeQuietly(fileOutputStream);
			AppUtils.closeQuietly(inputStream);
		}
		return downloadFailed;
	}

	/**
	 * Buffers the whole body, then decodes it with Gson into result;
	 * ByteArrayOutputStream.toString uses the platform default charset. An empty body yields a
	 * null result from Gson, yet still counts as success and refreshes the timestamp.
	 */
	private boolean parseJsonToClass(final InputStream inputStream, final RequestConfig requestConfig, final Class<?> type) {
		boolean success = true;
		try {
			final byte[] buffer = new byte[16384];
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			while (true) {
				final int read = inputStream.read(buffer);
				if (read <= 0) {
					break;
				}
				byteArrayOutputStream.write(buffer, 0, read);
			}
			inputStream.close();
			this.result = new Gson().fromJson(byteArrayOutputStream.toString(), type);
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", System.currentTimeMillis());
			editor.commit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", 0L);
			editor.commit();
			success = false;
		}
		return success;
	}

	/**
	 * Same buffering as parseJsonToClass, but the decoded list replaces resultList, so the list
	 * the callback or listener handed in no longer receives network data; onProgress passes the
	 * new list.
	 */
	private boolean parseJsonToList(final InputStream inputStream, final RequestConfig requestConfig, final Type type) {
		boolean success = true;
		try {
			final byte[] buffer = new byte[16384];
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			while (true) {
				final int read = inputStream.read(buffer);
				if (read <= 0) {
					break;
				}
				byteArrayOutputStream.write(buffer, 0, read);
			}
			inputStream.close();
			this.resultList = (ArrayList<? extends Parcelable>)new Gson().fromJson(byteArrayOutputStream.toString(), type);
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", System.currentTimeMillis());
			editor.commit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			final SharedPreferences.Editor editor = requestConfig.getContext().getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
			editor.putLong(requestConfig.getName() + "_lastUpdatedTime", 0L);
			editor.commit();
			success = false;
		}
		return success;
	}

	// Parses the cached XML file with the task's handler; a failed parse deletes the file and is retried up to three times.
	private void parseXmlFile(final File file, final RequestConfig requestConfig) {
		while (true) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				final XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
				// Turns off external general and parameter entities so the parser does not fetch
				// outside resources named in the document.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				xmlReader.setContentHandler(requestConfig.getHandler());
				// The whole file is buffered before parsing so the same bytes can be wrapped in
				// GZIPInputStream when gzipped is set.
				final byte[] buffer = new byte[32768];
				final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				while (true) {
					final int read = inputStream.read(buffer);
					if (read <= 0) {
						break;
					}
					byteArrayOutputStream.write(buffer, 0, read);
				}
				if (this.gzipped) {
					xmlReader.parse(new InputSource(new GZIPInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()))));
				}
				else {
					Log.d("DownloadOrRetreiveTask", "Size of Stream:" + byteArrayOutputStream.size());
					xmlReader.parse(new InputSource(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())));
				}
				inputStream.close();
				byteArrayOutputStream.close();
				this.failed = false;
				if (!this.keepFile) {
					file.delete();
				}
				return;
			}
			catch (FileNotFoundException ex) {
				Log.d("DownloadOrRetreiveTask", "Exception at Parse XML" + ex);
				file.delete();
			}
			catch (Exception ex) {
				Log.d("DownloadOrRetreiveTask", "Exception at Parse XML" + ex);
				file.delete();
				// Because runTasks zeroes the counter first, the third consecutive failure ends
				// the loop and falls through to the return below.
				++this.parseFailures;
				if (this.parseFailures < 3) {
					continue;
				}
			}
			finally {
				AppUtils.closeQuietly(inputStream);
			}
			return;
		}
	}

	/**
	 * Only sets a flag; runTasks does not read it, and onProgress uses it to report responseCode
	 * instead of the given status.
	 */
	public final void cancel() {
		this.cancelled = true;
	}

	/**
	 * Sends the outcome to every non-null callback in turn. The listener branch runs under lock
	 * and ends by setting taskDone, which lets runTasks start the next task.
	 */
	protected final void onProgress(final Integer status) {
		if (this.progressListener != null) {
			this.progressListener.onStatus(status);
		}
		if (this.resultCallback != null) {
			this.resultCallback.onValue(this.result, this.cancelled ? this.responseCode : status);
		}
		if (this.listCallback != null) {
			this.listCallback.putItems(this.resultList, status);
		}
		if (this.listener != null) { 
			Log.d("DownloadOrRetreiveTask",  "Task Item " + this.currentTask);
			synchronized (this.lock) {
				this.listener.insertItems(this.resultList, this.cancelled ? this.responseCode : status, this.currentTask.getPayload());
				this.taskDone = true;
			}
		}
	}

	/**
	 * For each request: waits until the previous one is handed off, decides whether the cached
	 * data is fresh enough, then either reads the cache or loads from the network with retries.
	 */
	public final void runTasks(final List<RequestConfig> list) {
		for (final RequestConfig currentTask : list) {
			// Polls every 10 ms; an interrupt is logged and the wait goes on.
			while (this.hasMultipleTasks && !this.taskDone) {
				try {
					Thread.sleep(10L);
				}
				catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
			this.taskDone = false;
			this.currentTask = currentTask;
			// A task that never loads successfully reports 404 through onProgress.
			this.responseCode = 404;
			final long storedTime = this.prefs.getLong(currentTask.getName() + "_lastUpdatedTime", 0L);
			final Long lastUpdatedTime = System.currentTimeMillis();
			this.forceUpdate = false;
			Log.d("DownloadOrRetreiveTask",  "Fetching " + currentTask.getName() + " " + currentTask.getUrl());
			// Cached data expires after 10 minutes on wifi and 2 hours on a mobile connection.
			switch (AppUtils.getNetworkType(currentTask.getContext())) {
				case 1: {
					// Example on network type 1: stored 1,000,000 and now 1,700,000 give 700,000 >
					// 600,000, so the request is forced.
					if (lastUpdatedTime - storedTime > 600000L) {
						this.forceUpdate = true;
						break;
					}
					// A stored time more than the limit in the future means the clock went back,
					// which is also treated as stale.
					if (storedTime - lastUpdatedTime > 600000L) {
						this.forceUpdate = true;
						Log.d("DownloadOrRetreiveTask",  "Erroneous System Clock, (CONNECTION_WIFI) Force update");
					}
					break;
				}
				case 2: {
					if (lastUpdatedTime - storedTime > 7200000L) {
						this.forceUpdate = true;
						break;
					}
					if (storedTime - lastUpdatedTime > 7200000L) {
						this.forceUpdate = true;
						Log.d("DownloadOrRetreiveTask",  "Erroneous System Clock, (CONNECTION_RADIO) Force update");
					}
					break;
				}
				// Type 3 disables the task and forces nothing, so cached data is used when
				// present; any other type leaves forceUpdate false.
				case 3: {
					Log.d("DownloadOrRetreiveTask", "Erroneous System Clock, no network connection");
					this.forceUpdate = false;
					currentTask.disable();
					break;
				}
			}
			// An enabled task is always fetched from the network, whatever its cache age.
			if (currentTask.isEnabled()) {
				this.forceUpdate = true;
			}
			Log.d("DownloadOrRetreiveTask",  "Going to featch Data :" + this.forceUpdate);
			this.attempt = 0;
			while (this.attempt < this.maxAttempts) {
				try {
					this.currentTask = currentTask;
					// Constructing the URL only validates it; a MalformedURLException lands in the
					// catch below and counts as a failed attempt.
					new URL(currentTask.getUrl());
					final String url = currentTask.getUrl();
					final String title = currentTask.getTitle();
					String encodedUrl;
					if (title == null) {
						encodedUrl = url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+") + ".xml";
					}
					else {
						encodedUrl = title + ".xml";
					}
					File file = new File(this.cacheDir, encodedUrl);
					String name;
					File cacheFile;
					if (this.useCache) {
						// Parcel cache file: the ParcelHandler's name for XML, otherwise the
						// config's encoded URL, which is also the name the JSON modes write under.
						if (currentTask.getHandler() != null) {
							name = ((ParcelHandler)currentTask.getHandler()).getName();
						}
						else {
							name = currentTask.getEncodedUrl();
						}
						cacheFile = new File(this.cacheDir, name);
						if (!cacheFile.exists()) {
							this.forceUpdate = true;
						}
					}
					else {
						name = "";
						cacheFile = null;
					}
					// Cache hit: the parcel is read under lock and break ends the attempt loop,
					// leaving failed as it was.
					if (this.useCache && cacheFile.exists()) {
						if (!this.forceUpdate) {
							synchronized (this.lock) {
								final ResponseFormat parseMode = this.parseMode;
								if (parseMode != ResponseFormat.GSON && parseMode != ResponseFormat.JSON_READER) {
									if (parseMode == ResponseFormat.JSON_ARRAY) {
										if (this.listener != null) {
											this.resultList = this.listener.getItems();
										}
										else {
											this.resultList = this.listCallback.getItems();
										}
										// Fills resultList in place using the listener's or
										// callback's Parcelable creator.
										AppUtils.readTypedList(this.cacheDir.getAbsolutePath(), currentTask.getEncodedUrl(), this.resultList, this.listener != null ? this.listener.getCreator() : this.listCallback.getCreator());
										this.responseCode = 200;
									}
									else if (parseMode == ResponseFormat.XML) {
										final ParcelHandler parcelHandler = (ParcelHandler) currentTask.getHandler();
										try {
											if (parcelHandler.getType() == ParcelType.TYPE_PARCELABLE) {
												parcelHandler.setParcelable(AppUtils.readParcelable(this.cacheDir.getAbsolutePath(), parcelHandler.getName(), currentTask.getHandler().getClass()));
											}
											else if (parcelHandler.getList() != null && parcelHandler.getType() == ParcelType.TYPE_PARCELABLE_LIST) {
												AppUtils.readTypedList(this.cacheDir.getAbsolutePath(), parcelHandler.getName(), parcelHandler.getList(), parcelHandler.getCreator());
											}
											this.responseCode = 200;
										}
										catch (Exception ex) {
											if (cacheFile.delete()) {
												new File(this.cacheDir, parcelHandler.getName());
											}
										}
									}
								}
								else {
									final String encodedName = currentTask.getEncodedUrl();
									this.result = AppUtils.readParcelable(this.cacheDir.getAbsolutePath(), encodedName, this.resultType);
									this.responseCode = 200;
								}
								break;
							}
						}
						// On a forced update the stale parcel is removed before loading, so a
						// failed download does not leave old data to be read next time.
						cacheFile.delete();
						new File(this.cacheDir, name);
					}
					if (this.parseMode == ResponseFormat.GSON) {
						if (this.loadClass(currentTask, this.resultType)) {
							this.failed = false;
							final Parcelable parcelable = (Parcelable)this.result;
							// Written under the encoded URL, the same name the cache read at the
							// GSON/JSON_READER branch uses.
							AppUtils.writeParcelable(this.cacheDir.getAbsolutePath(), parcelable, currentTask.getEncodedUrl());
							break;
						}
						this.failed = true;
					}
					else if (this.parseMode == ResponseFormat.JSON_ARRAY) {
						if (this.loadList(currentTask, this.listType)) {
							this.failed = false;
							AppUtils.writeTypedList(this.cacheDir.getAbsolutePath(), this.resultList, currentTask.getEncodedUrl());
							break;
						}
						this.failed = true;
					}
					else if (this.parseMode == ResponseFormat.JSON_READER) {
						if (this.loadWithReader(currentTask, this.jsonReader)) {
							this.failed = false;
							final Parcelable parcelable = (Parcelable)this.result;
							AppUtils.writeParcelable(this.cacheDir.getAbsolutePath(), parcelable, currentTask.getEncodedUrl());
							break;
						}
						this.failed = true;
					}
					else if (this.parseMode == ResponseFormat.XML) {
						// A forced update drops the old raw file; otherwise an existing non-empty
						// raw file is parsed again without a network call.
						if (this.forceUpdate && file.delete()) {
							file = new File(this.cacheDir, encodedUrl);
						}
						if (!file.exists() || file.length() == 0L) {
							this.failed = this.downloadToFile(file, currentTask);
						}
						// downloadToFile deletes its file on failure, so a zero length here means
						// there is nothing to parse.
						if (file.length() != 0L) {
							this.parseFailures = 0;
							this.parseXmlFile(file, currentTask);
							if (this.useCache) {
								final ParcelHandler parcelHandler = (ParcelHandler) currentTask.getHandler();
								// Only a handler that reports complete gets its data written as a
								// parcel; the raw file is then removed, so later runs take the
								// parcel path.
								if (parcelHandler.isComplete()) {
									if (parcelHandler.getType() == ParcelType.TYPE_PARCELABLE) {
										AppUtils.writeParcelable(this.cacheDir.getAbsolutePath(), parcelHandler.getParcelable(), parcelHandler.getName());
									}
									else if (parcelHandler.getType() == ParcelType.TYPE_PARCELABLE_LIST) {
										AppUtils.writeTypedList(this.cacheDir.getAbsolutePath(), parcelHandler.getList(), parcelHandler.getName());
									}
									file.delete();
								}
							}
							break;
						}
						Log.d("DownloadOrRetreiveTask", "Downloaded XML file length is zero");
						this.failed = true;
					}
				}
				catch (Exception ex) {
					Log.e("DownloadOrRetreiveTask", "OnDoInBack DownloadTask", ex);
					this.failed = true;
				}
				// Successful paths break out above, so reaching here with failed set spends one of
				// the maxAttempts tries.
				if (this.failed) {
					++this.attempt;
				}
			}
			if (this.hasMultipleTasks) {
				this.currentTask = currentTask;
				// After the task finishes, the handler is sent message 200 on its own thread, with
				// currentTask set to this task.
				this.handler.sendEmptyMessage(200);
			}
		}
	}

	/**
	 * Has no effect on Gingerbread and later, because start clears the flag there.
	 */
	public final void enableGzip() {
		this.gzipped = true;
	}

	public final void disableKeepFile() {
		this.keepFile = false;
	}

	/**
	 * Must run before the download starts: it sets the handler, cache directory and preferences
	 * that runTasks reads, then queues taskRunner on a new single-thread executor.
	 */
	public final void start() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && this.gzipped) {
			this.gzipped = false;
		}
		this.handler = new DownloadHandler(this);
		this.cacheDir = this.tasks.get(0).getContext().getCacheDir();
		this.prefs = this.tasks.get(0).getContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		this.executor = Executors.newSingleThreadExecutor();
		this.executor.execute(this.taskRunner);
	}

	/**
	 * shutdownNow interrupts the worker, but the 10 ms wait in runTasks swallows the interrupt and
	 * keeps looping, and blocking socket reads may not react to it.
	 */
	public final void stop() {
		this.executor.shutdownNow();
	}
}
