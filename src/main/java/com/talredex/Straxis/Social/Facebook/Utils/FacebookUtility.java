/*
 * Application subclass whose only content is static fields shared across the whole process; it
 * defines no methods.
 */
package com.talredex.Straxis.Social.Facebook.Utils;

import android.app.Application;
import org.apache.http.client.HttpClient;

import java.util.Hashtable;

public class FacebookUtility extends Application {

	public static String accessToken = null;
	public static String sessionKey = null;
	public static HttpClient httpClient = null;

	/**
	 * Hashtable synchronizes each single call, but not compound check-then-put sequences.
	 */
	public static Hashtable<String, String> cache = new Hashtable<String, String>();
	private static int defaultWidth = 720;

}
