// The start: runs the app from its launcher on Robolectric (the host that stands in for Android)
// against the local feed server, and prints what each screen shows.
//   mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dmodule=LABEL]
package com.talredex.Straxis;

import android.app.Activity;

import org.junit.Test;

public class Start extends AppRun {
	@Test
	public void run() throws Exception {
		Activity home = home();
		print(home);
		String module = System.getProperty("module", "");
		if (!module.isEmpty()) {
			Activity screen = open(home, module);
			idleUntil(() -> false, 3000);
			print(screen);
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : texts(screen)) {
			System.out.println("   " + text);
		}
	}
}
