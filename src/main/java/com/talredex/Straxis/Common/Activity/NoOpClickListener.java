/*
 * Click handler that ignores every click; attaching it lets a view take taps without any effect.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

/**
 * Click listener that does nothing
 * 
 */
final class NoOpClickListener implements View.OnClickListener {
 final BaseTabActivity activity;

 NoOpClickListener(BaseTabActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(View v) {
  return;
 }

}
