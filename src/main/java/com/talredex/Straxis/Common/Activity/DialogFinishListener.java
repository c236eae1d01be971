/*
 * Dialog button handler that, for any button, calls the static BaseActivity.onPrepare() and then
 * finishes the activity given to its constructor.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DialogFinishListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        BaseActivity.onPrepare();
        this.activity.finish();
    }


}
