package com.talredex.Straxis.Common.Activity;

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
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
        activity.login();
    }

    final BaseLoginActivity activity;
}
