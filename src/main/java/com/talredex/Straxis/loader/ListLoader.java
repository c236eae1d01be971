/*
 * Adds to ParcelableListHolder a method that inserts items with a status and a tab-specific list
 * object.
 */
package com.talredex.Straxis.loader;

import java.util.ArrayList;

public interface ListLoader extends ParcelableListHolder {
	public int insertItems(ArrayList<?> items, int status, Object newListForTab);
}
