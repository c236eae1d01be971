/*
 * Handles a tap on a row of the people search results. It hides the keyboard and packs the tapped
 * Person's id, full name, standard profile request URL and headers into a Bundle, along with the
 * fragment's savedQuery as UserID. It then shows a new ClassmatesDetailsFragment with those
 * arguments. It reaches the list fragment through the search handler and stores the list's scroll
 * state there, so a later result load can restore it.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.google.code.linkedinapi.schema.Headers;
import com.google.code.linkedinapi.schema.HttpHeader;
import com.google.code.linkedinapi.schema.Person;

import java.util.Iterator;

final class ClassmatesItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultHandler handler;
	
	ClassmatesItemClickListener(SearchResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		InputMethodManager imm = (InputMethodManager) this.handler.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.handler.fragment.searchBox.getWindowToken(), 0);
		// Each row view is expected to carry its Person as its tag.
		Person person = (Person) view.getTag();
		Log.d("LinkedInClassmates", person.getApiStandardProfileRequest().getUrl());
		Bundle arguments = new Bundle();
		arguments.putString("PersonId", person.getId());
		arguments.putString("PersonName", person.getFirstName() + ' ' + person.getLastName());
		arguments.putString("UserID", this.handler.fragment.savedQuery);
		arguments.putString("PersonAccessUrl", person.getApiStandardProfileRequest().getUrl());
		Headers headers = person.getApiStandardProfileRequest().getHeaders();
		Bundle headerBundle = new Bundle();
		Iterator<HttpHeader> headerIterator = headers.getHttpHeaderList().iterator();
		
		// Each header becomes one string entry keyed by its name, so a repeated name keeps only
		// the last value.
		while (headerIterator.hasNext()) {
			HttpHeader header = headerIterator.next();
			headerBundle.putString(header.getName(), header.getValue());
		}
		
		arguments.putBundle("PersonAccessHeaders", headerBundle);
		ClassmatesDetailsFragment detailsFragment = new ClassmatesDetailsFragment();
		detailsFragment.setArguments(arguments);
		this.handler.fragment.replaceFragment(detailsFragment, this.getClass().getSimpleName());
		// SearchResultHandler reapplies this saved scroll position when it rebuilds the list.
		this.handler.fragment.listState = this.handler.fragment.listView.onSaveInstanceState();
	}
}
