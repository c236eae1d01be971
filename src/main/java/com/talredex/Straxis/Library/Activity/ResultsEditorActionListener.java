/*
 * Handles the keyboard's search action on the results screen by hiding the soft keyboard and
 * running the search again with the field's current text. It returns true to consume that action,
 * and any other action returns false so default handling applies.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class ResultsEditorActionListener implements TextView.OnEditorActionListener {
    final LibrarySearchResults results;
    
    ResultsEditorActionListener(LibrarySearchResults myResults) {
        this.results = myResults;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        // No length check or trim happens here, unlike on the landing screen; text equal to the
        // last query reuses the existing results.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) results
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the query field's window token before the search
            // starts.
            imm.hideSoftInputFromWindow(results.queryField.getWindowToken(), 0);

            LibrarySearchResults.runSearch(results, results.queryField.getText().toString());
            return true;
        }
        return false;
    }
}
