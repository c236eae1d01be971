/*
 * Dialog button handler on the find counselor screen that only dismisses the dialog and leaves the
 * activity open, unlike the finish listener.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class FindCounselorDismissListener implements DialogInterface.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorDismissListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
