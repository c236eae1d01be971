/*
 * Flattens a list of folder groups into one scrolling list of header, folder and item rows for the
 * dining ListView. The constructor walks the tree once and records, for each row position, its
 * group, folder and item indexes. getItem, getItemViewType and getView all look rows up in that
 * map. Because the map is built only at construction, showing a different folder list needs a new
 * adapter, which is how PlaceSelectedListener switches folders.
 */
package com.talredex.Straxis.Dining.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Dining.Model.Dining.Folder;
import com.talredex.Straxis.Dining.Model.Dining.RecipeItem;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class DiningListAdapter extends BaseAdapter {
	

	final DiningLanding landing;
	private ArrayList<Folder> folders;
	private Activity activity;
	private int count;
	/**
	 * Counts groups across the walk and is never reset, so the index is only correct when
	 * buildIndex runs once per adapter, as the constructor does.
	 */
	private int groupIndex = 0;
	private int folderIndex = -1;
	private int itemIndex = -1;
	/**
	 * Keys run from 0 to count-1 in row order.
	 */
	private LinkedHashMap<Integer, Integer[]> positions = new LinkedHashMap<Integer, Integer[]>();

	
	public DiningListAdapter(DiningLanding diningLanding, Context context,
			List<Folder> items) {
		super();
		this.landing = diningLanding;
		this.activity = (Activity) context;
		this.folders = (ArrayList<Folder>) items;
		count = buildIndex(folders);
	}

	
	/*
	 * Maps each list position to its {group, folder, item} indexes; -1 marks
	 * a level the row does not reach. Returns the number of rows.
	 */
	private int buildIndex(ArrayList<Folder> items) {

		// For two groups, the first holding one folder with two items and the second holding none,
		// the rows are 0 {0,-1,-1}, 1 {0,0,-1}, 2 {0,0,0}, 3 {0,0,1}, 4 {1,-1,-1}, and 5 is
		// returned.
		int index = 0;
		for (Folder folder : items) {
			folderIndex = -1;
			itemIndex = -1;
			positions.put(index,
					new Integer[] { groupIndex, folderIndex, itemIndex });

			if (folder.hasFolders()) {
				for (Folder coll : folder
						.getFolders()) {
					folderIndex++;
					itemIndex = -1;
					index++;
					positions.put(index, new Integer[] { groupIndex,
							folderIndex, itemIndex });
					if (coll.hasItems()) {
						for (RecipeItem item : coll.getItems()) {
							itemIndex++;
							index++;
							positions.put(index, new Integer[] { groupIndex,
									folderIndex, itemIndex });
						}
					}
				}
			}
			// The header and every row this group added now sit below index, so the next group's
			// header takes a fresh position.
			groupIndex++;
			index++;
		}
		return index;
	}
	public final int getCount() {
		return count;
		
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(final int index) {
		final Integer[] vec = positions.get(index);
		// The deepest index that is not -1 picks the row kind, checked as item first, then folder,
		// then group.
		if (vec[2] != -1) {

			return folders.get(vec[0]).getFolders().get(vec[1]).getItems().get(vec[2]);

		} else if (vec[1] != -1) {
			return folders.get(vec[0]).getFolders().get(vec[1]);
		} else if (vec[0] != -1) {
			return folders.get(vec[0]);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(final int index) {
		return index;
	}

	/**
	 * Returns 0 for an item row, 1 for a folder row and 2 for a group header; every mapped row has
	 * a group index, so -1 is not reached for positions below getCount.
	 */
	public final int getItemViewType(final int position) {
		final Integer[] vec = positions.get(position);
		if (vec[2] != -1) {
			return 0;
		} else if (vec[1] != -1) {
			return 1;
		}else if (vec[0] != -1) {
			return 2;
		}
		return -1;
	}

	/**
	 * Matches the three types above, so the ListView recycles a view only into rows of the same
	 * type, which keeps the bold folder styling off item rows built from the same layout.
	 */
	public final int getViewTypeCount() {
		return 3;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public final View getView(final int index, final View convertView,
			final ViewGroup parent) {
		final TextView text;
		final Integer[] vec = positions.get(index);
		final LayoutInflater inflater = (LayoutInflater) landing
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View viewResult = convertView;

		switch (getItemViewType(index)) {
		case 0:
			if (convertView == null) {
				viewResult = inflater.inflate(LayoutIds.dining_list_item,
						null);
			}
			text = (TextView) viewResult.findViewById(ViewIds.item_text);
			text.setSingleLine(true);
			final RecipeItem item = folders.get(vec[0])
					.getFolders().get(vec[1]).getItems()
					.get(vec[2]);
			text.setText(item.getName().trim());
			break;
		case 1:
			if (convertView == null) {
				viewResult = inflater.inflate(LayoutIds.dining_list_item,
						null);

			}
			text = (TextView) viewResult.findViewById(ViewIds.item_text);
			text.setSingleLine(true);
			// These style changes stay on the view when it is recycled, and it is only handed back
			// for other folder rows.
			text.setTextSize(18);
			text.setTextColor(activity.getResources().getColor(
					ColorIds.folder_text_color));
			text.setTypeface(null, Typeface.BOLD);
			final Folder folder = folders.get(vec[0]).getFolders()
					.get(vec[1]);
			text.setText(folder.getName().trim());
			break;
			
		case 2:
			if (convertView == null) {
				viewResult = inflater.inflate(LayoutIds.dining_list_header,
						null);
			}
		
			final TextView folderView = (TextView) viewResult
					.findViewById(ViewIds.header_text);

			// Header text and margin are applied only when the header layout contains that text
			// view.
			if (folderView != null) {
					
				folderView.setText(folders
							.get(vec[0])
							.getName().trim());
					final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) folderView
							.getLayoutParams();
					params.leftMargin = 5;
					folderView.setGravity(Gravity.LEFT);

			}
			

			break;
		default:
			break;
		}
		// Item and folder rows get 40 scaled pixels of bottom padding when they are the last row,
		// unless the activity uses the plain frame; for example, with uiScale 1.5 the last row
		// gets 60 pixels. Other rows are reset to zero because a recycled view may still carry
		// that padding.
		if ((getItemViewType(index) == 1 || getItemViewType(index) == 0) && landing.layoutMode != LayoutIds.plain_frame) {
			if (index == getCount() - 1) {
			viewResult.setPadding(0, 0, 0, (int)(40 * ApplicationController.uiScale));
			}
			else
				viewResult.setPadding(0, 0, 0, 0);
		}
		// Each row passes through the shared theme helper, and its result is what the list shows.
		return BaseActivity.applyThemeToView(activity, viewResult);
	}
}
