/*
 * Fetches three things off the main thread and writes them into fields of a JobDetailsFragment:
 * the job shown by that fragment, the user's job bookmarks and, when the job names a company ID,
 * the description of that company. Once the background work ends, onPostExecute posts message 0 to
 * the fragment's handler on the UI thread. The fragment should therefore read job, bookmarks and
 * company only after that message arrives.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.CompanyField;
import com.google.code.linkedinapi.client.enumeration.JobField;
import com.google.code.linkedinapi.schema.JobBookmark;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class LoadJobTask extends AsyncTask<Void, Void, Void> {

	final JobDetailsFragment companyLoadTask;

	private LoadJobTask(JobDetailsFragment fragment) {
		super();
		this.companyLoadTask = fragment;
	}

	LoadJobTask(JobDetailsFragment fragment, byte b) {
		this(fragment);
	}

	public final boolean isRunning() {
		return getStatus().equals(Status.RUNNING);
	}

	@Override
	protected final Void doInBackground(Void... arg0) {
		// Only the job fields listed in this set are requested from the API.
		Set<JobField> fields = new HashSet<JobField>();
		Collections.addAll(fields, JobField.ID, JobField.POSITION,
				JobField.POSITION_TITLE, JobField.DESCRIPTION,
				JobField.POSTING_TIMESTAMP, JobField.COMPANY_NAME,
				JobField.COMPANY_ID, JobField.LOCATION_DESCRIPTION,
				JobField.POSITION_INDUSTRIES, JobField.POSITION_JOB_FUNCTIONS,
				JobField.POSITION_JOB_TYPE, JobField.POSITION_EXPERIENCE_LEVEL,
				JobField.SKILLS_AND_EXPERIENCE);
		companyLoadTask.job = companyLoadTask.apiClient.getJobById(companyLoadTask.jobId, fields);
		// bookmarks holds the user's whole bookmark list, not just the entries that match this
		// job.
		companyLoadTask.bookmarks = companyLoadTask.apiClient.getJobBookmarks().getJobBookmarkList();

		// IDs are compared without regard to case, and markBookmarked is called once for each
		// match, so duplicate bookmarks call it more than once.
		for (JobBookmark bookmark : companyLoadTask.bookmarks)
			if (bookmark.getJob().getId().equalsIgnoreCase(companyLoadTask.jobId)) {
				JobDetailsFragment.markBookmarked(companyLoadTask);
			}
		Set<CompanyField> companyFields = new HashSet<CompanyField>();
		Collections.addAll(companyFields, CompanyField.DESCRIPTION);
		// When the job carries no company ID, company keeps whatever value it held before.
		if (companyLoadTask.job.getCompany().getId() != null)
			companyLoadTask.company = companyLoadTask.apiClient.getCompanyById(
					companyLoadTask.job.getCompany().getId(), companyFields);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		// This runs on the UI thread after doInBackground returns.
		companyLoadTask.handler.sendEmptyMessage(0);
	}
}
