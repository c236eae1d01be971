/*
 * Shows a list of library contacts downloaded from the URL in the Url intent extra. The download
 * fills feedData with a page. populateContacts then parses that page's content with SAX into
 * contactsData and builds one item view per contact, with name, position, two links, joined phones
 * and joined emails. loadFeed runs from onReady and onResume: it renders at once when a page is
 * already held, and otherwise starts a download unless one is pending. onStatus clears the pending
 * task and renders, and onDestroy stops a task still running.
 */
package com.talredex.Straxis.Library.Activity;

import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Library.Model.Contact;
import com.talredex.Straxis.Library.parser.ContactParser;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.parser.StaticPageXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LibraryContact extends BaseFrameActivity
		implements StatusCallback {
	
	protected LinearLayout container; 
	/**
	 * Contacts parsed from the downloaded page; parsing is skipped while it already holds
	 * contacts, so resuming reuses them.
	 */
	ContactParser contactsData;
	private StaticPageXmlHandler feedData ;
	private DownloadTask feedTask;
	private String feedUrl;
	private String title;

	private View.OnClickListener contactClickListener = new ContactMapClickListener(this);
	
	
	private void loadFeed() {
		progressBar.setVisibility(View.VISIBLE);
		if(feedData == null || feedData.getPage() !=null)
		{
			populateContacts();
		}else if(feedTask == null){
	    		// A null feedTask means no download is pending, so a second loadFeed call before
	    		// onStatus starts no new task.
	    		feedTask = new DownloadTask(this, "LibraryContactFeed", null, feedUrl, feedData, false, this);
	    		Log.d("ContactFeed",feedUrl);
	    		feedTask.start();
			}
    	}
	
	private void populateContacts() {
		container.removeAllViews();
		
		// Sizes in dp are converted to pixels and truncated: at a display density of 1.5, 10dp
		// becomes 15px and 30dp becomes 45px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());	
		int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		container.setPadding(padding, 0, padding, 0);
		
		LayoutInflater inflater = LayoutInflater.from(this);
	
		// Parses only when no contacts are held yet. The page content is encoded with the platform
		// default charset before the parser reads it. On a parse failure dialog 0 is shown, and
		// the loop below still runs over whatever contactsData holds.
		if(contactsData != null && contactsData.getContacts().isEmpty())
		{
			try {
	    			SAXParserFactory spf = SAXParserFactory.newInstance();
	    			SAXParser sp = spf.newSAXParser();
	    			XMLReader xr = sp.getXMLReader();
	    			
	    			xr.setContentHandler(contactsData);
	        		InputSource fis = new InputSource(new ByteArrayInputStream(feedData.getPage().getContent().getBytes()));
	    			xr.parse(fis);
			} catch (Exception e) {
				Log.d("ParserError","Error in Parsing...."+e.toString());
				showDialog(0);
			}
		}
		
		
		
		for (Contact contact : contactsData.getContacts()) {
			View rH = inflater.inflate(LayoutIds.library_contact_item, null);

			TextView name = (TextView)rH.findViewById(ViewIds.contact_name);
			TextView position = (TextView)rH.findViewById(ViewIds.contact_position);
			
			TextView url1 = (TextView)rH.findViewById(ViewIds.contact_url1);
			TextView url2 = (TextView)rH.findViewById(ViewIds.contact_url2);
			TextView phone = (TextView)rH.findViewById(ViewIds.contact_phone);
			TextView email = (TextView)rH.findViewById(ViewIds.contact_email);
			
			AppUtils.setFocusableRecursive(frameActivity, name);
			AppUtils.setFocusableRecursive(frameActivity, position);
			AppUtils.setFocusableRecursive(frameActivity, url1);
			AppUtils.setFocusableRecursive(frameActivity, url2);
			AppUtils.setFocusableRecursive(frameActivity, phone);
			AppUtils.setFocusableRecursive(frameActivity, email);
			
			// The contact_field_background drawable is applied to phone and email only when
			// accessibility is off.
			if(!ApplicationController.checkAccessibilityEnabled())
			{
				phone.setBackgroundDrawable(getResources().getDrawable(ColorIds.contact_field_background));
				email.setBackgroundDrawable(getResources().getDrawable(ColorIds.contact_field_background));
			}

			name.setText(contact.getName());
			if(name.length()==0)
				name.setVisibility(View.GONE);
			
			position.setText(contact.getPosition());
			if(position.length()==0)
				position.setVisibility(View.GONE);
			
			url1.setText(contact.getUrl1());
			url1.setTag(contact);
			// url1 and url2 carry the contact as their tag. The map click listener is attached
			// only when both latitude and longitude are non-empty; otherwise the link text gets no
			// click listener.
			if(!contact.getLatitude().equals("") && !contact.getLongitude().equals(""))
				url1.setOnClickListener(contactClickListener);
			
			if(url1.length()==0)
				url1.setVisibility(View.GONE);
			
			url2.setText(contact.getUrl2());
			url2.setTag(contact);
			if(!contact.getLatitude().equals("") && !contact.getLongitude().equals(""))
				url2.setOnClickListener(contactClickListener);
			
			if(url2.length()==0)
				url2.setVisibility(View.GONE);
			
			// Numbers are joined with newlines and no trailing separator: numbers A and B give
			// A\nB, and no numbers give empty text, which hides the view below.
			StringBuilder phones = new StringBuilder();
			for (Contact.Phones p : contact.getPhones()) {
				if (phones.length() != 0) phones.append("\n");
				phones.append(p.getNumber());
			}
			phone.setText(phones);
			
         	// Phone numbers become tappable links only on devices with telephony.
         	if(AppUtils.hasTelephony(frameActivity))
         	{
         		Linkify.addLinks(phone, Linkify.PHONE_NUMBERS);
         	}
         	
			if(phone.length()==0)
				phone.setVisibility(View.GONE);
			
			StringBuilder emails = new StringBuilder();
			for (Contact.Emails e : contact.getEmails()) {
				if (emails.length() != 0) emails.append("\n");
				emails.append(e.getAddress());
			}
			
			email.setText(emails);
			
			if(email.length()==0)
				email.setVisibility(View.GONE);
			
			container.addView(rH);
			
			// A 20dp spacer follows each contact, and a single 30dp spacer from paddingBottom ends
			// the list.
			LinearLayout emptyLayout = new LinearLayout(this);
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

			emptyLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height));
			container.addView(emptyLayout);
		}
		
		LinearLayout emptyLayout = new LinearLayout(this);
		
		emptyLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, paddingBottom));
		container.addView(emptyLayout);
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public final void onStatus(int httpStatus) {
		// Cleared first so a later loadFeed can start a fresh download after either outcome.
		feedTask = null;
		if (httpStatus == 200) {
			// A 200 status with no page yields dialog 0, the same dialog used for parse failures.
			if(feedData != null && feedData.getPage() == null){
				progressBar.setVisibility(View.GONE);
				showDialog(0);
		     }
			else{
			   populateContacts();
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}
	
	
	@Override
	protected final void onReady() {
		loadFeed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.library_contact);
		
		title = getIntent().getStringExtra("Title");
		if(title==null)
			setTitleRes(StringIds.library_contact_title);
		else
			setTitleText(title);
		
		// Read without a null check, so the intent must carry extras with a Url string.
		feedUrl = getIntent().getExtras().getString("Url");
			
		contactsData = new ContactParser();
		feedData = new StaticPageXmlHandler();
		
		container = (LinearLayout) findViewById(ViewIds.contact_container);
		ImageView map = (ImageView) findViewById(ViewIds.contact_map);
		
		// On high-density devices the map drawable is replaced by the scaled version from
		// AppUtils.
		if(ApplicationController.isHighDensityDevice)
			map.setImageDrawable(AppUtils.scaleDrawable(frameActivity,map.getDrawable()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.feedTask != null)
			this.feedTask.stop();
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		loadFeed();
		
	}
}
