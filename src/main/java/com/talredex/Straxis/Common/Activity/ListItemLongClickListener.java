/*
 * Forwards list item long presses to the owning list activity after saving the list view's state
 * into its listState field; the activity's boolean answer decides whether the long press is
 * consumed.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * Long Click listener for an item in the list
 * 
 */
final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener{
 final BaseRetrieveListActivity activity;
 ListItemLongClickListener(BaseRetrieveListActivity parent){
  this.activity=parent;
 }

 @Override
 public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
  activity.listState = activity.listView.onSaveInstanceState();
  return activity.onItemLongClick(view, position);
 }

}
