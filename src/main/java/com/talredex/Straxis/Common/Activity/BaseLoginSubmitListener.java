/*
 * Click handler for the login button that hides the keyboard and calls login. It makes no check on
 * the field contents, unlike the editor-action path.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BaseLoginSubmitListener
    implements android.view.View.OnClickListener
{
    BaseLoginSubmitListener(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
        activity.login();
    }

    final BaseLoginActivity activity;
}
