/*
 * Shows a company page with follow and unfollow actions. onCreateView binds the views and creates
 * the fetch, follow and unfollow tasks. onResume re-posts through the handler as message 0 when a
 * company is already loaded; otherwise it shows the loading indicator, creates a new companyIds
 * list and runs loadCompanyIds. readCompanyIds fills companyIds from a response stream line by
 * line. onDestroy hides the loading indicator and cancels any task still running. The state fields
 * and listeners are package-visible or built with this fragment, so the helper classes can reach
 * them.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Company;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 
 * Company Fragment.
 */
public class CompanyFragment extends BaseFragment {

	String								companyId;
	public ArrayList<String>			companyIds;
	Company								company;

	boolean								following		= false;
	private CompanyFetchTask			idsTask;
	CompanyUnfollowTask					unfollowTask;
	CompanyFollowTask					followTask;

	// Views

	ScrollView							scrollView;
	TextView							nameView;
	TextView							summaryView;
	TextView							headlineView;
	TextView							locationView;
	TextView							descriptionView;
	TextView							specialtiesView;
	TextView							foundedView;
	TextView							websiteView;
	ImageView							logoView;
	TextView							typeView;
	ImageView							coverView;
	View								section1;
	View								section2;
	View								section3;
	ImageLoader							imageLoader;

	int									followedCount;
	Handler								handler			= new CompanyUpdateHandler(this);

	View.OnClickListener				followClickListener	= new CompanyFollowClickListener(this);
	View.OnClickListener				detailsClickListener	= new CompanyDetailsClickListener(this);

	/**
	 * Reads the company ids from each line of the response that contains "id".
	 */
	static void readCompanyIds(CompanyFragment fragment, InputStream stream) throws IOException {
		// Ids from an earlier response are dropped first. companyIds must already exist, as
		// created in onResume.
		fragment.companyIds.clear();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 1000);
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Any line containing "id" matches. The id runs from five characters after "id" up
				// to the first "}". For example, "\"id\": 1234}" yields "1234". A matching line
				// with no "}" after that point makes substring throw.
				if (line.contains("id")) {
					fragment.companyIds.add(line.substring(line.indexOf("id") + 5, line.indexOf("}")));
				}
			}
		} finally {
			// Closed once the response has been read, or when reading stops early.
			stream.close();
		}
	}

	/**
	 * Same replacement pattern as the profile load. A started AsyncTask cannot execute again, so a
	 * running task is cancelled, and a fresh one is built whenever isRunning reports false, the
	 * task has finished, or it was cancelled.
	 */
	final void loadCompanyIds() {
		if (idsTask.isRunning()) {
			idsTask.cancel(true);
		}
		if (!idsTask.isRunning() || idsTask.getStatus().equals(AsyncTask.Status.FINISHED) || idsTask.isCancelled()) {
			idsTask = new CompanyFetchTask(this, (byte) 0);
		}
		idsTask.execute();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View myFragmentView = inflater.inflate(LayoutIds.company, container, false);
		companyId = getArguments().getString("CompanyID");

		scrollView = (ScrollView) myFragmentView.findViewById(ViewIds.company_scroll);
		nameView = (TextView) myFragmentView.findViewById(ViewIds.company_title);
		summaryView = (TextView) myFragmentView.findViewById(ViewIds.company_summary);
		headlineView = (TextView) myFragmentView.findViewById(ViewIds.company_headline);
		locationView = (TextView) myFragmentView.findViewById(ViewIds.company_location);
		descriptionView = (TextView) myFragmentView.findViewById(ViewIds.company_description);
		coverView = (ImageView) myFragmentView.findViewById(ViewIds.company_cover);
		specialtiesView = (TextView) myFragmentView.findViewById(ViewIds.company_specialties);

		section1 = myFragmentView.findViewById(ViewIds.company_section_one);
		section2 = myFragmentView.findViewById(ViewIds.company_section_two);
		foundedView = (TextView) myFragmentView.findViewById(ViewIds.company_founded);

		section3 = myFragmentView.findViewById(ViewIds.company_section_three);
		websiteView = (TextView) myFragmentView.findViewById(ViewIds.company_website);
		typeView = (TextView) myFragmentView.findViewById(ViewIds.company_type);

		logoView = (ImageView) myFragmentView.findViewById(ViewIds.company_logo_image);

		scrollView.setVisibility(View.INVISIBLE);
		imageLoader = new ImageLoader(getActivity());

		// All three tasks exist from here on, because onDestroy calls isRunning on each of them.
		idsTask = new CompanyFetchTask(this, (byte) 0);
		unfollowTask = new CompanyUnfollowTask(this, (byte) 0);
		followTask = new CompanyFollowTask(this, (byte) 0);
		return myFragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This keeps the indicator from staying on after the fragment goes away. setLoading
		// ignores a detached activity.
		setLoading(false);
		if (idsTask.isRunning())
			idsTask.cancel(true);
		if (unfollowTask.isRunning())
			unfollowTask.cancel(true);
		if (followTask.isRunning())
			followTask.cancel(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (apiClient != null) {
			if (company != null) {
				handler.sendEmptyMessage(0);
			} else {
				setLoading(true);
				// A new list is created before each fetch, so readCompanyIds has a list to clear
				// and fill.
				companyIds = new ArrayList<String>();
				loadCompanyIds();
			}
		}
	}
}
