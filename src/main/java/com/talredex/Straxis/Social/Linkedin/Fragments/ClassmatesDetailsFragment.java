/*
 * Shows one person's profile together with their connections. onCreateView reads the person id,
 * name, user id, a standard-profile access URL and its headers from the arguments into
 * profileRequest. It also creates the ImageLoader and a ProfileLoadTask. onResume starts that task
 * when apiClient is set. showProfile fills the views from person, connections and pictureUrls,
 * which loadPictureUrls builds as a list parallel to connections. The static helpers take the
 * fragment as an argument and work through its package-visible fields, as do the handler,
 * listeners and task, which are all constructed with this fragment.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.xpp.ApiStandardProfileRequestImpl;
import com.google.code.linkedinapi.schema.xpp.HttpHeaderImpl;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Details about a given person.
 * 
 */
public class ClassmatesDetailsFragment extends BaseFragment {

	// Views
	private ProfileLoadTask					profileTask;
	Context									context;					// The current app context.
	View rootView;
	ScrollView								scrollView;					// Root layout for the displayed view.
	private TextView						messageButton;
	LayoutInflater							inflater;
	AlertDialog								dialog;
	ImageLoader								imageLoader;

	/**
	 * Built at construction time, with a reference to this fragment.
	 */
	Handler									handler						= new ClassmatesDetailsHandler(this);

	// Data
	Person									person;						// The person being viewed.
	String									personId;					// The person's id.
	private String							personName;					// The person's name.
	String									userId;						// The current API user's id.
	/**
	 * Carries the access URL and the headers copied from the "PersonAccessHeaders" bundle.
	 */
	private ApiStandardProfileRequestImpl	profileRequest;				// Request for the person's standard
																		// profile.
	private String							accessUrl;
	List<Person>							connections;
	/**
	 * Holds one entry per connection, in the same order; "default" marks a person without a usable
	 * picture.
	 */
	ArrayList<String>						pictureUrls;

	/**
	 * Looks up the picture url of each person; "default" where there is none.
	 */
	static ArrayList<String> loadPictureUrls(ClassmatesDetailsFragment fragment, List<Person> people) {
		// Each profile lookup asks only for the id and picture URL.
		HashSet<ProfileField> fields = new HashSet<ProfileField>();
		Collections.addAll(fields, new ProfileField[] { ProfileField.ID, ProfileField.PICTURE_URL });
		ArrayList<String> urls = new ArrayList<String>();
		urls.clear();
		for (Person listed : people) {
			// A null id or "private" (in any case) skips the lookup but still adds "default", so
			// the list stays index-aligned with people.
			if (listed.getId() != null && !listed.getId().equalsIgnoreCase("private")) {
				// This is one separate API request for each person with a usable id.
				Person profile = fragment.apiClient.getProfileById(listed.getId(), fields);
				// URLs of two characters or fewer are treated as missing.
				if (profile.getPictureUrl() != null && profile.getPictureUrl().length() > 2) {
					urls.add(profile.getPictureUrl());
					continue;
				}
				urls.add("default");
				continue;
			}
			urls.add("default");
		}
		return urls;
	}

