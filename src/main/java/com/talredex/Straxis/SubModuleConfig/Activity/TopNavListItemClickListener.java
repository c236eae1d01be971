/*
 * Row click handler for the top-navigation list. It records the list view's scroll state on the
 * list before passing the clicked position to onListItemSelected.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.view.View;
import android.widget.AdapterView;

final class TopNavListItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopNavList list;
	
	TopNavListItemClickListener(TopNavList list) {this.list = list;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View paramView,
			int position, long id) {
		list.savedListState = list.listView.onSaveInstanceState();
		list.onListItemSelected(position);
	}
}
