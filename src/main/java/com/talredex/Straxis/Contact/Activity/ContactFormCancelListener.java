/*
 * Dialog button listener whose click handler cancels the dialog that delivered the click, whatever
 * button id was pressed.
 */
package com.talredex.Straxis.Contact.Activity;

import android.content.DialogInterface;

final class ContactFormCancelListener implements android.content.DialogInterface.OnClickListener {

  final ContactFormActivity formActivity;
  
  ContactFormCancelListener(ContactFormActivity activity){
    formActivity = activity;
  }
  
  
  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }

}
