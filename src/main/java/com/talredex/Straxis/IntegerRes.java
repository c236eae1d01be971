package com.talredex.Straxis;

/**
 * Ids of the integer resources the code names here, each equal to aapt's R field of that resource.
 */
public final class IntegerRes {
	public static final int list_row_text_size = R.integer.list_row_text_size;
	public static final int number_field_width = R.integer.number_field_width;
	public static final int rowTextSize = R.integer.rowTextSize;
	public static final int street_field_width = R.integer.street_field_width;
	public static final int text_field_width = R.integer.text_field_width;
	public static final int text_size = R.integer.text_size;
}
