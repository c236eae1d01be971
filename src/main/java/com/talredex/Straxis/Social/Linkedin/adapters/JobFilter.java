/*
 * Filters a JobAdapter's full jobs list by a case-insensitive substring of each job's position
 * title, then swaps the matches into the adapter's filteredJobs and notifies observers. A null or
 * empty constraint restores all jobs.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.widget.Filter;

import com.google.code.linkedinapi.schema.Job;

import java.util.ArrayList;

final class JobFilter extends Filter
{
  final JobAdapter adapter;

  private JobFilter(JobAdapter paramJobAdapter)
  {
    this.adapter = paramJobAdapter;
  }

  JobFilter(JobAdapter paramJobAdapter, byte paramByte)
  {
    this(paramJobAdapter);
  }

  @Override
  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    ArrayList localArrayList = new ArrayList();
    if ((paramCharSequence != null) && (paramCharSequence.length() != 0))
    {
      String str = paramCharSequence.toString().toLowerCase();
      for (Job localJob : this.adapter.jobs)
      {
        // A job without a position or title never matches a non-empty constraint. For the
        // constraint "dev", the title "Senior Developer" matches because both sides are
        // lowercased.
        if ((localJob.getPosition() != null) && (localJob.getPosition().getTitle() != null) && (localJob.getPosition().getTitle().toLowerCase().contains(str)))
          localArrayList.add(localJob);
      }
    }
    else
    {
      synchronized (this.adapter.filterLock)
      {
        localArrayList.addAll(this.adapter.jobs);
      }
    }
    localFilterResults.values = localArrayList;
    localFilterResults.count = localArrayList.size();
    return localFilterResults;
  }

  @Override
  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    // Under Filter's contract this runs on the UI thread, unlike performFiltering, so the list
    // swap happens on the thread where getView reads it.
    this.adapter.filteredJobs = ((ArrayList)paramFilterResults.values);
    this.adapter.notifyDataSetChanged();
  }
}
