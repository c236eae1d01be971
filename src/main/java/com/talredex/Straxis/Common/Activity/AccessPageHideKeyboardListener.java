package com.talredex.Straxis.Common.Activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AccessPageHideKeyboardListener implements android.view.View.OnClickListener
{
    AccessPageHideKeyboardListener(CommonAccessPageActivity commonaccesspageactivity)
    {
        activity = commonaccesspageactivity;
    }

    public final void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.emailField.getWindowToken(), 0);
        CommonAccessPageActivity.submitForm(activity);
    }

    final CommonAccessPageActivity activity;
}
