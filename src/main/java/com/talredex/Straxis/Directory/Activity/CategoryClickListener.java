/*
 * Opens the Directory activity when tapped. It passes the username and password held by the
 * category screen, plus the label now selected in its spinner, which goes in as both the tag name
 * and the title.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Intent;
import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

    final DirectoryCategory category;
    
    CategoryClickListener(DirectoryCategory category) {
        this.category = category;
    }
    
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.category, Directory.class);
        intent.putExtra("username", this.category.username);
        intent.putExtra("password", this.category.password);
        // The spinner's selected position indexes the adapter directly, so both must list the same
        // items in the same order. The same label is then sent a second time as the Title extra.
        intent.putExtra("tagname", this.category.categoryAdapter.getItem(this.category.categorySpinner.getSelectedItemPosition()));
        intent.putExtra("Title", this.category.categoryAdapter.getItem(this.category.categorySpinner.getSelectedItemPosition()));
        this.category.startActivity(intent);
    }
}
