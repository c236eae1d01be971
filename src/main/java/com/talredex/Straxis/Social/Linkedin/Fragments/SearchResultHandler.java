/*
 * Shows the people search results on the main thread. It ends the loading state, re-enables the
 * search box, and then either shows a toast when nobody was found or fills the list with a new
 * PersonAdapter. It also wires up row clicks.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talredex.Straxis.Social.Linkedin.adapters.PersonAdapter;

final class SearchResultHandler extends Handler {
  final ClassmatesFragment fragment;

  SearchResultHandler(ClassmatesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    this.fragment.setLoading(false);
    // Every message is handled the same way, whatever its what value; peopleResponse must already
    // be set by the search task.
    this.fragment.people = this.fragment.peopleResponse.getPersonList();
    this.fragment.searchBox.setEnabled(true);
    if (this.fragment.people.size() == 0) {
      // Both branches check for an activity first, so a fragment no longer attached to one shows
      // nothing.
      if (this.fragment.getActivity() != null) {
        Toast.makeText(this.fragment.getActivity(), "No people found", Toast.LENGTH_SHORT).show();
      }
    } else {
    	if(this.fragment.getActivity() != null) {
            this.fragment.adapter = new PersonAdapter(this.fragment.getActivity(), this.fragment.people);
            this.fragment.listView.setAdapter(this.fragment.adapter);
            this.fragment.listView.setOnItemClickListener(new ClassmatesItemClickListener(this));
            // A scroll position saved when a row was opened is reapplied, so the list returns to
            // where it was.
            if (this.fragment.listState != null) {
	          this.fragment.listView.onRestoreInstanceState(this.fragment.listState);
            }
    	}
    }
  }
}
