// Stand-in for the Facebook Android SDK 3 (com.facebook.internal.Utility): the helper the app calls.
package com.facebook.internal;

import java.util.Collection;

public final class Utility {

	private Utility() {
	}

	/** True when every element of subset is in superset. */
	public static <T> boolean isSubset(Collection<T> subset, Collection<T> superset) {
		if (superset == null || superset.size() == 0) {
			return subset == null || subset.size() == 0;
		}
		return subset == null || superset.containsAll(subset);
	}
}
