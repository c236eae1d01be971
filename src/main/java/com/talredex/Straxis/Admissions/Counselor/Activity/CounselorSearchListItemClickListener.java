/*
 * Opens the details screen for the tapped search result, passing its guid and a fromGrid flag of
 * true, then records an Admissions analytics event with the counselor's name.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;

final class CounselorSearchListItemClickListener implements AdapterView.OnItemClickListener
{
    final CounselorSearchList list;
    
    CounselorSearchListItemClickListener(final CounselorSearchList list) {
        this.list = list;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent = new Intent(this.list, CounselorDetails.class);
        // Position n indexes the activity's counselors list directly, so that list must match what
        // the adapter shows.
        intent.putExtra("counselorGuid", this.list.counselors.get(n).getGuid());
        intent.putExtra("fromGrid", true);
        this.list.startActivityForResult(intent, 0);
        this.list.trackEvent("Admissions", "Selected Counselor", this.list.counselors.get(n).getName());
    }
}
