/*
 * The search button on the results screen hides the keyboard and then runs the search again with
 * the query field's raw, untrimmed text through runSearch.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ResultsSearchClickListener implements View.OnClickListener {
    final LibrarySearchResults results;

    ResultsSearchClickListener(LibrarySearchResults myResults) {
        this.results = myResults;
     }
    
    @Override
    public final void onClick(View arg0) {
        // No minimum length applies here, so even a one-character query is sent unless it equals
        // the last query.
        InputMethodManager imm = (InputMethodManager) results
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(results.queryField.getWindowToken(), 0);
        LibrarySearchResults.runSearch(results, results.queryField.getText().toString());

    }
}
