/*
 * Handles a click on the Bible screen's chapter button. When book data has loaded, it opens the
 * chapter URL for the selected book in URLWebView and logs an analytics event. When no book data
 * exists, it shows a dialog that can't be dismissed, and its Ok button closes the screen.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.FaithService.Model.Bible;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class FaithBibleChapterClickListener implements View.OnClickListener {

    final FaithBible bible;

    FaithBibleChapterClickListener(FaithBible bible) {
        this.bible = bible;
    }

    @Override
    public final void onClick(View view) {
        if (bible.bookAdapter != null) {
            int i = bible.bookSpinner.getSelectedItemPosition();
            // The URL comes from the book adapter at the book spinner's position. A null result
            // does nothing: no screen opens and no event is logged.
            String url = bible.bookAdapter.getChapterName(i);
            if (url != null) {
                Intent intent = new Intent(bible, URLWebView.class);
                intent.putExtra("Url", url);
                // The event label joins the selected testament's title and the chapter value with
                // " - ".
                bible.trackEvent("FaithService", "Bible Chapter Selected",
                        ((Bible.Book) bible.testamentAdapter.getItem(bible.testamentSpinner.getSelectedItemPosition()))
                                .getTitle()
                                + " - " + bible.bookAdapter.getChapter(i).getChapter());
                bible.startActivityForResult(intent, 0);
            }
        } else {
            // The bookAdapter is null here, meaning no book list exists, so the user can only
            // leave the screen.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(bible);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(StringIds.bible_unavailable)
                    .setPositiveButton("Ok", new FaithBibleErrorClickListener(this));
            dialogBuilder.create().show();
        }
    }

}
