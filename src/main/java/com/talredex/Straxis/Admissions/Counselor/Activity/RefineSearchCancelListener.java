/*
 * Dialog button on the refine search screen that only dismisses the dialog, whatever button index
 * it receives.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class RefineSearchCancelListener implements DialogInterface.OnClickListener
{
    final RefineSearch search;
    
    RefineSearchCancelListener(final RefineSearch search) {
        this.search = search;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
