/*
 * Refresh button on the find counselor screen; all it does is call start on the activity's
 * location helper.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class FindCounselorRefreshListener implements View.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorRefreshListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final View view) {
        this.counselor.locationHelper.start();
    }
}
