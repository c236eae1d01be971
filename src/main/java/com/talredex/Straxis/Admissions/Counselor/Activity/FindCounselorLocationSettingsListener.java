/*
 * Dialog button that closes the dialog and opens the system location source settings with request
 * code 999, which sets this return apart from the launches that use codes 0 and 100.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.DialogInterface;
import android.content.Intent;

final class FindCounselorLocationSettingsListener implements DialogInterface.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorLocationSettingsListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.counselor.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 999);
    }
}
