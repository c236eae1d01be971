/*
 * Editor-action handler on the username field that moves focus on to the password field.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class BaseLoginFocusListener
    implements android.widget.TextView.OnEditorActionListener
{
    BaseLoginFocusListener(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Only action 0, the IME_NULL code sent by the Enter key, is consumed here. Every other
        // action keeps its default handling.
        if(i == 0)
        {
            activity.usernameField.clearFocus();
            activity.passwordField.requestFocus();
            return true;
        } else
        {
            return false;
        }
    }

    final BaseLoginActivity activity;
}
