/*
 * Searches jobs with JobSearchTask, lists them through a JobAdapter and fetches the logos of the
 * companies in the results with CompanyLogoTask. search, submitSearch and clearSearch start server
 * searches, while filterJobs and clearFilter only narrow the current list through the adapter's
 * filter. On resume, jobs and resultMap decide between a new search and passing the stored map to
 * JobsHandler as message 1. Both tasks are created in onCreateView and cancelled in onDestroy if
 * they are running.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.code.linkedinapi.schema.Job;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Linkedin.adapters.JobAdapter;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class JobFragment extends BaseFragment {
	EditText searchBox;
	private ImageView searchButton;
	ListView listView;
	ImageView clearButton;
	HashMap<String, String> resultMap;
	List<Job> jobs;
	JobAdapter adapter;
	Parcelable listState;

	private JobSearchTask searchTask;
	CompanyLogoTask companyLogoTask;
	Handler handler = new JobsHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new JobItemClickListener(
			this);

	/**
	 * Joins all lines without line separators, so "a\nb" becomes "ab". It reads through a
	 * 1000-character buffer and closes both the reader and the stream even when reading throws.
	 */
	static String readStream(InputStream stream) throws IOException {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				stream), 1000);
		try {
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				builder.append(line);
			}
		} finally {
			reader.close();
			stream.close();
		}
		return builder.toString();
	}

	// Collects the company ids of the jobs and starts the logo lookup.
	void fetchCompanyLogos(List<Job> jobList) {
		// A set keeps each company id once, so three jobs at two companies give two ids. Jobs
		// whose company has no id are skipped.
		HashSet<String> companyIds = new HashSet<String>();
		for (Job job : jobList) {
			if (job.getCompany().getId() != null) {
				companyIds.add(job.getCompany().getId());
			}
		}
		// The same cancel-then-replace steps as in search, since an AsyncTask runs only once.
		if (companyLogoTask.isRunning()) {
			companyLogoTask.cancel(true);
		}
		if (!companyLogoTask.isRunning()
				|| companyLogoTask.getStatus().equals(AsyncTask.Status.FINISHED)
				|| companyLogoTask.isCancelled()) {
			companyLogoTask = new CompanyLogoTask(this, (byte) 0);
		}
		// The set is passed as the single varargs element of execute.
		companyLogoTask.execute(new HashSet[] { companyIds });
	}

	/**
	 * Hides the keyboard, removes any list filter and empties the box, then searches with the
	 * empty text. This runs the search task with no query argument.
	 */
	void clearSearch() {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (adapter != null) {
			adapter.getFilter().filter("");
		}
		clearButton.setVisibility(View.GONE);
		searchBox.setText("");
		search(searchBox.getText().toString());
	}

	final void search(String searchText) {
		setLoading(true);
		if (searchTask.isRunning()) {
			searchTask.cancel(true);
		}
		if (!searchTask.isRunning()
				|| searchTask.getStatus().equals(AsyncTask.Status.FINISHED)
				|| searchTask.isCancelled()) {
			searchTask = new JobSearchTask(this, (byte) 0);
		}

		// Empty or null text runs the task without parameters; otherwise the text is its only
		// parameter.
		if (TextUtils.isEmpty(searchText)) {
			searchTask.execute();
		} else {
			searchTask.execute(searchText);
		}

	}

	void clearFilter() {
		if (adapter != null) {
			adapter.getFilter().filter("");
			clearButton.setVisibility(View.GONE);
		}
	}

	protected final void filterJobs(final String constraint) {
		// A null adapter or an empty constraint leaves both the list and the clear button
		// unchanged.
		if ((adapter != null) && !TextUtils.isEmpty(constraint)) {
			adapter.getFilter().filter(constraint);
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	protected final void submitSearch() {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		// The clear button is shown for every submitted search, even an empty one.
		clearButton.setVisibility(View.VISIBLE);
		search(searchBox.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(LayoutIds.job_fragment,
				container, false);

		listView = (ListView) rootView.findViewById(ViewIds.job_list);
		searchBox = (EditText) rootView.findViewById(ViewIds.search_box);
		searchButton = (ImageView) rootView.findViewById(ViewIds.search_button);
		clearButton = (ImageView) rootView.findViewById(ViewIds.clear_button);
		AppUtils.updateListFocus(listView);
		searchBox.setCursorVisible(true);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
		searchBox
				.setOnEditorActionListener(new JobSearchEditorActionListener(
						this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
		searchButton.setOnClickListener(new JobSearchClickListener(this));
		clearButton.setOnClickListener(new RetryClickListener(this));
		searchTask = new JobSearchTask(this, (byte) 0);
		companyLogoTask = new CompanyLogoTask(this, (byte) 0);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setLoading(false);

		if (searchTask.isRunning()) {
			searchTask.cancel(true);
		}
		if (companyLogoTask.isRunning()) {
			companyLogoTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (apiClient != null) {
			// A new request is needed when jobs is null or empty, or when there is no logo map.
			// Box text goes through submitSearch, so the keyboard hides and the clear button
			// shows.
			if ((jobs == null) || !(jobs.size() > 0) || (resultMap == null)) {
				if (searchBox.getText().toString().isEmpty()) {
					search(searchBox.getText().toString());
				} else {
					submitSearch();
				}
			} else {
				// With cached results, the clear button appears only when the box holds text. The
				// stored map is sent as message 1 in a pooled Message instead of fetching again.
				if (searchBox.getText().toString().isEmpty()) {

				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
				Message logosReceived = Message.obtain();
				logosReceived.what = 1;
				logosReceived.obj = resultMap;
				handler.sendMessage(logosReceived);
			}
		}
	}
}
