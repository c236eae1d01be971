/*
 * Loads the emergency contact directory and shows it in a list. loadContacts either reuses
 * contacts the ContactHandler already holds or starts a gzip-enabled DownloadTask that fills that
 * handler and reports back through onStatus. onStatus then binds an EmergencyAdapter over the
 * contacts that have phones. An empty result shows dialog 0, and any non-200 status shows dialog
 * 1.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.Directory.data.ContactHandler;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows emergency contacts that have a phone number. The download result comes back through
 * onStatus as the StatusCallback.
 */
public class EmergencyDirectory extends BaseFrameActivity implements StatusCallback  {

  private ListView contactList;

  private ContactHandler contactStore = new ContactHandler();


	/**
	 * Optional heading from the "Title" intent extra; EmergencyAdapter uses a fixed heading when
	 * it is null or empty.
	 */
	String title;
	private DownloadTask dataLoader;
	/**
	 * Keeps only the contacts that have at least one phone number.
	 */
	private static List<Contact> filterWithPhone( List<Contact> contacts ) {
		List<Contact> filteredList = new ArrayList<Contact>();
		for (Contact contact : contacts) {
			if ( !contact.getPhones().isEmpty() )
				filteredList.add( contact );
		}

		return filteredList;
	}

	private void loadContacts() {
		progressBar.setVisibility(View.VISIBLE);

		// Runs on both onReady and onResume, so contacts already parsed are shown again through
		// onStatus(SC_OK) without a new download.
		if (contactStore.getContacts() != null && !contactStore.getContacts().isEmpty()) {
			onStatus(HttpStatus.SC_OK);
		} else {
		
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair("mid", "26"));
			String feedUrl = AppUtils.buildFeedUrlWithParams(this, StringIds.emergencyDirectoryUrl, params);
			// Only one download runs at a time: any previous task is stopped before it is
			// replaced.
			if (dataLoader != null) {
				dataLoader.stop();
			}
			dataLoader = new DownloadTask(this, "EmergencyDirectory", null, feedUrl, contactStore, false, this);
			dataLoader.enableGzip();
			dataLoader.start();
		}
	}

	@Override
	public final void onStatus(int httpStatus) {
		if (httpStatus == HttpStatus.SC_OK) {
			// Emptiness is checked before filtering, so a result in which no contact has a phone
			// still binds an adapter holding only the header row.
			if (contactStore.getContacts().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			}else {
				contactList.setAdapter( new EmergencyAdapter(this, this,
						filterWithPhone(contactStore.getContacts())));
				contactList.setOnItemClickListener( new DirectoryItemClickListener(this) );
				progressBar.setVisibility(View.GONE);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}
 

	@Override
	protected final void onReady() {
		loadContacts();
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		inflateContent( LayoutIds.emergencyDirectory );

		this.setTitleRes(StringIds.emergencyDirectoryTitle);

		title = getIntent().getStringExtra("Title");
		this.contactList   = (ListView) findViewById( ViewIds.emergencyDirectoryList );
		AppUtils.updateListFocus(this.contactList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if ( dataLoader != null) {
			dataLoader.stop();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadContacts();
	}
	
}
