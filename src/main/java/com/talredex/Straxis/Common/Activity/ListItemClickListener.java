/*
 * Forwards list item taps to the owning list activity, first saving the list view's scroll state
 * into its listState field so the position can be restored after the item is handled.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * Click listener for an item in the list
 * 
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener{
 final BaseRetrieveListActivity activity;

 ListItemClickListener(BaseRetrieveListActivity parent){
  this.activity=parent;
 }

 @Override
 public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  activity.listState = activity.listView.onSaveInstanceState();
  activity.onListItemClick(activity.listView, v, position);
 }

}
