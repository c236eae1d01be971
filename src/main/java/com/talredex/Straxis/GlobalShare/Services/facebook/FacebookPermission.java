package com.talredex.Straxis.GlobalShare.Services.facebook;

import com.facebook.internal.SessionAuthorizationType;

/**
 * The Facebook permissions the app asks for, each with its authorization type (read or publish)
 * and the name Facebook knows it by.
 */
public enum FacebookPermission {
	BASIC_INFO(SessionAuthorizationTypes.readType, "basic_info"),
	PUBLISH_ACTION(SessionAuthorizationTypes.publishType, "publish_actions"),
	USER_LIKES(SessionAuthorizationTypes.readType, "user_likes");

	private final SessionAuthorizationType type;
	private final String value;

	private FacebookPermission(SessionAuthorizationType type, String value) {
		this.type = type;
		this.value = value;
	}

	public final SessionAuthorizationType getType() {
		return type;
	}

	public final String getValue() {
		return value;
	}
}
