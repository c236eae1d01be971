package com.talredex.Straxis;

/**
 * Ids of the layout resources the code names here, each equal to aapt's R field of that resource.
 */
public final class Layouts {
	public static final int linkedin_group_item = R.layout.linkedin_group_item;
	public static final int linkedin_job_item = R.layout.linkedin_job_item;
}
