/*
 * Records the selected position into the Bible screen's chapterPosition. It does this only when a
 * book adapter exists, so selections made before the books load are ignored. Clearing the
 * selection changes nothing.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.view.View;
import android.widget.AdapterView;

final class FaithBibleItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final FaithBible bible;

    FaithBibleItemSelectedListener(FaithBible bible) {
        this.bible = bible;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (bible.bookAdapter != null) {
            bible.chapterPosition = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
