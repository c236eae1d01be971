/*
 * Collects the ids of the app's bool resources in one class so other code can refer to them
 * through it. Each field is an int resource id, not the boolean itself; the true or false value is
 * read from the resources at run time, so qualified resource folders can give a different value
 * per device configuration.
 */
package com.talredex.Straxis;

/**
 * Ids of the bool resources the code names here, each equal to aapt's R field of that resource.
 */
public final class BoolIds {
	public static final int F = R.bool.F;
	public static final int G = R.bool.G;
	public static final int K = R.bool.K;
	public static final int TWO_PANE = R.bool.TWO_PANE;
	public static final int alumni_list_layout = R.bool.alumni_list_layout;
	public static final int athleticsScheduleAvailable = R.bool.athleticsScheduleAvailable;
	public static final int common_group_direct_login = R.bool.common_group_direct_login;
	public static final int d = R.bool.d;
	public static final int drawTourRoute = R.bool.drawTourRoute;
	public static final int e = R.bool.e;
	public static final int embedEnabled = R.bool.embedEnabled;
	public static final int enablePdfOptions = R.bool.enablePdfOptions;
	public static final int enable_long_press = R.bool.enable_long_press;
	public static final int f = R.bool.f;
	public static final int flat_course_list = R.bool.flat_course_list;
	public static final int global_share_enabled = R.bool.global_share_enabled;
	public static final int hideHeader = R.bool.hideHeader;
	/**
	 * isTablet and is_tablet are two separate resources with separate ids; each resolves to its
	 * own value, so changing one does not change the other.
	 */
	public static final int isTablet = R.bool.isTablet;
	public static final int is_tablet = R.bool.is_tablet;
	public static final int multiSegmentSelection = R.bool.multiSegmentSelection;
	/**
	 * multipleUserTypes and multiple_user_types are likewise distinct resources; a value set in
	 * one is not seen through the other.
	 */
	public static final int multipleUserTypes = R.bool.multipleUserTypes;
	public static final int multiple_user_types = R.bool.multiple_user_types;
	public static final int newsAlwaysShowList = R.bool.newsAlwaysShowList;
	public static final int newsCategoriesEnabled = R.bool.newsCategoriesEnabled;
	public static final int newsCategoriesSingleColumn = R.bool.newsCategoriesSingleColumn;
	public static final int newsOpenLinkDirectly = R.bool.newsOpenLinkDirectly;
	public static final int resourceFlag = R.bool.resourceFlag;
	public static final int share_button_enabled = R.bool.share_button_enabled;
	public static final int showBulletinTitle = R.bool.showBulletinTitle;
	public static final int showCalendarTabs = R.bool.showCalendarTabs;
	public static final int showLoginLogo = R.bool.showLoginLogo;
	public static final int show_schedule_banner = R.bool.show_schedule_banner;
	public static final int skip_login = R.bool.skip_login;
	public static final int u = R.bool.u;
	public static final int useBrowser = R.bool.useBrowser;
	public static final int useGrid = R.bool.useGrid;
	public static final int useProvidedShareData = R.bool.useProvidedShareData;
	public static final int use_list_layout = R.bool.use_list_layout;
	public static final int v = R.bool.v;
	public static final int x = R.bool.x;
}
