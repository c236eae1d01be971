/*
 * Handles picks in the FaithBible book spinner by fetching the chosen book from the screen's
 * testament adapter and showing it.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.FaithService.Model.Bible;

final class BibleSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final FaithBible bible;

    BibleSpinnerListener(FaithBible bible)
    {
        this.bible = bible;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position 0 is skipped, and so is a repeat of the stored position, so choosing the
        // current row again does not reload the book.
        if(bible.testamentAdapter != null && i != 0 && i != bible.spinnerPosition)
        {
            bible.book = (Bible.Book)bible.testamentAdapter.getItem(i);
            bible.showBook(bible.book);
            bible.spinnerPosition = i;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
