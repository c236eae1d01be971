/*
 * Static helpers that save, load and clear a Facebook access token and its permission names as two
 * strings in one private preferences file; saveAccessToken joins the permissions with commas and
 * loadAccessToken splits them back.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the Facebook access token in the "u360prefs" preferences, so restoreSession can reopen
 * the session on a later start without a new login.
 */
public final class SessionHelper {

	/**
	 * No instances; all methods are static.
	 */
	private SessionHelper() {
	}

	/** The saved token, or null when none is saved. */
	public static AccessToken loadAccessToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		String token = prefs.getString("Facebook_token", null);
		if (token == null) {
			return null;
		}
		String permissions = prefs.getString("Facebook_permissions", "");
		List<String> list = new ArrayList<String>();
		// Guards the empty case: "".split(",") would give one empty string, turning no permissions
		// into a list holding a blank name.
		if (permissions.length() > 0) {
			list.addAll(Arrays.asList(permissions.split(",")));
		}
		return new AccessToken(token, list);
	}

	public static void saveAccessToken(Session session, Context context) {
		StringBuilder permissions = new StringBuilder();
		// Puts a comma only between names, so [basic_info, user_likes] is stored as
		// "basic_info,user_likes".
		for (String permission : session.getPermissions()) {
			if (permissions.length() > 0) {
				permissions.append(",");
			}
			permissions.append(permission);
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
		editor.putString("Facebook_token", session.getAccessToken());
		editor.putString("Facebook_permissions", permissions.toString());
		// commit writes synchronously, so a load right after sees the new values.
		editor.commit();
	}

	public static void clearAccessToken(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
		editor.remove("Facebook_token");
		editor.remove("Facebook_permissions");
		editor.commit();
	}
}
