/*
 * On a long press, copies the text of the TextView given at construction (not the view passed to
 * onLongClick) to the clipboard and shows a short toast.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class CopyLongClickListener implements View.OnLongClickListener {
	final ContactDetails details;
	final TextView view;

	CopyLongClickListener(ContactDetails details, TextView view) {
		this.details = details;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final boolean onLongClick(View view) {
		ClipboardManager clipboard = (ClipboardManager)details.frameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(this.view.getText());
 		Toast.makeText(details.frameActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
 		// Returning false reports the long press as not consumed, so the framework's own handling
 		// of the press may carry on after the copy.
 		return false;
	}
}
