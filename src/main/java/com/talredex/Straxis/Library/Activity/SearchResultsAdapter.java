/*
 * Binds search-result records to list rows and adds one non-clickable footer row after them.
 * Positions below the record count get view type 1 and show the record's title, author, publisher,
 * status and cover; the last position gets view type 0, a plain view sized from the owner's row
 * height. Covers go through the owner's image loader at the ThumbnailSizer size, and every row
 * passes through the base activity's theme step before it is returned.
 */
package com.talredex.Straxis.Library.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Library.Model.Record;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class SearchResultsAdapter extends ArrayAdapter {
	/**
	 * Record count is taken once in the constructor, so later changes to the list do not change
	 * getCount.
	 */
	private int count;
	
	private int layout;
	
	private Activity activity;
	
	final LibrarySearchResults searchResults;
	
	private TargetSize imageSizer = new ThumbnailSizer(this);
	
	/**
	 * Text colors of the status view as first inflated, used to undo the available color on
	 * recycled rows.
	 */
	private ColorStateList defaultStatusColors;
	
	public SearchResultsAdapter(LibrarySearchResults searchResults, Context context, int layout, List records) {
		super(context, layout, records);
		
		this.searchResults = searchResults;
		
		this.layout = layout;
		count = records.size();
		activity = (Activity) context;
		
	}
	
	// One extra row at the end serves as the footer
	@Override
	public final int getCount() {
		int footerRows = 1;
		return footerRows + this.count;
	}
	
	@Override
	public final int getItemViewType(int position) {
		byte viewType;
		// With 5 records getCount is 6, so position 5 is the footer (type 0) and positions 0 to 4
		// are records (type 1).
		if (position == this.getCount() - 1) {
			viewType = 0;
		} else {
			viewType = 1;
		}

		return viewType;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Object footer;
		LayoutInflater  inflater;
		switch (this.getItemViewType(position)) {
			case 0:
				// A recycled view is reused as the footer only if its tag is 0, the marker set
				// below.
				if (convertView == null || ((Integer)convertView.getTag()).intValue() != 0) {
					footer = new View(this.getContext());
					((View) footer).setMinimumWidth(LibrarySearchResults.rowHeight * 3);
					((View) footer).setMinimumHeight(LibrarySearchResults.rowHeight);
					((View) footer).setVisibility(View.VISIBLE);
					((View) footer).setBackgroundDrawable(searchResults.getResources().getDrawable(DrawableIds.list_footer_background));
					((View) footer).setTag(Integer.valueOf(0));
					convertView = (View) footer;
				}
			
				break;
			case 1:
				if (convertView == null) {
					inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(layout, null);
					// Captured from a fresh row before any status color is applied, so it holds
					// the layout's default colors.
					defaultStatusColors = ((TextView) convertView.findViewById(ViewIds.book_status)).getTextColors();
				}
				
				TextView title = (TextView) convertView.findViewById(ViewIds.book_title);
				TextView author = (TextView) convertView.findViewById(ViewIds.book_author);
				TextView publisher = (TextView) convertView.findViewById(ViewIds.book_publisher);
				TextView status = (TextView) convertView.findViewById(ViewIds.book_status);
				title.setText(((Record)getItem(position)).getTitle());
				author.setText(((Record)getItem(position)).getAuthor());
				// An empty author, publisher or status hides its view instead of leaving a blank
				// line; a recycled row shows it again.
				if (author.getText().length() == 0) {
					author.setVisibility(View.GONE);
				} else {
					author.setVisibility(View.VISIBLE);
				}
				
				publisher.setText(((Record)getItem(position)).getPublisher());
				if (publisher.getText().length() == 0) {
					publisher.setVisibility(View.GONE);
				} else {
					publisher.setVisibility(View.VISIBLE);
				}
				
				status.setText(((Record)getItem(position)).getStatus());
				if (status.getText().length() == 0) {
					status.setVisibility(View.GONE);
				} else {
					status.setVisibility(View.VISIBLE);
				}
				
				// A status equal to available, ignoring case, gets the status_available color; any
				// other status gets the saved default back, because a recycled row may still carry
				// that color.
				if (((Record)getItem(position)).getStatus().equalsIgnoreCase("available")) {
					status.setTextColor(searchResults.getResources().getColor(ColorIds.status_available));
				} else if (defaultStatusColors != null) {
					status.setTextColor(defaultStatusColors);
				}
				
				ImageView coverImage = (ImageView) convertView.findViewById(ViewIds.book_cover);
				// The tag is reset to this row's URL on every bind, empty or not, so it never
				// keeps the URL of the row the view showed before.
				coverImage.setTag(((Record)getItem(position)).getImageUrl());
				if (((Record)getItem(position)).getImageUrl().length() > 0) {
					ImageLoader imageLoader = searchResults.helper;
					String imageUrl = ((Record)getItem(position)).getImageUrl();
					imageLoader.display(imageUrl, coverImage,imageSizer);
				}
				else {
					// With no URL the placeholder background is shown and the image is cleared, so
					// a recycled row drops the previous cover.
					coverImage.setBackgroundResource(DrawableIds.book_cover_placeholder);
					coverImage.setImageDrawable(null);
				}
			
				break;
			default:
				break;
		}
		
		return BaseActivity.applyThemeToView(activity, convertView);
	}
	
	@Override
	public final int getViewTypeCount() {
		// Two types, footer and record row, so the list recycles views only within the same kind.
		return 2;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		boolean enabled;
		// Only the footer position is disabled, which keeps it from being selected or clicked.
		if (position != this.getCount() - 1) {
			enabled = true;
		} else {
			enabled = false;
		}

		return enabled;
	}
}
