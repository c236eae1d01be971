/*
 * Text watcher that hides the login error text inside the password dialog whenever the watched
 * text changes.
 */
package com.talredex.Straxis.Common.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;

final class BaseLoginTextWatcher
    implements TextWatcher
{
    BaseLoginTextWatcher(BaseLoginActivity baseloginactivity)
    {
        activity = baseloginactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * INVISIBLE keeps the error text's space in the layout, so the dialog does not change size.
     * The call runs on every change, even when the text is already hidden.
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        ((TextView)activity.passwordDialogView.findViewById(ViewIds.loginErrorText)).setVisibility(View.INVISIBLE);
    }

    final BaseLoginActivity activity;
}
