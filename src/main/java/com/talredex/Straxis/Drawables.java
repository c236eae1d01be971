package com.talredex.Straxis;

/**
 * Ids of the drawable resources the code names here, each equal to aapt's R field of that resource.
 */
public final class Drawables {
	public static final int default_group_logo = R.drawable.default_group_logo;
}
