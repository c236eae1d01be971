/*
 * Lists classmates and lets the user search them. onCreateView wires the search box, search
 * button, clear button and a text watcher, and creates a PeopleSearchTask. onResume either
 * re-posts loaded results through the handler as message 0, or starts a load. loadPeople turns on
 * the loading indicator, disables the search box and runs the search task. search filters the
 * adapter's current rows, resetFilter removes that filter, and clearSearch empties the box and
 * reloads.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.code.linkedinapi.schema.People;
import com.google.code.linkedinapi.schema.Person;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Social.Linkedin.adapters.PersonAdapter;

import java.util.List;

/**
 * Lists and searches classmates.
 * 
 */
public class ClassmatesFragment extends BaseFragment {

	// Views
	private PeopleSearchTask			loadTask;
	PersonAdapter						adapter;
	ListView							listView;
	EditText							searchBox;
	private ImageView					searchButton;
	ImageView							clearButton;

	// Data
	People								peopleResponse;
	Parcelable							listState;
	String								savedQuery;
	String								currentQuery;
	List<Person>						people;

	/**
	 * Built at construction time, with a reference to this fragment; onResume sends it message 0
	 * to show rows that are already loaded.
	 */
	Handler								handler		= new SearchResultHandler(this);

	/**
	 * Hides the keyboard, clears the search box and reloads the list.
	 */
	static void clearSearch(ClassmatesFragment fragment) {
		((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(fragment.searchBox.getWindowToken(), 0);
		// The clear button hides before the box is emptied and the full list reloads.
		fragment.clearButton.setVisibility(View.GONE);
		fragment.searchBox.setText("");
		fragment.loadPeople();
	}

	/**
	 * Removes the current filter from the list.
	 */
	static void resetFilter(ClassmatesFragment fragment) {
		if (fragment.adapter != null) {
			// Filtering with an empty string removes the filter; nothing happens before an adapter
			// exists.
			fragment.adapter.getFilter().filter("");
			fragment.currentQuery = "";
			fragment.clearButton.setVisibility(View.GONE);
		}
	}

	final void onSubmitSearch() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		// Every submitted search shows the clear button.
		clearButton.setVisibility(View.VISIBLE);
		loadPeople();
	}

	final void loadPeople() {
		setLoading(true);
		// The search box stays disabled until something outside this method enables it again.
		searchBox.setEnabled(false);
		// An AsyncTask runs only once, so a new task replaces one that was already started,
		// after the earlier one is cancelled.
		if (!loadTask.getStatus().equals(AsyncTask.Status.PENDING)) {
			loadTask.cancel(true);
			loadTask = new PeopleSearchTask(this);
		}
		loadTask.execute();
	}

	/**
	 * 
	 * @param query: The search query.
	 */
	protected final void search(String query) {
		// A null or empty query is ignored, so a filter is removed through resetFilter, not
		// through search("").
		if (adapter != null && !TextUtils.isEmpty(query)) {
			currentQuery = query;
			adapter.getFilter().filter(query);
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View myFragmentView = inflater.inflate(LayoutIds.classmates, container, false);

		listView = (ListView) myFragmentView.findViewById(ViewIds.people_list);
		searchBox = (EditText) myFragmentView.findViewById(ViewIds.search_box);
		searchButton = (ImageView) myFragmentView.findViewById(ViewIds.search_button);
		clearButton = (ImageView) myFragmentView.findViewById(ViewIds.clear_button);
		AppUtils.updateListFocus(listView);

		// setup word search edit text-->
		searchBox.setCursorVisible(true);
		// The keyboard's action key shows "search", and the editor-action listener handles it.
		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
		searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));

		searchButton.setOnClickListener(new SearchClickListener(this));
		searchBox.addTextChangedListener(new ClassmatesSearchTextWatcher(this));
		clearButton.setOnClickListener(new ClassmatesButtonListener(this));

		// loadPeople and onDestroy expect this task to exist, so both need onCreateView to have
		// run.
		loadTask = new PeopleSearchTask(this);
		return myFragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask.isRunning())
			loadTask.cancel(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (apiClient != null) {
			// Loaded people are redrawn through the handler without a new request. The clear
			// button reappears if the box still holds text.
			if (people != null && people.size() > 0) {
				if (!searchBox.getText().toString().isEmpty()) {
					clearButton.setVisibility(View.VISIBLE);
				}
				handler.sendEmptyMessage(0);
			} else {
				// An empty box triggers a plain load. Otherwise onSubmitSearch also hides the
				// keyboard and shows the clear button before loading.
				if (searchBox.getText().toString().isEmpty()) {
					loadPeople();
				} else {
					onSubmitSearch();
				}
			}
		}
	}
}
