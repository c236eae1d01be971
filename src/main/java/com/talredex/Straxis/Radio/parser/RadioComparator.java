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

	//Enabled (default) radios sort before the others; two of the same kind compare equal
	@Override
	public final int compare(Object one, Object two) {
		RadioDetails lhs = (RadioDetails) one;
		RadioDetails rhs = (RadioDetails) two;

		return (lhs.isEnabled() == rhs.isEnabled()) ? 0 : (lhs.isEnabled() ? -1 : 1);
	}
	
}
