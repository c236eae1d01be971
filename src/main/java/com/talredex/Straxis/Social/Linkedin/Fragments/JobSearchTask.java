/*
 * Fetches jobs in the background into fragment.jobs, then sends an empty what-0 message to
 * fragment.handler, where JobsHandler starts the logo fetch. Executing with a search term as the
 * first argument runs a keyword search; executing with no argument asks for job suggestions.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.enumeration.JobField;
import com.google.code.linkedinapi.client.enumeration.SearchParameter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class JobSearchTask extends AsyncTask {
    final JobFragment fragment;

    private JobSearchTask(JobFragment fragment) {
        this.fragment = fragment;
    }

    JobSearchTask(JobFragment fragment, byte b) {
        this(fragment);
    }

    public final boolean isRunning() {
        return getStatus().equals(Status.RUNNING);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String searchTerm = null;
        Map<SearchParameter, String> parameters = new HashMap<SearchParameter, String>();
        // Only a missing or null first argument leads to suggestions. An empty string is non-null,
        // so it runs a keyword search with empty keywords.
        if (params.length > 0) {
            searchTerm = (String) params[0];
            parameters.put(SearchParameter.KEYWORDS, searchTerm);
        }

        Set<JobField> fields = new HashSet<JobField>();
        // The company id and company fields are requested so JobItemClickListener can look up each
        // job's company.
        Collections.addAll(fields, new JobField[] {
                JobField.ID,
                JobField.POSITION_TITLE,
                JobField.DESCRIPTION_SNIPPET,
                JobField.DESCRIPTION,
                JobField.COMPANY_ID,
                JobField.COMPANY_NAME,
                JobField.LOCATION_DESCRIPTION,
                JobField.COMPANY,
                JobField.POSTING_TIMESTAMP
        });

        if (searchTerm != null) {
            fragment.jobs = fragment.apiClient.searchJobs(parameters, fields).getJobList();
        } else {
            fragment.jobs = fragment.apiClient.getJobSuggestions(fields).getJobList();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        fragment.handler.sendEmptyMessage(0);
    }
}
