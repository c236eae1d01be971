/*
 * Editor-action handler on the password field that starts login from the keyboard.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class BaseLoginEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    BaseLoginEditorActionListener(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // With a non-empty password, any action hides the keyboard and calls login. Returning
        // false leaves the action unconsumed, so the field still runs its default handling.
        if(activity.passwordField.getText().length() > 0)
        {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
            activity.login();
            return false;
        }
        // Action 0 is the IME_NULL code sent by the Enter key. With an empty password it clears
        // the field's focus, hides the keyboard, moves focus to the background view and still
        // calls login.
        if(i == 0)
        {
            activity.passwordField.clearFocus();
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
            activity.backgroundView.requestFocus();
            activity.login();
            return true;
        } else
        {
            // With an empty password, any other action does nothing and is not consumed.
            return false;
        }
    }

    final BaseLoginActivity activity;
}
