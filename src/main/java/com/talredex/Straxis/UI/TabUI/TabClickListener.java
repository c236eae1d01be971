package com.talredex.Straxis.UI.TabUI;

import android.view.View;

/**
 * Selects the clicked tab. The view's tag must be a numeric string, or parseInt throws.
 */
final class TabClickListener implements View.OnClickListener {
   final TabActivity activity;

   TabClickListener(TabActivity a) {activity= a;}

   @Override
   public final void onClick(View v) {
      // The tab's position is stored in its tag.
      int position = Integer.parseInt(v.getTag().toString());

      activity.selectTab(position);
   }
}
