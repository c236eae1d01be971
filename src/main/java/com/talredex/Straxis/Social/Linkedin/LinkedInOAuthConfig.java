package com.talredex.Straxis.Social.Linkedin;

/**
 * Container class for LinkedIn configuration info.
 */
public final class LinkedInOAuthConfig
{
	public static final String CALLBACK_SCHEME = "x-oauthflow-u360linkedin";
	private static final String CALLBACK_HOST = "callback";
	public static final String 	CALLBACK_URL =
	String.format("%s://%s", CALLBACK_SCHEME, CALLBACK_HOST);
}
