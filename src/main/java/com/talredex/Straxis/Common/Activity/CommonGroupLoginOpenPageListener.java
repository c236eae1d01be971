/*
 * Click handler that opens the access page, passing along this group login's module id.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Intent;
import android.view.View;

final class CommonGroupLoginOpenPageListener
    implements android.view.View.OnClickListener
{
    CommonGroupLoginOpenPageListener(CommonGroupLogin commongrouplogin)
    {
        login = commongrouplogin;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(login, CommonAccessPageActivity.class);
        intent.putExtra("ModuleID", login.moduleId);
        // Request code 0 returns the access page's result to this login's onActivityResult.
        login.startActivityForResult(intent, 0);
    }

    final CommonGroupLogin login;
}
