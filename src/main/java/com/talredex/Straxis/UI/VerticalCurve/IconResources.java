/*
 * Collects drawable ids for a logo and two numbered icon series, moduleTypeNIcon and typeIconN, as
 * static int constants read from R.drawable; each name is the resource name with some letters
 * upper-cased, since resource file names must be lowercase. The class has no methods or state, and
 * code that picks an icon by number can only reach the numbers listed here.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import com.talredex.Straxis.R;

/**
 * Ids of the drawable resources the code names here, each equal to aapt's R field of that resource.
 */
public final class IconResources {
	public static final int logo = R.drawable.logo;
	/**
	 * The moduleType numbers skip values: there is no constant for 4, 5, 13, 25, 27 to 29, 31 to
	 * 34 or 36 to 46, so only the listed numbers have an icon in this series.
	 */
	public static final int moduleType10Icon = R.drawable.moduletype10icon;
	public static final int moduleType11Icon = R.drawable.moduletype11icon;
	public static final int moduleType12Icon = R.drawable.moduletype12icon;
	public static final int moduleType14Icon = R.drawable.moduletype14icon;
	public static final int moduleType15Icon = R.drawable.moduletype15icon;
	public static final int moduleType16Icon = R.drawable.moduletype16icon;
	public static final int moduleType17Icon = R.drawable.moduletype17icon;
	public static final int moduleType18Icon = R.drawable.moduletype18icon;
	public static final int moduleType19Icon = R.drawable.moduletype19icon;
	/**
	 * Constants are sorted by name character by character, not by number, so moduleType10Icon sits
	 * before moduleType1Icon; a new entry placed by its number will break that order.
	 */
	public static final int moduleType1Icon = R.drawable.moduletype1icon;
	public static final int moduleType20Icon = R.drawable.moduletype20icon;
	public static final int moduleType21Icon = R.drawable.moduletype21icon;
	public static final int moduleType22Icon = R.drawable.moduletype22icon;
	public static final int moduleType23Icon = R.drawable.moduletype23icon;
	public static final int moduleType24Icon = R.drawable.moduletype24icon;
	public static final int moduleType26Icon = R.drawable.moduletype26icon;
	public static final int moduleType2Icon = R.drawable.moduletype2icon;
	public static final int moduleType30Icon = R.drawable.moduletype30icon;
	public static final int moduleType35Icon = R.drawable.moduletype35icon;
	public static final int moduleType3Icon = R.drawable.moduletype3icon;
	public static final int moduleType47Icon = R.drawable.moduletype47icon;
	public static final int moduleType6Icon = R.drawable.moduletype6icon;
	public static final int moduleType7Icon = R.drawable.moduletype7icon;
	public static final int moduleType8Icon = R.drawable.moduletype8icon;
	public static final int moduleType9Icon = R.drawable.moduletype9icon;
	/**
	 * typeIcon covers a different set from moduleType: it has 5, 36, 39, 54, 55, 57, 59 and 6222,
	 * which moduleType lacks, and lacks 47, which moduleType has, so a number valid in one series
	 * may have no constant in the other.
	 */
	public static final int typeIcon1 = R.drawable.typeicon1;
	public static final int typeIcon10 = R.drawable.typeicon10;
	public static final int typeIcon11 = R.drawable.typeicon11;
	public static final int typeIcon12 = R.drawable.typeicon12;
	public static final int typeIcon14 = R.drawable.typeicon14;
	public static final int typeIcon15 = R.drawable.typeicon15;
	public static final int typeIcon16 = R.drawable.typeicon16;
	public static final int typeIcon17 = R.drawable.typeicon17;
	public static final int typeIcon18 = R.drawable.typeicon18;
	public static final int typeIcon19 = R.drawable.typeicon19;
	public static final int typeIcon2 = R.drawable.typeicon2;
	public static final int typeIcon20 = R.drawable.typeicon20;
	public static final int typeIcon21 = R.drawable.typeicon21;
	public static final int typeIcon22 = R.drawable.typeicon22;
	public static final int typeIcon23 = R.drawable.typeicon23;
	public static final int typeIcon24 = R.drawable.typeicon24;
	public static final int typeIcon26 = R.drawable.typeicon26;
	public static final int typeIcon3 = R.drawable.typeicon3;
	public static final int typeIcon30 = R.drawable.typeicon30;
	public static final int typeIcon35 = R.drawable.typeicon35;
	public static final int typeIcon36 = R.drawable.typeicon36;
	public static final int typeIcon39 = R.drawable.typeicon39;
	public static final int typeIcon5 = R.drawable.typeicon5;
	public static final int typeIcon54 = R.drawable.typeicon54;
	public static final int typeIcon55 = R.drawable.typeicon55;
	public static final int typeIcon57 = R.drawable.typeicon57;
	public static final int typeIcon59 = R.drawable.typeicon59;
	public static final int typeIcon6 = R.drawable.typeicon6;
	public static final int typeIcon6222 = R.drawable.typeicon6222;
	public static final int typeIcon7 = R.drawable.typeicon7;
	public static final int typeIcon8 = R.drawable.typeicon8;
	public static final int typeIcon9 = R.drawable.typeicon9;
}
