/*
 * Dialog button handler that calls finish on the top-navigation activity for any button, behaving
 * the same as the exit handler for that activity.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class TopNavFinishListener implements DialogInterface.OnClickListener {
        final TopNavActivity activity; 
        
        TopNavFinishListener(TopNavActivity topNavActivity) {
                activity = topNavActivity;
        }
                        
        @Override
        public final void onClick(DialogInterface dialog, int buttonId) {
                activity.finish();
        }
}
