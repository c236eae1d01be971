/*
 * Ignores the context and the intent; message 2 is also the code PlayerInitiator sends when
 * starting playback fails, so both cases reach the same handler branch.
 */
package com.talredex.Straxis.Radio.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Forwards the broadcast to the activity's handler as message 2.
final class MessageTwoReceiver extends BroadcastReceiver {
    final RadioActivity activity;

    MessageTwoReceiver(RadioActivity paramRadioActivity) {
        super();
        activity = paramRadioActivity;
    }

    public final void onReceive(Context paramContext, Intent paramIntent) {
        activity.handler.sendEmptyMessage(2);
    }
}
