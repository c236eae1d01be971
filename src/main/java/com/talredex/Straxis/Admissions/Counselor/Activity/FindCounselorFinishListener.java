/*
 * Dialog button handler that closes the whole find counselor activity rather than only the dialog;
 * the dialog itself is not dismissed here.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;

final class FindCounselorFinishListener implements DialogInterface.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorFinishListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.counselor.finish();
    }
}
