/*
 * Passes any click on its view to openClassmatesDetails on the stored classmates fragment.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class ClassmatesButtonListener implements View.OnClickListener {
	final ClassmatesFragment fragment;
	
	ClassmatesButtonListener(ClassmatesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.fragment.openClassmatesDetails();
	}
}
