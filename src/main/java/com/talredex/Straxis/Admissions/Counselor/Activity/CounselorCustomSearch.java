/*
 * Builds a one-time list of tappable rows from the search entries passed in the "searchdatas"
 * intent extra, one row per distinct label. onCreate reads the extra and finds the results
 * container. onResume then fills that container, guarded by the populated flag so that returning
 * to the screen does not add the rows a second time. Each row is tagged with its title and gets
 * its own CustomSearchClickListener.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.Model.SearchData;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CounselorCustomSearch extends BaseFrameActivity {

	ArrayList<SearchData> searchDatas;
	ArrayList<Counselor> counselors;
	private LinearLayout resultsLayout;
	/**
	 * Drawable and colour resources handed to RowAdapter for the row background, selected
	 * background, arrow, text and selected text.
	 */
	private int[] labelIds= {DrawableIds.row_background,DrawableIds.row_background_selected,DrawableIds.row_arrow,ColorIds.row_text,ColorIds.row_text_selected};
	private RowAdapter	adapter;
	private ArrayList<RowItem> items = new ArrayList<RowItem>();
	private boolean populated = false;
	
	@Override
	protected void onBackButtonPressed(View appContext) {
		finish();
		populated =false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.counselor_custom_search);
		searchDatas = getIntent().getParcelableArrayListExtra("searchdatas");
		resultsLayout = (LinearLayout)findViewById(ViewIds.custom_search_results);
		setTitleText("Custom Search");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!populated){
			progressBar.setVisibility(View.VISIBLE);
			
			if(!searchDatas.isEmpty()) {
				// One row per distinct search title.
				Set<String> result = new HashSet<String>();
				
				for (SearchData searchData : searchDatas) {
					// Set.add returns false for a label already seen, so duplicates are skipped
					// while first-seen order is kept; labels "A", "B", "A" give two rows, "A" then
					// "B".
					if (result.add(searchData.getLabel())) {
						RowItem item = new RowItem();
						item.setTitle(searchData.getLabel());
						items.add(item);
					}
				}
				
				adapter = new RowAdapter(this, items, labelIds);
				for (int i = 0; i < adapter.getCount(); i++) {
					// Rows are taken straight from the adapter and added to a LinearLayout rather
					// than a ListView, so every row is built up front in this loop.
					View row = adapter.getView(i, null, null);
					row.setTag(items.get(i).getTitle());
					TextView text = (TextView) row.findViewById(ViewIds.rowTitle);
					// Converts 10 dp to pixels for the title's left inset.
					text.setPadding(AppUtils.dpToPx(frameActivity, 10.0F), 0, 0, 0);
					
					row.setOnClickListener(new CustomSearchClickListener(this));
					
					this.resultsLayout.addView(row);
					populated = true;
				}
			}
	     	progressBar.setVisibility(View.GONE);
		}
	
	}
}
