/*
 * Unfollows the fragment's company through its session off the UI thread, then posts message 1 so
 * CompanyUpdateHandler marks it as no longer followed.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

final class CompanyUnfollowTask extends AsyncTask {

	final CompanyFragment fragment;
	
	private CompanyUnfollowTask(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}

	CompanyUnfollowTask(CompanyFragment companyFragment, byte b) {
		this(companyFragment);
	}
	
	public final boolean isRunning(){
	    return this.getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// Unlike following, this goes through the session and the companyId field rather than the
		// loaded company's id.
		fragment.session.unfollowCompany(fragment.companyId);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		fragment.handler.sendEmptyMessage(1);
	}

}
