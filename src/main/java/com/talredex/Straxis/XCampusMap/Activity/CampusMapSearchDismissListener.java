/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever the button
 * index, and does nothing else.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class CampusMapSearchDismissListener implements DialogInterface.OnClickListener
{

    final CampusMapSearch searchActivity;

    CampusMapSearchDismissListener(CampusMapSearch search)
    {
        searchActivity = search;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
