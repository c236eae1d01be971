/*
 * Opens the custom search screen from the find counselor screen, passing the store's search data
 * list as the searchdatas extra and starting it for a result with request code 0.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.view.View;

final class FindCounselorCustomSearchListener implements View.OnClickListener
{
    final FindCounselor counselor;
    
    FindCounselorCustomSearchListener(final FindCounselor counselor) {
        this.counselor = counselor;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.counselor, CounselorCustomSearch.class);
        intent.putExtra("searchdatas", this.counselor.counselorStore.getSearchDataList());
        this.counselor.startActivityForResult(intent, 0);
    }
}
