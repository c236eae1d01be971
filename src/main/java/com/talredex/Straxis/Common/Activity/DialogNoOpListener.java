/*
 * Dialog button handler whose onClick ignores the click; it only stores the TabDialogHost passed
 * to its constructor.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {

    final TabDialogHost host;

    DialogNoOpListener(TabDialogHost tabdialoghost) {
        host = tabdialoghost;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }

}
