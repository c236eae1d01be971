/*
 * Drives the directory's search box. Each text change either filters the contacts or, for a blank
 * query, reloads the directory. It does nothing while the directory is embedded.
 */
package com.talredex.Straxis.Directory.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final Directory directory;
    
    private SearchTextWatcher(Directory directory) {
        this.directory = directory;
    }
    
    SearchTextWatcher(Directory directory, byte b) {
        this(directory);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Intentionally left blank
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Intentionally left blank
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A whitespace-only query such as two spaces counts as blank and triggers a reload. A
        // non-blank query also reloads while no adapter exists yet.
        if (s.length() > 0 && s.toString().trim().length() > 0 && this.directory.adapter != null
                && !this.directory.embedded) {
            this.directory.filterContacts(s.toString());
        } else if (!this.directory.embedded) {
            this.directory.reload();
        }
    }
}
