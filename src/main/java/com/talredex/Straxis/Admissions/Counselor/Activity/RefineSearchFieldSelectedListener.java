/*
 * When an item is selected on the refine search screen, its text is stored as stateCode and
 * schools are reloaded for that state code and the zip field's current text.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;
import android.widget.AdapterView;

final class RefineSearchFieldSelectedListener implements AdapterView.OnItemSelectedListener
{
    final RefineSearch search;
    
    RefineSearchFieldSelectedListener(final RefineSearch search) {
        this.search = search;
    }
    
    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.search.stateCode = adapterView.getItemAtPosition(n).toString();
        RefineSearch.loadSchools(this.search, this.search.stateCode, this.search.zipField.getText().toString());
    }
    
    /**
     * Clearing the selection leaves stateCode unchanged and starts no reload.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
