/*
 * Dismisses the dialog when any of its buttons is clicked, whichever button it was.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final ClassmatesDetailsFragment fragment;
	
	DismissClickListener(ClassmatesDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
