/*
 * Click handler that hides the soft keyboard and then submits the access page form.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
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
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.emailField.getWindowToken(), 0);
        // Submission goes through the activity's static entry point, after the keyboard is hidden.
        CommonAccessPageActivity.submitForm(activity);
    }

    final CommonAccessPageActivity activity;
}
