// Stand-in for the Desire2Learn Valence Android SDK (com.d2l.auth.ApiClient): the signed-in user's context.
package com.d2l.auth;

import android.net.Uri;
import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user context of a Valence sign-in: the app's id and key with the user's id and key and the
 * LMS host. It builds the signed REST URIs ({host}{path}?x_a&x_b&x_c&x_d&x_t) and interprets an
 * HTTP status the way the screens expect it (1 ok, 2 sign in again, 3 failed, 4 no permission).
 */
public class ApiClient implements com.d2l.api.ApiClient {
	protected final String appId;
	protected final String appKey;
	protected final String userId;
	protected final String userKey;
	protected final String host;

	public ApiClient(String appId, String appKey, String userId, String userKey, String host) {
		this.appId = appId;
		this.appKey = appKey;
		this.userId = userId;
		this.userKey = userKey;
		this.host = host;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getUserKey() {
		return userKey;
	}

	public final String getHost() {
		return host;
	}

	public final Uri createAuthenticatedUri(String path, String method) {
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
		String base = method.toUpperCase() + "&" + Uri.decode(path).toLowerCase() + "&" + timestamp;
		int query = path.indexOf('?');
		StringBuilder sb = new StringBuilder(hostUrl(host)).append(path);
		sb.append(query < 0 ? '?' : '&');
		sb.append("x_a=").append(Uri.encode(appId));
		sb.append("&x_b=").append(Uri.encode(userId));
		sb.append("&x_c=").append(Uri.encode(sign(appKey, base)));
		sb.append("&x_d=").append(Uri.encode(sign(userKey, base)));
		sb.append("&x_t=").append(timestamp);
		return Uri.parse(sb.toString());
	}

	@Override
	public final Uri buildUri(String path, String method) {
		return createAuthenticatedUri(path, method);
	}

	public final int interpretResult(int status) {
		switch (status) {
		case 200:
			return 1;
		case 401:
			return 2;
		case 403:
			return 4;
		default:
			return 3;
		}
	}

	public final int getRequestStatus(int status) {
		return interpretResult(status);
	}

	@Override
	public final int resolveStatus(int status) {
		return interpretResult(status);
	}

	/** A host named without a scheme is reached over https. */
	public static String hostUrl(String host) {
		if (host == null)
			return "";
		String h = host.contains("://") ? host : "https://" + host;
		return h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
	}

	/** HMAC-SHA256 of the text under the key, URL-safe base64 without padding. */
	public static String sign(String key, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA256"));
			byte[] digest = mac.doFinal(text.getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
