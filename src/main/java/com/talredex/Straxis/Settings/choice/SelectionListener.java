/*
 * Callback that receives the selected segment names once a choice is made.
 */
package com.talredex.Straxis.Settings.choice;

import java.util.ArrayList;

public interface SelectionListener {
	
	public abstract void onSelected(ArrayList<String> strings);

}
