/*
 * Drives the job list through two steps on the UI thread. A what-0 message, sent once
 * fragment.jobs is loaded, turns on loading, disables the search box and starts the logo fetch. A
 * what-1 message, whose obj is the id-to-logo map from CompanyLogoTask, builds the adapter,
 * restores the scroll state and enables the box again, so the box stays disabled while logos load.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talredex.Straxis.Ids;
import com.talredex.Straxis.Social.Linkedin.adapters.JobAdapter;

import java.util.HashMap;

final class JobsHandler extends Handler {
    final JobFragment fragment;

    JobsHandler(JobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: // show loading state
                fragment.setLoading(true);
                fragment.searchBox.setEnabled(false);
                fragment.fetchCompanyLogos(fragment.jobs);
                break;
            case 1: // hide loading state and display jobs
                Log.d("LinkedInJobs", "Jobs found: " + fragment.jobs);
                // A null or empty job list keeps the old adapter, but loading still ends and the
                // box is still enabled again.
                if (fragment.jobs != null && fragment.jobs.size() > 0) {
                    if (fragment.getActivity() != null) {
                        fragment.adapter = null;
                        fragment.adapter = new JobAdapter( fragment.getActivity(),
                                com.talredex.Straxis.Layouts.linkedin_job_item, Ids.job_title,
                                Ids.job_company, Ids.job_location, Ids.job_date,
                                Ids.job_logo, fragment.jobs, (HashMap<String, String>) message.obj);
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                }
                fragment.listView.setOnItemClickListener(fragment.itemClickListener);
                if (fragment.listState != null) {
                    fragment.listView.onRestoreInstanceState(fragment.listState);
                }
                fragment.setLoading(false);
                fragment.searchBox.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
