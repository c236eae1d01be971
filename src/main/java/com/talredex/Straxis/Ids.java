package com.talredex.Straxis;

/**
 * Ids of the id resources the code names here, each equal to aapt's R field of that resource.
 */
public final class Ids {
	public static final int group_layout = R.id.group_layout;
	public static final int group_logo = R.id.group_logo;
	public static final int group_name = R.id.group_name;
	public static final int job_company = R.id.job_company;
	public static final int job_date = R.id.job_date;
	public static final int job_location = R.id.job_location;
	public static final int job_logo = R.id.job_logo;
	public static final int job_title = R.id.job_title;
}
