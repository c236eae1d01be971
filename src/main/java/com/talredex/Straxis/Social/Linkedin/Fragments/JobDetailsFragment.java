/*
 * Shows one job's full details, identified by the "JobId" argument, with an optional company logo
 * URL from the "Logo" argument. onCreateView binds the views and creates the load, unbookmark and
 * bookmark tasks. onResume starts a fresh LoadJobTask each time an API client exists.
 * populateViews fills the hidden scroll view from the job, company and bookmarked fields, so these
 * must be set before it runs. updateBookmarkButton pairs the button's label and click listener
 * with the bookmark state.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.Time;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Company;
import com.google.code.linkedinapi.schema.Industry;
import com.google.code.linkedinapi.schema.Job;
import com.google.code.linkedinapi.schema.JobBookmark;
import com.google.code.linkedinapi.schema.JobFunction;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLanding;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public class JobDetailsFragment extends BaseFragment {
	String jobId;
	List<JobBookmark> bookmarks;
	Job job;
	Company company;
	boolean bookmarked = false;
	private View rootView;
	private ScrollView scrollView;
	private TextView bookmarkButton;
	private TextView titleView;
	private TextView companyView;
	private TextView locationView;
	private TextView descriptionView;
	private TextView skillsView;
	private TextView companyDescriptionView;
	private TextView postedView;
	private TextView experienceView;
	private TextView jobTypeView;
	private TextView functionsView;
	private TextView industriesView;
	private TextView jobIdView;
	private String logoUrl;
	private ImageView logoView;
	Context context;
	private LoadJobTask jobLoadTask;
	UnbookmarkJobTask bookmarksTask;
	BookmarkJobTask logoTask;

	private ImageLoader imageLoader;
	Handler handler = new JobDetailsHandler(this);
	private View.OnClickListener applyClickListener = new JobActionClickListener(this);
	private View.OnClickListener bookmarkClickListener = new JobBookmarkClickListener(this);

	/**
	 * Marks the job as bookmarked; the load task calls it when the user's bookmarks hold the job.
	 */
	static void markBookmarked(JobDetailsFragment fragment) {
		fragment.bookmarked = true;
	}

	/**
	 * Does nothing while no activity is attached, since the label strings come from it. A
	 * bookmarked job gets the bookmarked label with bookmarkClickListener; otherwise the bookmark
	 * label with applyClickListener, so the listener changes together with the label.
	 */
	final void updateBookmarkButton(boolean isBookmarked) {
		if (((LinkedInLanding) getActivity()) != null) {
			if (isBookmarked) {
				bookmarkButton.setText(((LinkedInLanding) getActivity())
						.getString(StringIds.bookmarked_label));
				bookmarkButton.setOnClickListener(bookmarkClickListener);
			} else {
				bookmarkButton.setText(((LinkedInLanding) getActivity())
						.getString(StringIds.bookmark_label));
				bookmarkButton.setOnClickListener(applyClickListener);
			}
		}
	}

	public final void populateViews() {
		scrollView.setVisibility(View.VISIBLE);
		Log.d("LinkedInJobs", "Job found: " + job.toString());

		// With no "Logo" argument, the default logo drawable is set as the background instead of
		// loading an image.
		if (logoUrl != null) {
			logoView.setTag(logoUrl);
			imageLoader.display(logoUrl, logoView, new JobDetailsSizeProvider(
					this));
		} else {
			logoView.setBackgroundResource(DrawableIds.default_logo);
		}
		// The job's position, company, posting timestamp, job type, experience level, function
		// list and industry list are all dereferenced without null checks, so the loaded job must
		// carry each of them.
		titleView.setText(job.getPosition().getTitle());
		companyView.setText(job.getCompany().getName());
		locationView.setText(job.getLocationDescription());
		descriptionView.setText(Html.fromHtml(job.getDescription()));

		// A missing skills text hides both the text and its header. Present text is parsed as
		// HTML, and its web, email, phone and map references become links.
		if (job.getSkillsAndExperience() == null) {
			skillsView.setVisibility(View.GONE);
			rootView.findViewById(ViewIds.skills_header).setVisibility(View.GONE);
		} else {
			skillsView.setText(Html.fromHtml(job
					.getSkillsAndExperience()));
			Linkify.addLinks(skillsView, Linkify.ALL);
		}

		// Company details are optional: a null company or a null description hides the section and
		// its header.
		if ((company != null) && (company.getDescription() != null)) {
			companyDescriptionView.setText(company.getDescription());
		} else {
			companyDescriptionView.setVisibility(View.GONE);
			rootView.findViewById(ViewIds.company_description_header).setVisibility(View.GONE);
		}

		Time posted = new Time();
		// The timestamp is taken as milliseconds since the epoch; multiplying by 1 leaves it
		// unchanged. The pattern prints the full month name, the day of the month and the
		// four-digit year.
		posted.set(job.getPostingTimestamp().longValue() * 1l);
		postedView.setText(posted.format("%B %e, %Y"));

		// Only the name is checked, so a job type with no name hides its row while the type object
		// itself must exist.
		if (job.getPosition().getJobType().getName() == null) {
			rootView.findViewById(ViewIds.job_type_row).setVisibility(View.GONE);
		} else {
			jobTypeView
					.setText(job.getPosition().getJobType().getName());
		}

		if (job.getPosition().getExperienceLevel()
				.getName() == null) {
			rootView.findViewById(ViewIds.experience_row).setVisibility(View.GONE);
		} else {
			experienceView.setText(job.getPosition()
					.getExperienceLevel().getName());
		}

		List<JobFunction> functionList = job.getPosition()
				.getJobFunctions().getJobFunctionList();
		// Names are joined with ", ". For Sales and Marketing, i=0 appends Sales and i=1 appends
		// ", " then Marketing, giving "Sales, Marketing". An empty list hides the row.
		if (functionList.isEmpty()) {
			rootView.findViewById(ViewIds.functions_row).setVisibility(View.GONE);
		} else {
			StringBuilder functionText = new StringBuilder();
			for (int i = 0; i < functionList.size(); i++) {
				if (i > 0) {
					functionText.append(", ");
				}
				functionText.append(functionList.get(i).getName());
			}

			functionsView.setText(functionText.toString());
		}

		List<Industry> industryList = job.getPosition()
				.getIndustries().getIndustryList();
		// Built the same way as the functions; a single industry gives just its name with no
		// separator.
		if (industryList.isEmpty()) {
			rootView.findViewById(ViewIds.industries_row).setVisibility(View.GONE);
		} else {
			StringBuilder industryText = new StringBuilder();
			for (int i = 0; i < industryList.size(); i++) {
				if (i > 0) {
					industryText.append(", ");
				}
				industryText.append(industryList.get(i).getName());
			}

			industriesView.setText(industryText.toString());
		}

		jobIdView.setText(job.getId());

		// Applied last so the button matches the bookmarked flag at the moment of display.
		updateBookmarkButton(bookmarked);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(LayoutIds.job_details_fragment, container,
				false);
		
		

		jobId = getArguments().getString("JobId");
		// getString returns null for an absent key, which populateViews treats as no logo.
		logoUrl = getArguments().getString("Logo");

		bookmarkButton = (TextView) rootView.findViewById(ViewIds.bookmark_button);
		scrollView = (ScrollView) rootView.findViewById(ViewIds.scroll_view);
		scrollView.setVisibility(View.INVISIBLE);
		titleView = (TextView) rootView.findViewById(ViewIds.job_title);
		companyView = (TextView) rootView.findViewById(ViewIds.job_company);
		locationView = (TextView) rootView.findViewById(ViewIds.job_location);
		descriptionView = (TextView) rootView.findViewById(ViewIds.job_description);
		skillsView = (TextView) rootView.findViewById(ViewIds.job_skills);
		companyDescriptionView = (TextView) rootView.findViewById(ViewIds.company_description);
		postedView = (TextView) rootView.findViewById(ViewIds.job_posted);
		experienceView = (TextView) rootView.findViewById(ViewIds.job_experience);
		jobTypeView = (TextView) rootView.findViewById(ViewIds.job_type);
		functionsView = (TextView) rootView.findViewById(ViewIds.job_functions);
		industriesView = (TextView) rootView.findViewById(ViewIds.job_industries);
		jobIdView = (TextView) rootView.findViewById(ViewIds.job_id);
		logoView = (ImageView) rootView.findViewById(ViewIds.company_logo);
		context = this.getActivity();
		imageLoader = new ImageLoader(this.context);
		
		// All three tasks exist from creation, so onDestroy and onResume can query them without
		// null checks.
		jobLoadTask = new LoadJobTask(this, (byte) 0);
		bookmarksTask = new UnbookmarkJobTask(this, (byte) 0);
		logoTask = new BookmarkJobTask(this, (byte) 0);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each task that is still running is cancelled with interruption allowed.
		if (jobLoadTask.isRunning()) {
			jobLoadTask.cancel(true);
		}
		if (bookmarksTask.isRunning()) {
			bookmarksTask.cancel(true);
		}
		if (logoTask.isRunning()) {
			logoTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (apiClient != null) {
			// Unlike the other screens in this package, the job is reloaded on every resume while
			// a client exists, whether or not job is already set. The cancel-then-replace steps
			// below keep execute from running twice on one AsyncTask.
			setLoading(true);
			if (jobLoadTask.isRunning()) {
				jobLoadTask.cancel(true);
			}
			if (!jobLoadTask.isRunning()
					|| jobLoadTask.getStatus().equals(AsyncTask.Status.FINISHED)
					|| jobLoadTask.isCancelled()) {
				jobLoadTask = new LoadJobTask(this, (byte) 0);
			}
			jobLoadTask.execute();
		}
	}
}
