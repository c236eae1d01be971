/*
 * Ok button of the dialog telling the user the Bible is unavailable. Pressing it finishes the
 * Bible screen, reached through the chapter listener that built the dialog.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.DialogInterface;

final class FaithBibleErrorClickListener implements DialogInterface.OnClickListener {

    final FaithBibleChapterClickListener chapterListener;

    FaithBibleErrorClickListener(FaithBibleChapterClickListener chapterListener) {
        this.chapterListener = chapterListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        chapterListener.bible.finish();
    }

}
