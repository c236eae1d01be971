/*
 * Stores the chosen school spinner item's toString in RefineSearch.schoolName, which runSearch
 * sends as the high school. When the selection clears, the previous name is kept.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.view.View;
import android.widget.AdapterView;

final class SchoolSelectedListener implements AdapterView.OnItemSelectedListener {
    final RefineSearch screen;

    SchoolSelectedListener(RefineSearch argActivity) {
        this.screen = argActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        screen.schoolName = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
