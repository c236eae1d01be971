/*
 * Refine search dialog button that only closes the dialog, with the same behaviour as the cancel
 * listener.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class RefineSearchDismissListener implements DialogInterface.OnClickListener
{
    final RefineSearch search;
    
    RefineSearchDismissListener(final RefineSearch search) {
        this.search = search;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
