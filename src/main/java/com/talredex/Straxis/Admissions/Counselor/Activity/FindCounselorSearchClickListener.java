/*
 * Search button on the find counselor screen; it runs the same zip search as the keyboard search
 * action in the editor listener.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;

final class FindCounselorSearchClickListener implements View.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorSearchClickListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final View view) {
        FindCounselor.searchByZip(this.counselor);
    }
}
