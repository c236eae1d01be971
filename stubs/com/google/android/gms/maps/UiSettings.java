// Stand-in for Google Play services maps v2 UiSettings: the two switches the code turns are kept as flags.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean aCalled;
	private boolean bCalled;

	UiSettings() {
	}

	public void a() {
		aCalled = true;
	}

	public void b() {
		bCalled = true;
	}

	public boolean isACalled() {
		return aCalled;
	}

	public boolean isBCalled() {
		return bCalled;
	}
}
