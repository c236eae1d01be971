/*
 * Click handler that flips the counselor details screen to its next view, the same step the back
 * listener takes when the detail view is showing.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class CounselorDetailsRefreshListener implements View.OnClickListener
{
    final CounselorDetails details;
    
    CounselorDetailsRefreshListener(final CounselorDetails details) {
        this.details = details;
    }
    
    @Override
    public final void onClick(final View view) {
        this.details.showNextView();
    }
}
