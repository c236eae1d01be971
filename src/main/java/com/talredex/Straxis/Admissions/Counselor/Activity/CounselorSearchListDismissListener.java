/*
 * Dialog button handler for the counselor search list that only closes the dialog it was clicked
 * in, whatever button index arrives.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class CounselorSearchListDismissListener implements DialogInterface.OnClickListener
{
    final CounselorSearchList list;
    
    CounselorSearchListDismissListener(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
