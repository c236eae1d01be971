/*
 * Follows the fragment's company through the API client off the UI thread, then posts message 2 so
 * CompanyUpdateHandler marks the company as followed.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class CompanyFollowTask extends AsyncTask {
	
	final CompanyFragment fragment;
	private CompanyFollowTask(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}

	CompanyFollowTask(CompanyFragment companyFragment, byte b) {
		this(companyFragment);
	}

	public final boolean isRunning(){
	    return this.getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		
		// Uses the id of the loaded company object, so a fetch must have filled fragment.company
		// first.
		fragment.apiClient.followCompany(fragment.company.getId());
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		fragment.handler.sendEmptyMessage(2);
	}

}
