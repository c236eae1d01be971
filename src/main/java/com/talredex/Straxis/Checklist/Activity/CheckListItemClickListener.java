/*
 * Handles taps in the CheckList list. For a checklist whose isChecked() is true, it starts
 * CheckListDetails for a result, passing the checklist's guid, position, title and items, and uses
 * the row position as the request code.
 */
package com.talredex.Straxis.Checklist.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class CheckListItemClickListener implements AdapterView.OnItemClickListener {
	final CheckList owner;
	
	CheckListItemClickListener(CheckList ref) {
		owner = ref;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (owner.checkListStore.getCheckLists().get(position).isChecked()) {
			Intent intent = new Intent(owner, CheckListDetails.class);
			intent.putExtra("checklistguid", owner.checkListStore.getCheckLists().get(position).getGuid());
			intent.putExtra("checklistid", position);
			intent.putExtra("Title", owner.checkListStore.getCheckLists().get(position).getTitle());
			ArrayList<com.talredex.Straxis.Checklist.Model.CheckList> items = (ArrayList<com.talredex.Straxis.Checklist.Model.CheckList>) owner.checkListStore.getCheckLists().get(position).getItems();
			intent.putParcelableArrayListExtra("items", items);
			Log.i("CheckList", "onItemClicked() - view=" + position);
			owner.startActivityForResult(intent, position);
			// The list's scroll state is saved so that onStatus can restore it when the list is
			// rebuilt.
			owner.listState = owner.listView.onSaveInstanceState();
			owner.trackEvent("Checklist", "Checklist Item Selected", owner.checkListStore.getCheckLists().get(position).getTitle());
		}	
	}
}
