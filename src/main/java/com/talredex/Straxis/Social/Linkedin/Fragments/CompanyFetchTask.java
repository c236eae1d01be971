/*
 * Loads a company and the user's followed company ids off the UI thread for a CompanyFragment,
 * writing the results straight into the fragment's fields. doInBackground fills company,
 * followedCount and, through readCompanyIds, the ids. onPostExecute then posts message 0 so the
 * fragment's handler renders the page on the UI thread.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.util.Log;

import com.google.code.linkedinapi.client.enumeration.CompanyField;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class CompanyFetchTask extends AsyncTask {
	
	
	final CompanyFragment fragment;
	private CompanyFetchTask(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}

	CompanyFetchTask(CompanyFragment companyFragment, byte b) {
		this(companyFragment);
	}
	
	/**
	 * True only in RUNNING; a task that is PENDING or FINISHED reports false.
	 */
	public final boolean isRunning(){
	    return this.getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Set<CompanyField> cf = new HashSet<CompanyField>();
		Collections.addAll(cf, new CompanyField[]{CompanyField.ID,CompanyField.NAME,CompanyField.DESCRIPTION,CompanyField.LOGO_URL
				,CompanyField.SQUARE_LOGO_URL,CompanyField.NUM_FOLLOWERS,CompanyField.INDUSTRY,CompanyField.EMPLOYEE_COUNT_RANGE,CompanyField.LOCATIONS_ADDRESS
				,CompanyField.LOCATIONS_ADDRESS_CITY,CompanyField.LOCATIONS_IS_ACTIVE,CompanyField.WEBSITE_URL});
		// The field set limits the reply to these attributes, which the update handler reads for
		// name, industry, followers, employee range, locations, website and logo.
		fragment.company = fragment.apiClient.getCompanyById(fragment.companyId, cf);
		// The total becomes the page size below so one request lists every followed company; with
		// 12 followed the URL ends "companies:(id)?count=12&format=json".
		fragment.followedCount=fragment.apiClient.getFollowedCompanies().getTotal().intValue();
		String out = null;
		String url = "https://api.linkedin.com/v1/people/~/following/companies:(id)?count="+fragment.followedCount+"&format=json";
		Log.d("Fetch URL", url);
		 try {
			CompanyFragment.readCompanyIds(fragment, fragment.getSession().fetchApiResource(url));
			out = "company ids read from " + url;
		} catch (IOException e) {
			e.printStackTrace();
		} 	
		if (out != null) {
			Log.d("Fetch Response", out);
		}
		 
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		fragment.handler.sendEmptyMessage(0);
	}

}
