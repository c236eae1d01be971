/*
 * Handles the back button on the counselor details screen: if the flipper is showing the detail
 * view it flips to the next view, otherwise it closes the screen, but only when it was opened from
 * a grid.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

import com.talredex.Straxis.ViewIds;

final class CounselorDetailsBackListener implements View.OnClickListener
{
    final CounselorDetails details;
    
    CounselorDetailsBackListener(final CounselorDetails details) {
        this.details = details;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.details.flipper.getCurrentView().getId() == ViewIds.detailView) {
            this.details.showNextView();
            return;
        }
        if (this.details.fromGrid) {
            this.details.finish();
        }
    }
}
