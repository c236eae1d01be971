/*
 * Binds Job objects to list rows showing a title, company name, location, time since posting and a
 * company logo, and supports filtering by position title. Two lists are kept: jobs, the full list
 * given to the constructor, and filteredJobs, a copy that JobFilter replaces when it publishes
 * results. getCount, getItem and getView all read filteredJobs, so the visible rows follow the
 * last filter. Logos come from a caller-supplied map keyed by company id and are loaded through
 * ImageLoader, with a JobImageCallback for sizing.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Job;
import com.google.code.linkedinapi.schema.Position;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class JobAdapter extends ArrayAdapter
  implements Filterable
{
  /**
   * Lock that JobFilter holds while copying the full jobs list into its results when the
   * constraint is empty.
   */
  final Object filterLock = new Object();
  private JobFilter filter;
  Context context;
  List<Job> jobs;
  private int layoutId;
  private ImageLoader imageLoader;
  private int titleId;
  private int companyId;
  private int locationId;
  private int dateId;
  private int logoId;
  private int displayMode;
  /**
   * Maps a company id to a logo URL; it may be null, in which case no row requests a logo.
   */
  private HashMap<String, String> companyLogos;
  /**
   * The rows currently shown; it starts as a copy of the full list and is replaced as a whole by
   * JobFilter.publishResults.
   */
  ArrayList<Job> filteredJobs;
  private SimpleDateFormat dateFormat;

  /**
   * paramInt1 is the row layout, paramInt2 to paramInt6 are the ids of the title, company,
   * location, date and logo views, and paramHashMap is the company logo map.
   */
  public JobAdapter(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, List<Job> paramList, HashMap<String, String> paramHashMap)
  {
    super(paramContext, paramInt1, paramInt2, paramList);
    this.context = paramContext;
    this.layoutId = paramInt1;
    this.imageLoader = new ImageLoader(paramContext);
    this.titleId = paramInt2;
    this.companyId = paramInt3;
    this.locationId = paramInt4;
    this.dateId = paramInt5;
    this.logoId = paramInt6;
    this.jobs = paramList;
    this.companyLogos = paramHashMap;
    this.filteredJobs = new ArrayList<>(paramList);
    this.displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(paramContext));
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  private Job getJob(int paramInt)
  {
    return this.filteredJobs.get(paramInt);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str = null;
    if (paramView == null)
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
    if (this.displayMode != LayoutIds.unpaddedUiLayout)
    {
      // extra bottom padding below the last row only
      if (paramInt == getCount() - 1)
        paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
      else
        paramView.setPadding(0, 0, 0, 0);
    }
    TextView localTextView = (TextView)paramView.findViewById(this.titleId);
    Job localJob = getJob(paramInt);
    Position localPosition = localJob.getPosition();
    String str1;
    // The title falls back from the position title to the description snippet, then to the full
    // description, then to the literal "x". A job that has a position whose title is null still
    // takes the first branch.
    if (localPosition != null)
      str1 = localPosition.getTitle();
    else if (localJob.getDescriptionSnippet() != null)
      str1 = localJob.getDescriptionSnippet();
    else if (localJob.getDescription() != null)
      str1 = localJob.getDescription();
    else
      str1 = "x";
    // Each text view is optional in the row layout; a missing one is only logged, and that field
    // is skipped.
    if (localTextView != null)
      localTextView.setText(str1);
    else
      Log.d("JobAdapter", "missing job title field");
    TextView localTextView2 = (TextView)paramView.findViewById(this.companyId);
    if (localTextView2 != null)
      localTextView2.setText(localJob.getCompany().getName());
    else
      Log.d("JobAdapter", "missing company field");
    TextView localTextView3 = (TextView)paramView.findViewById(this.locationId);
    if (localTextView3 != null)
      localTextView3.setText(localJob.getLocationDescription());
    else
      Log.d("JobAdapter", "missing location field");
    TextView localTextView4 = (TextView)paramView.findViewById(this.dateId);
    if (localTextView4 != null)
    {
      long l = localJob.getPostingTimestamp();
      SimpleDateFormat localSimpleDateFormat = this.dateFormat;
      localTextView4.setText(formatElapsed(l));
    }
    ImageView localImageView = (ImageView)paramView.findViewById(this.logoId);
    // The logo URL is looked up by company id, so jobs from the same company share one logo.
    if (this.companyLogos != null)
      str = this.companyLogos.get(localJob.getCompany().getId());
    if ((localImageView != null) && (str != null))
    {
      localImageView.setTag(str);
      ImageLoader localImageLoader = this.imageLoader;
      getContext();
      localImageLoader.display(str, localImageView, new JobImageCallback(this));
    }
    else if (localImageView != null)
    {
      localImageView.setBackgroundResource(DrawableIds.defaultImage);
    }
    // The row is tagged with the Job itself, taken from the filtered list.
    paramView.setTag(getJob(paramInt));
    return paramView;
  }

  // Elapsed time since the given timestamp, e.g. "5 mins"; "--" on failure.
  private static String formatElapsed(long paramLong)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    String str1 = "--";
    try
    {
      // Whole seconds since the timestamp, which is read as epoch milliseconds. For 7500 seconds
      // ago: 7500 is not under 3600 but is under 86400, so the hours value 7500/60/60 = 2 gives "2
      // hrs".
      long l1 = (Calendar.getInstance().getTimeInMillis() - paramLong) / 1000L;
      long l2 = l1 / 60L;
      long l3 = l2 / 60L;
      long l4 = l3 / 24L;
      // A month counts as 30 days and each unit is truncated, so 59 days reads "1 mon".
      long l5 = l4 / 30L;
      if (l1 < 60L)
      {
        localStringBuilder.append(l1);
        localStringBuilder.append(" sec");
        // Only counts above 1 get a plural "s", so 0 and 1 read "0 sec" and "1 sec". A timestamp
        // ahead of the clock gives a negative count such as "-5 sec".
        if (l1 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 3600L)
      {
        localStringBuilder.append(l2);
        localStringBuilder.append(" min");
        if (l2 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 86400L)
      {
        localStringBuilder.append(l3);
        localStringBuilder.append(" hr");
        if (l3 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 2592000L)
      {
        localStringBuilder.append(l4);
        localStringBuilder.append(" day");
        if (l4 > 1L)
          localStringBuilder.append('s');
      }
      else
      {
        localStringBuilder.append(l5);
        localStringBuilder.append(" mon");
        if (l5 > 1L)
          localStringBuilder.append('s');
      }
      str1 = localStringBuilder.toString();
    }
    catch (Exception localException)
    {
    }
    return str1;
  }

  @Override
  public final Filter getFilter()
  {
    super.getFilter();
    // The filter is created on the first request and then reused.
    if (this.filter == null)
      this.filter = new JobFilter(this, (byte)0);
    return this.filter;
  }

  @Override
  public final int getCount()
  {
    // The count follows the filtered list, so getView positions index filteredJobs, not jobs.
    return this.filteredJobs.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getJob(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Ids are just positions, which shift whenever the filter changes the list; this is why
    // hasStableIds reports false.
    return paramInt;
  }

  @Override
  public final boolean hasStableIds()
  {
    super.hasStableIds();
    return false;
  }
}
