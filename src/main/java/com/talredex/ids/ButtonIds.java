/*
 * Declares four public integer constants, each usable anywhere without creating an instance.
 */
package com.talredex.ids;

public final class ButtonIds {

	public static final int firstButtonId = 2131296418;
	public static final int secondButtonId = 2131296402;
	public static final int thirdButtonId = 2131296296;
	public static final int fourthButtonId = 2131296298;
	
}