	/**
	 * Fills the views with the loaded person and connections.
	 */
	static void showProfile(ClassmatesDetailsFragment fragment) {
		// For the main picture, a null URL falls back to the default avatar.
		ImageView pictureView = (ImageView) fragment.rootView.findViewById(ViewIds.profile_picture);
		if (fragment.person.getPictureUrl() != null) {
			pictureView.setTag(fragment.person.getPictureUrl());
			fragment.imageLoader.display(fragment.person.getPictureUrl(), pictureView,
					new ClassmatesItemSizeSpec(fragment));
		} else {
			pictureView.setBackgroundResource(DrawableIds.default_avatar);
		}
		((TextView) fragment.rootView.findViewById(ViewIds.profile_name))
				.setText(fragment.person.getFirstName() + " " + fragment.person.getLastName());
		((TextView) fragment.rootView.findViewById(ViewIds.profile_headline)).setText(fragment.person.getHeadline());
		((TextView) fragment.rootView.findViewById(ViewIds.profile_location))
				.setText(fragment.person.getLocation().getName());
		((TextView) fragment.rootView.findViewById(ViewIds.profile_industry)).setText(fragment.person.getIndustry());
		TextView connectionsTitle = (TextView) fragment.rootView.findViewById(ViewIds.connections_title);
		View connectionsDivider = fragment.rootView.findViewById(ViewIds.connections_divider);
		LinearLayout connectionsLayout = (LinearLayout) fragment.rootView.findViewById(ViewIds.connections_list);
		// Connection rows are rebuilt only for a non-empty list. removeAllViews stops rows from
		// being duplicated when the profile is shown again. The title and divider become visible
		// only in this case.
		if (fragment.connections != null && fragment.connections.size() > 0) {
			connectionsLayout.removeAllViews();
			int index = 0;
			for (Person connection : fragment.connections) {
				View itemView = fragment.inflater.inflate(LayoutIds.connection_item, null);
				TextView nameView = (TextView) itemView.findViewById(ViewIds.connection_name);
				ImageView connectionPicture = (ImageView) itemView.findViewById(ViewIds.connection_picture);
				nameView.setText(connection.getFirstName() + " " + connection.getLastName());
				// pictureUrls must have at least as many entries as connections, because it is
				// read by the same running index.
				String pictureUrl = fragment.pictureUrls.get(index);
				index++;
				if (pictureUrl != null && !pictureUrl.equals("default")) {
					connectionPicture.setTag(pictureUrl);
					fragment.imageLoader.display(pictureUrl, connectionPicture, null);
				} else {
					connectionPicture.setBackgroundResource(DrawableIds.default_avatar);
				}
				// Each row's tag holds the connection's id.
				itemView.setTag(connection.getId());
				connectionsLayout.addView(itemView);
			}
			connectionsTitle.setVisibility(View.VISIBLE);
			connectionsDivider.setVisibility(View.VISIBLE);
		}
		((TextView) fragment.rootView.findViewById(ViewIds.connections_count))
				.setText(fragment.person.getNumConnections() + " Connections");
		TextView summaryTitle = (TextView) fragment.rootView.findViewById(ViewIds.summary_title);
		TextView summaryText = (TextView) fragment.rootView.findViewById(ViewIds.summary_text);
		// The summary and its title appear only when the person has a summary.
		if (fragment.person.getSummary() != null) {
			summaryText.setText(fragment.person.getSummary());
			summaryText.setVisibility(View.VISIBLE);
			summaryTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates the message dialog.
	 */
	protected final AlertDialog createMessageDialog() {
		// The recipient label uses personName from the arguments. Send hands both edit fields to
		// SendMessageListener. Cancel and back-cancel each go to a dismiss listener bound to this
		// fragment.
		View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.send_message_dialog, null);
		EditText subjectEdit = (EditText) view.findViewById(ViewIds.message_subject);
		EditText messageEdit = (EditText) view.findViewById(ViewIds.message_body);
		TextView label = (TextView) view.findViewById(ViewIds.message_recipient);
		label.setText("To: " + personName);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("LinkedIn - Send Message");
		builder.setView(view);
		builder.setCancelable(true);
		builder.setPositiveButton("Send", new SendMessageListener(this, subjectEdit, messageEdit)).setNegativeButton(
				"Cancel", new DismissClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.setOnCancelListener(new DismissCancelListener(this));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(LayoutIds.classmates_details, container, false);
		// This activity inflater is the one showProfile uses for connection rows.
		this.inflater = getActivity().getLayoutInflater();
		personId = getArguments().getString("PersonId");
		personName = getArguments().getString("PersonName");
		userId = getArguments().getString("UserID");

		scrollView = (ScrollView) rootView.findViewById(ViewIds.profile_scroll);
		messageButton = (TextView) rootView.findViewById(ViewIds.send_message);
		messageButton.setOnClickListener(new ClassmatesDetailsClickListener(this));
		// The profile scroll view starts invisible.
		scrollView.setVisibility(View.INVISIBLE);

		accessUrl = getArguments().getString("PersonAccessUrl");
		Bundle accessData = getArguments().getBundle("PersonAccessHeaders");
		ApiHeaders headers = new ApiHeaders(this);
		// Each key in the headers bundle becomes one HTTP header whose value is that key's string.
		// The bundle must be present, or keySet() fails on null.
		for (String name : accessData.keySet()) {
			HttpHeaderImpl header = new HttpHeaderImpl();
			header.setName(name);
			header.setValue(accessData.getString(name));
			headers.addHeader(header);
		}
		profileRequest = new ApiStandardProfileRequestImpl();
		profileRequest.setUrl(accessUrl);
		profileRequest.setHeaders(headers);
		context = getActivity();
		imageLoader = new ImageLoader(context);
		// Created here so that onResume and onDestroy can always query it.
		profileTask = new ProfileLoadTask(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load still running when the fragment is destroyed is cancelled.
		if (profileTask.isRunning())
			profileTask.cancel(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without an API client, no load is started.
		if (apiClient != null) {
			setLoading(true);
			// An AsyncTask can execute only once. A running task is therefore cancelled, and a new
			// one is built whenever isRunning reports false, the task has finished, or it was
			// cancelled. This includes the unused task from onCreateView.
			if (profileTask.isRunning()) {
				profileTask.cancel(true);
			}
			if (!profileTask.isRunning() || profileTask.getStatus().equals(AsyncTask.Status.FINISHED)
					|| profileTask.isCancelled()) {
				profileTask = new ProfileLoadTask(this);
			}
			profileTask.execute();
		}

	}
}
