/*
 * On each click, builds a new message dialog from the ClassmatesDetailsFragment, stores it in the
 * fragment's dialog field and shows it.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class ClassmatesDetailsClickListener implements View.OnClickListener {

	final ClassmatesDetailsFragment messClickListener;

	ClassmatesDetailsClickListener(ClassmatesDetailsFragment fragment) {
		super();
		this.messClickListener = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The new dialog replaces any dialog stored by an earlier click.
		messClickListener.dialog = messClickListener.createMessageDialog();
		messClickListener.dialog.show();
	}
}
