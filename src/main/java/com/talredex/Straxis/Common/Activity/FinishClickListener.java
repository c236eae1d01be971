/*
 * Click handler that closes its owning tab activity whenever a view it is attached to is clicked.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

/**
 * Click listener that finishes the activity
 * 
 */
final class FinishClickListener implements View.OnClickListener {
 final BaseTabActivity activity;

 FinishClickListener(BaseTabActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(View v) {
  activity.finish();
 }

}
