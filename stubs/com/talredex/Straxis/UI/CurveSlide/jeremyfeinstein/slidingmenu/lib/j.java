// Stand-in for jfeinstein10 SlidingMenu (obfuscated build): the listener told when the menu has closed.
package com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib;

public interface j {
	void a();
}
