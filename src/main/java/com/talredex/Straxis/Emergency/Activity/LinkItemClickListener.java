/*
 * Handles a tap on a row of the links list by saving the list's scroll state into the
 * EmergencyLinks screen before passing the tapped position to its onItemSelected.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class LinkItemClickListener implements AdapterView.OnItemClickListener {
    final EmergencyLinks links;

    LinkItemClickListener(EmergencyLinks emergencylinks) {
        super();
        this.links = emergencylinks;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.links.listState = this.links.list.onSaveInstanceState();
        ListView listView = this.links.list;
        this.links.onItemSelected(i);
    }
}
