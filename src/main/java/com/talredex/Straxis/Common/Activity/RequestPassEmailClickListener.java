/*
 * Click handler on the password-request screen that hides the keyboard and submits the typed email
 * only if it matches the platform email pattern.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;

final class RequestPassEmailClickListener
    implements android.view.View.OnClickListener
{
    RequestPassEmailClickListener(CommonReqPassActivity commonreqpassactivity)
    {
        activity = commonreqpassactivity;
    }

    public final void onClick(View view)
    {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.emailInput.getWindowToken(), 0);
        // Surrounding spaces are trimmed before matching, so an address typed with a trailing
        // space still passes. A failed match shows the invalid-email text instead of sending
        // anything.
        String s = activity.emailInput.getText().toString().trim();
        if(Patterns.EMAIL_ADDRESS.matcher(s).matches())
            activity.requestPassword(s);
        else
            ((TextView)activity.findViewById(ViewIds.invalidEmailText)).setVisibility(View.VISIBLE);
    }

    final CommonReqPassActivity activity;
}
