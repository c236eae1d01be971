/*
 * Opens the details screen for a tapped counselor on the find counselor screen. Besides the guid
 * and fromGrid set to true, it passes the store's detailFirst setting, then logs an Admissions
 * analytics event with the counselor's name.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;

final class FindCounselorItemClickListener implements AdapterView.OnItemClickListener
{
    final FindCounselor counselor;
    
    FindCounselorItemClickListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent = new Intent(this.counselor, CounselorDetails.class);
        // Position n indexes the activity's counselors list, the same list the handler gives to
        // the grid adapter.
        intent.putExtra("counselorGuid", this.counselor.counselors.get(n).getGuid());
        intent.putExtra("fromGrid", true);
        intent.putExtra("detailFirst", this.counselor.counselorStore.isDetailFirst());
        this.counselor.startActivityForResult(intent, 0);
        this.counselor.trackEvent("Admissions", "Selected Counselor", this.counselor.counselors.get(n).getName());
    }
}
