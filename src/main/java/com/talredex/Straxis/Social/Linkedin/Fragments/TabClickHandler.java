/*
 * Callback for a tab click, receiving the clicked tab's view.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

public interface TabClickHandler {
  void onTabClick(View v);
}
