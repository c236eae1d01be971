/*
 * Opens the refine search screen, tagging it with calledfrom set to FindCounselor and request code
 * 100, so its result can be told apart from the launches at code 0.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.view.View;

final class FindCounselorRefineListener implements View.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorRefineListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.counselor, RefineSearch.class);
        intent.putExtra("calledfrom", "FindCounselor");
        this.counselor.startActivityForResult(intent, 100);
    }
}
