/*
 * Opens JobDetailsFragment for the tapped job, passing the job id under "JobId" and the company
 * logo URL, or null, under "Logo". The job comes from the row view's tag, so the adapter must tag
 * each row with its Job. The company lookup runs synchronously in the click handler, only when the
 * job's company has an id, and asks only for the id and logo. The list scroll state is saved
 * afterwards for the jobs screen to restore.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;

import com.google.code.linkedinapi.client.enumeration.CompanyField;
import com.google.code.linkedinapi.schema.Company;
import com.google.code.linkedinapi.schema.Job;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class JobItemClickListener implements AdapterView.OnItemClickListener {
    final JobFragment fragment;

    JobItemClickListener(JobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        JobDetailsFragment jobDetailsFragment;
        Bundle arguments;
        Set<CompanyField> fields;
        Job job = (com.google.code.linkedinapi.schema.Job) view.getTag();

        String logoUrl = null;

        fields = new HashSet<CompanyField>();
        Collections.addAll(fields, new CompanyField[]{
                CompanyField.ID, CompanyField.LOGO_URL
        });

        Company company = null;
        if (job.getCompany().getId() != null) {
            // Lifts the thread policy, as LinkedInLogin does, so the lookup can run on the main
            // thread.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            company = fragment.apiClient.getCompanyById(job.getCompany().getId(), fields);
        }
        arguments = new Bundle();
        arguments.putString("JobId", job.getId());
        // A missing company and a company without a logo both leave logoUrl null, and that null is
        // still put in the bundle.
        if (company != null && company.getLogoUrl() != null) {
            logoUrl = company.getLogoUrl();
        }
        arguments.putString("Logo", logoUrl);

        jobDetailsFragment = new JobDetailsFragment();
        jobDetailsFragment.setArguments(arguments);
        fragment.replaceFragment(jobDetailsFragment, this.getClass().getSimpleName());
        fragment.listState = this.fragment.listView.onSaveInstanceState();
    }
}
