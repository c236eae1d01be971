/*
 * Opens the details screen for a tapped search result, passing the chosen record and the owner's
 * lookup flag as intent extras, then saves the list state and sends a tracking event with the
 * book's title.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Library.Model.Record;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final LibrarySearchResults searchResults;
	
	SearchResultClickListener(LibrarySearchResults searchResults) {
		
		this.searchResults = searchResults;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.searchResults, LibraryBookDetails.class);
		// The position indexes the records list directly; the adapter disables its footer row, so
		// taps reach this only for record rows.
		intent.putExtra("record", (Parcelable)this.searchResults.resutls.getRecords().get(position));
		intent.putExtra("isLookUpEnabled", this.searchResults.lookupEnabled);
		this.searchResults.startActivityForResult(intent, 0);
		// Remember the scroll position so the list can be restored on return
		this.searchResults.listState = this.searchResults.resultList.onSaveInstanceState();
		this.searchResults.trackEvent("Library", "Book Selected", this.searchResults.resutls.getRecords().get(position).getTitle());
	}
	
}
