/*
 * Opens a detail screen for the company shown in a CompanyFragment. On click it packs the company
 * id and logo URL from the loaded company, and the name and description as currently shown in the
 * fragment's text views, into a Bundle, then hands a new CompanyDetailFragment carrying it to
 * replaceFragment.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.view.View;

final class CompanyDetailsClickListener implements View.OnClickListener {
	
	final CompanyFragment fragment;
	CompanyDetailsClickListener(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}

	@Override
	public final void onClick(View v) {
		Bundle companyBundle = new Bundle();
    	companyBundle.putString("CompanyId", fragment.company.getId());
    	companyBundle.putString("CompanyName", fragment.nameView.getText().toString());
    	companyBundle.putString("CompanyDesc", fragment.descriptionView.getText().toString());
    	companyBundle.putString("CompanyLogo", fragment.company.getLogoUrl());
    	
    	CompanyDetailFragment detailFragt = new CompanyDetailFragment();
    	detailFragt.setArguments(companyBundle);
    	// The tag passed is this listener's simple class name, "CompanyDetailsClickListener".
    	fragment.replaceFragment(detailFragt, getClass().getSimpleName());
	}

}
