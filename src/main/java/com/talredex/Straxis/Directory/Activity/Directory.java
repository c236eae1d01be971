/*
 * Activity that shows a sorted contact list with section headers and lets the user search it.
 * reload downloads the full list into a fresh ContactHandler, and the DownloadTask reports back to
 * onStatus. searchContacts downloads server results into another fresh handler and reports to
 * SearchResultListener; both successful paths end in showResults, which sorts the list, computes
 * headers and installs a new ContactListAdapter. The package's listener classes read and write the
 * package-private fields and views directly. In inline mode, searching filters the loaded adapter
 * locally instead of querying the server.
 */
package com.talredex.Straxis.Directory.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.Directory.data.ContactHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Directory extends BaseFrameActivity implements StatusCallback {
	ListView listView;
	Button clearButton;
	
	TextView emptyView;
	ContactListAdapter adapter;
	EditText searchBox;
	private ImageView searchButton;
	/**
	 * Scroll state captured when a contact is opened; showResults applies it again if it is set.
	 */
	Parcelable listState; 
	
	/**
	 * True from searchContacts until reload or ClearSearchListener clears it. onStatus re-enables
	 * clearButton only while it is set.
	 */
	boolean searching;
	/**
	 * Set in onCreate from the inlineSearch resource or the beta flag. Embedded mode overrides it,
	 * and the listeners then fall back to server search.
	 */
	boolean inlineSearch;
	
	private DownloadTask loader;
	
	private LinkedHashMap<Integer, Character> sectionIndex = new LinkedHashMap<Integer, Character>();
	ContactHandler contacts = new ContactHandler();
	
	/**
	 * Monitor held by computeSections while it walks the list; showResults sorts under the list's
	 * own monitor instead.
	 */
	final Object lock = new Object();
	
	private boolean usernameAuth = false;
	private String username = null;
	private String password = null;
	private String tagName = null;
	
	private String moduleId;
	
	boolean embedded = false;
	/**
	 * Forces reload to fetch again even when contacts are already loaded; reload resets it to
	 * false.
	 */
	boolean needsReload = false;
	
	// Maps list positions (offset by the headers already inserted) to the section letter starting there
	int computeSections(List<Contact> list, LinkedHashMap<Integer, Character> sections) {
		// Adding a contact's first letter only when it sorts above the last one used gives one
		// header per letter.
		sections.clear();
		// '@' sits just below 'A', so A and later characters start sections. Names starting with
		// digits or punctuation at or below '@' never get a header. The method assumes first
		// letters rise in order, which showResults ensures by sorting first.
		char used = '@';
		int sectionCount = 0, i = 0;
				
		synchronized(lock) {
			for (Contact contact : list) {
				// Empty names are skipped and get no header, but they still advance i.
				if (contact.getName().length() > 0 && contact.getName().toUpperCase().charAt(0) > used) {
					// For Adam, Alice, Bob: Adam at i=0 puts 0→'A' and makes sectionCount 1; Bob
					// at i=2 then puts 2+1=3→'B', the row after Alice once the 'A' header is
					// counted.
					sections.put(i + sectionCount, contact.getName().toUpperCase().charAt(0));
					sectionCount++;
					used = contact.getName().toUpperCase().charAt(0);
				}
				i++;
			}
		}
		return sectionCount;
	}
	
	/**
	 * Always sends the search text as q. It adds mid when a module id was given, and adds username
	 * (plus tag when set) only under username auth with a known user.
	 */
	private String buildSearchUrl(String search) {
		BasicNameValuePair param = new BasicNameValuePair("q", search);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		params.add(param);
		
		if (moduleId != null)
			params.add(new BasicNameValuePair("mid", moduleId));
		
		if (usernameAuth && username != null) {
			params.add(new BasicNameValuePair("username", username));
			if (tagName != null)
				params.add(new BasicNameValuePair("tag", tagName));
		}
		
		return AppUtils.buildFeedUrlWithParams(this, R.string.directoryUrl, params);
	}
	
	private StatusCallback searchListener = new SearchResultListener(this);
	
	/**
	 * Fetches only when nothing is loaded yet or needsReload is set. Otherwise it returns and
	 * leaves the current list and adapter untouched.
	 */
	final void reload() {
		if (contacts.getContacts() == null || contacts.getContacts().isEmpty() || needsReload) {
			needsReload = false;
			
			listView.setVisibility(View.INVISIBLE);
			emptyView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			// A new handler for the DownloadTask to fill; onStatus reads it once the task reports.
			contacts = new ContactHandler();
			searching = false;
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
			
			// Becomes "Directory_null" when no module id was given, since Java concatenates a null
			// as the text null.
			String uniqueName = "Directory_" + moduleId;
			
			BasicNameValuePair param;
			String url;
			// Username auth sends username, plus tag and mid when present. Without it, mid alone
			// is sent when a module id exists, and otherwise the bare feed URL is used.
			if (usernameAuth && username != null) {
				param = new BasicNameValuePair("username", username);
				
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				
				params.add(param);
				
				if (tagName != null) {	
					params.add(new BasicNameValuePair("tag", tagName));
				}
				
				if (moduleId != null)
					params.add(new BasicNameValuePair("mid", moduleId));
				
				url = AppUtils.buildFeedUrlWithParams(this, R.string.directoryUrl, params);
			} else if (moduleId != null) {
				param = new BasicNameValuePair("mid", moduleId);
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(param);
				url = AppUtils.buildFeedUrlWithParams(this, R.string.directoryUrl, params);
			} else {
				url = AppUtils.buildFeedUrl(this, R.string.directoryUrl);
			}
				
			
			// Any earlier task is stopped before the field is replaced by the new one.
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(this, uniqueName, null, url, contacts, false, this);
			loader.enableGzip();
			loader.start();
		}
	}
	
	final void showResults() {
		clearButton.setEnabled(true);
		
		progressBar.setVisibility(View.GONE);
		List<Contact> list = contacts.getContacts();
		// Sorting happens in place on the handler's list, which the new adapter then shares.
		synchronized(list) {
			Collections.sort(list);
		}
		sectionIndex.clear();
		int sectionCount = computeSections(list, sectionIndex);

		Log.d("Directory", "SectionCount " + sectionCount + " " + list.size() + " " + getCallingPackage());
		
		// A new adapter is built each time, so local filter text applied to the previous adapter
		// does not carry over.
		adapter = new ContactListAdapter(this, list, sectionIndex);
		
		if (listState != null)
			listView.onRestoreInstanceState(listState); 
				
		if (listView != null) {
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ContactItemClickListener(this));
			listView.setVisibility(View.VISIBLE);
			listView.requestFocus();
		}
				
		progressBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onStatus(int status) {
		switch (status) {
		case 200:
			if (contacts.getContacts().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {
				if (searching) {
					clearButton.setEnabled(true);
				}
				showResults();
			}
			break;
		default:
			showDialog(1);
			break;
		}
	}

	protected final void filterContacts(String filter) {
		// Local filtering only. Empty text or a missing adapter does nothing, so resetting the
		// filter is left to ClearSearchListener.
		if (adapter != null && !TextUtils.isEmpty(filter)) {
			adapter.getFilter().filter(filter);
			clearButton.setVisibility(View.VISIBLE);
		}
	}
	
	final void searchContacts(String filter) {
		// clearButton stays disabled until onStatus or SearchResultListener enables it again after
		// the response.
		searching = true;
		clearButton.setEnabled(false);
		
		contacts = new ContactHandler();
		emptyView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		params.add(new BasicNameValuePair("user", username));
		params.add(new BasicNameValuePair("password", password));
		
		// Embedded username-auth mode sends the user and password parameters by POST under a
		// per-user task name. Other modes use the constructor form without those parameters.
		if (usernameAuth && embedded)
			loader = new DownloadTask(this, "Directory_" + moduleId + "_" + username, buildSearchUrl(filter), params, "POST", contacts, true, searchListener);
		else 
			loader = new DownloadTask(this, "Directory_" + moduleId, null, buildSearchUrl(filter), contacts, true, searchListener);
		
		loader.enableGzip();
		loader.disableKeepFile();
		loader.start();
	}
		
	@Override
	protected final void onReady() {
		reload();
	}
	
	@Override
	protected void onBackButtonPressed(View button) {
		// Finishes with RESULT_OK so the launching activity receives a success result.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.directory);
				
		listView = (ListView)findViewById(R.id.directory_list);
		clearButton = (Button)findViewById(R.id.directory_searchButton);
		clearButton.setOnClickListener(new ClearSearchListener(this));
		
		// With accessibility on, focus is chained between the back button and the list, and the
		// inline search view is hidden.
		if (ApplicationController.checkAccessibilityEnabled()) {
			listView.setNextFocusLeftId(R.id.titleBackButton);
	    	linkFocusLeftUp(listView, R.id.directory_list);
	    	
	    	leftIcon.setNextFocusRightId(R.id.directory_list);
			findViewById(R.id.directory_inlineSearch).setVisibility(View.GONE);
	    	
	    }
		
		AppUtils.updateListFocus(listView);
		listView.setTextFilterEnabled(true);
		
		searchBox = (EditText)findViewById(R.id.directory_searchbox);
		searchBox.setOnClickListener(new SearchFilterClickListener(this));
		searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
		searchBox.setCursorVisible(true);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this, (byte)0));
		
		progressBar.setVisibility(View.GONE);
		
		emptyView = (TextView)findViewById(R.id.directoryEmptyView);
		
		searchButton = (ImageView)findViewById(R.id.directory_searchIcon);
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		String title = getIntent().getStringExtra("Title");
		if (title == null) {
			title = getResources().getString(R.string.directoryTitle);
		}
		
		setTitleText(title);
		titleView.setContentDescription(title);
		
		// The resource comparison ignores case, so "TRUE" also turns inline search on.
		if (getResources().getString(R.string.inlineSearch).equalsIgnoreCase("true") || ApplicationController.flagBeta == true) {
			inlineSearch = true;
		}
		
		// Requires the launching intent to carry extras; any of the three keys that is missing
		// reads as null.
		username = getIntent().getExtras().getString("username");
		password = getIntent().getExtras().getString("password");
		tagName = getIntent().getExtras().getString("tagname");
		
		// -1 means no module id. moduleId then stays null, which leaves mid out of every URL.
		int moduleIdTemp = getIntent().getIntExtra("ModuleID", -1);
		if (moduleIdTemp != -1)
			moduleId = String.valueOf(moduleIdTemp);
		
		usernameAuth = getResources().getBoolean(R.bool.directory_usernameAuth);
		embedded = getResources().getBoolean(R.bool.directory_embed);		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
				
		clearButton.setEnabled(true);
		// Inline or accessibility mode loads the full list straight away. Otherwise the keyboard
		// is shown and the search box focused, waiting for a server search.
		if (inlineSearch || ApplicationController.checkAccessibilityEnabled()) {
		
			reload();
		} else {
				
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			searchBox.requestFocus();
		}
		
	}
}
