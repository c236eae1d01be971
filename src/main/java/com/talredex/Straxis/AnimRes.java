package com.talredex.Straxis;

/**
 * Ids of the anim resources the code names here, each equal to aapt's R field of that resource.
 */
public final class AnimRes {
	public static final int flip_in = R.anim.flip_in;
	public static final int flip_out = R.anim.flip_out;
	public static final int next_in = R.anim.next_in;
	public static final int next_out = R.anim.next_out;
	public static final int prev_in = R.anim.prev_in;
	public static final int prev_out = R.anim.prev_out;
	public static final int switcherIn = R.anim.switcherin;
	public static final int switcherOut = R.anim.switcherout;
}
