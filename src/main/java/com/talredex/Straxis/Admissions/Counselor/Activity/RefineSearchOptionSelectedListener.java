/*
 * Stores the text of the selected item as zipCode on the refine search screen; unlike the field
 * listener, it starts no reload.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;
import android.widget.AdapterView;

final class RefineSearchOptionSelectedListener implements AdapterView.OnItemSelectedListener
{
    final RefineSearch search;
    
    RefineSearchOptionSelectedListener(final RefineSearch search) {
        this.search = search;
    }
    
    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.search.zipCode = adapterView.getItemAtPosition(n).toString();
    }
    
    /**
     * Clearing the selection keeps the previous zipCode.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
