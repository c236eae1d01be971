/*
 * Main-thread handler that turns numbered messages from the access page into focus changes and
 * dialogs. Codes 1, 2, 3 and 6 first move focus to the first-name, last-name, email and email
 * field respectively, then show the dialog with the same id. Codes 4 and 5 only show their dialog,
 * and any other code is ignored.
 */
package com.talredex.Straxis.Common.Activity;

import android.os.Handler;
import android.os.Message;

final class AccessPageMessageHandler extends Handler
{
    AccessPageMessageHandler(CommonAccessPageActivity commonaccesspageactivity)
    {
        activity = commonaccesspageactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            activity.firstNameField.requestFocus();
            // showDialog is skipped once the activity is finishing, because its window may already
            // be torn down.
            if(!activity.isFinishing())
                activity.showDialog(1);
            return;

        case 2:
            activity.lastNameField.requestFocus();
            if(!activity.isFinishing())
                activity.showDialog(2);
            return;

        case 3:
            activity.emailField.requestFocus();
            if(!activity.isFinishing())
                activity.showDialog(3);
            return;

        case 4:
            if(!activity.isFinishing())
                activity.showDialog(4);
            return;

        case 5:
            if(!activity.isFinishing())
                activity.showDialog(5);
            return;

        case 6:
            activity.emailField.requestFocus();
            if(!activity.isFinishing())
                activity.showDialog(6);
            break;
        }
    }

    final CommonAccessPageActivity activity;
}
