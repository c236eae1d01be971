package com.talredex.Straxis.Radio.parser;

import com.talredex.Straxis.Radio.Model.RadioDetails;

import java.util.Comparator;

/**
 * RadioFeedParser.endDocument uses this to sort the parsed radios. Only isEnabled of each side is
 * consulted.
 */
final class RadioComparator implements Comparator {
	final RadioFeedParser parser;

	RadioComparator(RadioFeedParser radiofeedparser) {
		super();
		parser = radiofeedparser;
	}

	//Returns 0 if neither is enabled. Else returns 1
	@Override
	public final int compare(Object one, Object two) {
		RadioDetails lhs = (RadioDetails) one;
		RadioDetails rhs = (RadioDetails) two;

		return (lhs.isEnabled() || rhs.isEnabled()) ? 1 : 0;
	}
	
}
