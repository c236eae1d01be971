/*
 * Base class for the LinkedIn fragments. It holds the API session and client fields for
 * subclasses, swaps fragments in the activity's fragment container, and toggles the host
 * activity's loading indicator. It also formats elapsed time and opens web-view fragments for the
 * job, company, group and classmate links held in SocialRequests.linkedinData. fragmentManager is
 * assigned in onCreate, so replaceFragment and the open methods work only after onCreate has run.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Linkedin.ExtendedLinkedInApiClient;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLanding;
import com.talredex.Straxis.Social.Linkedin.SocialRequests;

import java.util.Calendar;

public class BaseFragment extends Fragment {

	protected ExtendedLinkedInApiClient	session;
	protected LinkedInApiClient		apiClient	= null;
	private WebViewFragment			detailsFragment;
	FragmentManager					fragmentManager;

	protected final ExtendedLinkedInApiClient getSession() {
		return session;
	}

	/**
	 * Replaces the shown fragment; without a tag the current back stack entry is popped first.
	 */
	protected final void replaceFragment(Fragment fragment, String tag) {
		// Without a tag, the top back-stack entry is popped and the replacement is not added. Back
		// then skips the screen being replaced and returns to the entry below it.
		if (tag == null) {
			fragmentManager.popBackStack();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(ViewIds.fragment_container, fragment);
		// With a tag, the transaction goes onto the back stack, so Back restores the previous
		// fragment.
		if (tag != null)
			transaction.addToBackStack(tag);
		transaction.commit();
	}

	protected final void setLoading(boolean visible) {
		// getActivity() is null once the fragment is detached, so the call is skipped then. The
		// cast assumes the host is LinkedInLanding.
		if (((LinkedInLanding) getActivity()) != null)
			((LinkedInLanding) getActivity()).setLoadingVisible(visible);
	}

	
	/**
	 * Formats the time elapsed since the given timestamp.
	 * 
	 * @param time
	 * @return
	 */
	public static String formatTimeAgo(long time) {
		// The unit is chosen from secsAgo thresholds, each computed by truncating division. For
		// example, 5,400,000 ms ago gives 5400 s, which is at least 3600 and under 86400, so the
		// result is "1 hr". A month counts as 30 days. A value of exactly 1, or 0, gets no plural
		// "s". A future time yields a negative count in seconds, such as "-5 sec".
		StringBuilder formatted = new StringBuilder();
		// Returned unchanged only if the calculation throws.
		String _formatted = "--";
		try {
			long msAgo = Calendar.getInstance().getTimeInMillis() - time;
			long secsAgo = msAgo / 1000;
			long minsAgo = secsAgo / 60;
			long hrsAgo = minsAgo / 60;
			long daysAgo = hrsAgo / 24;
			long monthsAgo = daysAgo / 30;
			if (secsAgo < 60) {
				formatted.append(secsAgo);
				formatted.append(" sec");
				if (secsAgo > 1) {
					formatted.append('s');
				}
			} else if (secsAgo < 3600) {
				formatted.append(minsAgo);
				formatted.append(" min");
				if (minsAgo > 1) {
					formatted.append('s');
				}
			} else if (secsAgo < 86400) {
				formatted.append(hrsAgo);
				formatted.append(" hr");
				if (hrsAgo > 1) {
					formatted.append('s');
				}
			} else if (secsAgo < 2592000) {
				formatted.append(daysAgo);
				formatted.append(" day");
				if (daysAgo > 1) {
					formatted.append('s');
				}
			} else {
				formatted.append(monthsAgo);
				formatted.append(" mon");
				if (monthsAgo > 1) {
					formatted.append('s');
				}
			}
			_formatted = formatted.toString();
		} catch (Exception e) {
		}
		return _formatted;
	}
	
	
	/**
	 * A missing or empty job link shows a toast. Otherwise a WebViewFragment receives the link
	 * under "Link" and replaces the current screen with a null tag, which pops the current
	 * back-stack entry first.
	 */
	public final void openJobDetails() {
		if (SocialRequests.linkedinData.getJobLink() == null || SocialRequests.linkedinData.getJobLink().isEmpty()) {
			Toast.makeText(getActivity(), "Job details not found", Toast.LENGTH_LONG).show();
		} else {
			detailsFragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Link", SocialRequests.linkedinData.getJobLink());
			detailsFragment.setArguments(bundle);
			replaceFragment(detailsFragment, null);
		}
	}
	
	/**
	 * Same flow as openJobDetails, using the company link.
	 */
	public final void openCompanyDetails() {
		if (SocialRequests.linkedinData.getCompanyLink() == null || SocialRequests.linkedinData.getCompanyLink().isEmpty()) {
			Toast.makeText(getActivity(), "Company details not found", Toast.LENGTH_LONG).show();
		} else {
			detailsFragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Link", SocialRequests.linkedinData.getCompanyLink());
			detailsFragment.setArguments(bundle);
			replaceFragment(detailsFragment, null);
		}
	}
	
	
	/**
	 * Same flow as openJobDetails, using the join link.
	 */
	public final void openGroupDetails() {
		if (SocialRequests.linkedinData.getJoinLink()== null || SocialRequests.linkedinData.getJoinLink().isEmpty()) {
			Toast.makeText(getActivity(), "Group details not found", Toast.LENGTH_LONG).show();
		} else {
			detailsFragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Link", SocialRequests.linkedinData.getJoinLink());
			detailsFragment.setArguments(bundle);
			replaceFragment(detailsFragment, null);
		}
	}
	/**
	 * Same flow as openJobDetails, using the classmate link.
	 */
	public final void openClassmatesDetails() {
		if (SocialRequests.linkedinData.getClassmateLink() == null || SocialRequests.linkedinData.getClassmateLink().isEmpty()) {
			Toast.makeText(getActivity(), "Classmates details not found", Toast.LENGTH_LONG).show();
		} else {
			detailsFragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Link", SocialRequests.linkedinData.getClassmateLink());
			detailsFragment.setArguments(bundle);
			replaceFragment(detailsFragment, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every replaceFragment call depends on this assignment.
		fragmentManager = getActivity().getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
