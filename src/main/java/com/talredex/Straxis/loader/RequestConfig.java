/*
 * Holds the settings for one feed request passed to DownloadTask: name, optional title, URL, an
 * optional pre-encoded URL, a SAX handler or a payload, the enabled flag, the HTTP method and the
 * parameters. Each constructor fills its own subset and leaves the other fields null, while method
 * stays "GET" unless the seven-argument constructor supplies a different value.
 */
package com.talredex.Straxis.loader;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public final class RequestConfig {

	private Context context;
	private DefaultHandler handler;
	private String name;
	private String title;
	private String url;
	private String encodedUrl;
	private boolean enabled;
	private String method = "GET";
	private Object payload;
	private ArrayList<? extends NameValuePair> params;
	private String responseBody;

	/**
	 * Delegates with enabled false, then stores payload; handler stays null in this form.
	 */
	public RequestConfig(Context context, String name, String url,
			String encodedUrl, Object payload) {
		this(context, name, url, encodedUrl, false);
		this.payload = payload;
	}

	/**
	 * Note the slot order: title sits before url, so the image tasks pass (context, "Multimedia",
	 * null, url, feedStore, false) to get a null title and url as the URL.
	 */
	public RequestConfig(Context context, String name, String title, String url,
			DefaultHandler handler, boolean enabled) {
		this.context = context;
		this.name = name;
		this.url = url;
		this.handler = handler;
		this.title = title;
		this.enabled = enabled;
	}

	public RequestConfig(Context context, String name, String url,
			String encodedUrl, boolean enabled) {
		this.context = context;
		this.name = name;
		this.encodedUrl = encodedUrl;
		this.url = url;
		this.title = null;
		this.enabled = enabled;
	}

	/**
	 * The method given here replaces the "GET" default, even when it is null.
	 */
	public RequestConfig(Context context, String name, String url,
			DefaultHandler handler, boolean enabled,
			ArrayList<? extends NameValuePair> params, String method) {
		this.context = context;
		this.name = name;
		this.url = url;
		this.handler = handler;
		this.title = null;
		this.enabled = enabled;
		this.params = params;
		this.method = method;
	}

	public final String getEncodedUrl() {
		return encodedUrl;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final Context getContext() {
		return context;
	}

	public final String getName() {
		return name;
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final DefaultHandler getHandler() {
		return handler;
	}

	/**
	 * No method in this class sets enabled back to true.
	 */
	public final void disable() {
		enabled = false;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final ArrayList<? extends NameValuePair> getParams() {
		return params;
	}

	public final String getMethod() {
		return method;
	}

	public final Object getPayload() {
		return payload;
	}

	public final String getResponseBody() {
		return responseBody;
	}
}
