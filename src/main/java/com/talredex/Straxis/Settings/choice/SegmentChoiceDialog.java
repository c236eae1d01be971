/*
 * Shows a list of segments, labelled by each segment's end, as a multi-choice or a single-choice
 * dialog, picked by a boolean resource. setSegments must come before restoreSelection or show,
 * because both read the list. restoreSelection turns a saved string of 1-based positions into the
 * checked array or the single index, and show then preselects those rows. The listener classes in
 * this package read and write this object's package-visible fields, and some of them pass the
 * choice on to the SelectionListener.
 */
package com.talredex.Straxis.Settings.choice;

import android.app.Activity;
import android.app.AlertDialog;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Config.Model.Segment;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class SegmentChoiceDialog {
	
	
	public SegmentChoiceDialog(Activity activity) {
		this.activity = activity;
	}

	private boolean[] checkedItems;
	AlertDialog dialog;
	/**
	 * -1 leaves no row checked in single-choice mode. restoreSelection sets it to the saved
	 * position minus one, so "3" becomes 2.
	 */
	private int selectedIndex = -1;;
	ArrayList<Segment> segments;
	private Activity activity;
	protected ArrayList<String> selectedNames = new ArrayList<String>();
	SelectionListener selectionListener;
	
	public final void show(){
		// Reset here so that an empty segment list shows nothing rather than an older dialog.
		dialog = null;
		if(!segments.isEmpty()){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(StringIds.segmentDialogTitle));
			CharSequence[] segmentEnds = new CharSequence[segments.size()];
			for(int i = 0; i < segments.size(); i++) {
				segmentEnds[i] = segments.get(i).getEnd();
			}
			boolean multiple = activity.getResources().getBoolean(BoolIds.multiSegmentSelection);
			if(multiple){
				
				// Rebuilds selectedNames from the checked array as 1-based position strings, so
				// {false, true, true} gives "2" and "3". A null array leaves the selection empty.
				selectedNames.clear();
				if(checkedItems != null){
					for(int i = 0 ; i < checkedItems.length; i++){
						if(checkedItems[i]){
							selectedNames.add((i + 1) + "");
						}
					}
				}
				builder.setMultiChoiceItems(segmentEnds, checkedItems, new SegmentMultiChoiceListener(this));
				builder.setPositiveButton("Done", new DoneClickListener(this));
			}
			else
			{
				builder.setSingleChoiceItems(segmentEnds, selectedIndex, new SingleChoiceListener(this));
			}
			dialog = builder.create();
		}
		if(dialog != null){
			dialog.show();
		}
	}

	public final void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public final void restoreSelection(String name) {
		if(!segments.isEmpty()){
			boolean multiple = activity.getResources().getBoolean(BoolIds.multiSegmentSelection);
			if(multiple){
				checkedItems = new boolean[segments.size()];
				// Tokens must be integers from 1 to the segment count. For example, "1,3" checks
				// rows 0 and 2, and any other token throws. An empty string checks nothing.
				StringTokenizer ids = new StringTokenizer(name, ",");
				while (ids.hasMoreTokens()) {
					String token = ids.nextToken();
					int daysToRemove = Integer.parseInt(token) - 1;
					checkedItems[daysToRemove] = true;
				}
				
			}
			else if(!name.isEmpty())
			{
				selectedIndex = Integer.parseInt(name) - 1;
			}
		}
		
		
	}


	public final void setSegments(ArrayList<Segment> segments) {
		this.segments = segments;
		
	}

}
