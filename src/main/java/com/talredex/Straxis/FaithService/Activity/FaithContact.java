/*
 * Downloads an XML page from the "Url" intent extra and shows every contact in it as a card with
 * name, position, address lines, phones, an image and email and phone buttons. onReady and
 * onResume call loadFeed, which either starts a DownloadTask that fills the StaticPageXmlHandler
 * or, once the page is present, goes straight to showContacts. onStatus receives the download
 * result. showContacts parses the page into the ContactParser only while it holds no contacts,
 * then rebuilds the whole list from those contacts.
 */
package com.talredex.Straxis.FaithService.Activity;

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

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Library.Model.Contact;
import com.talredex.Straxis.Library.Model.Contact.Phones;
import com.talredex.Straxis.Library.parser.ContactParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.parser.StaticPageXmlHandler;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 * <p>Faith Contacts will list out contacts data (Name, Contact, Email etc.,).
 * It loads contacts from Service and list it out. </p>
 * 
 *
 */
public class FaithContact extends BaseFrameActivity implements StatusCallback
{
	/**
	 * Holds the downloaded page; a null page means the download has not yet succeeded.
	 */
	private StaticPageXmlHandler feed;
	private DownloadTask loader;
	protected LinearLayout contactList;
	ContactParser contacts;
	private String url;
	private ImageLoader imageLoader;
	/**
	 * Attached to address lines only when the contact has both coordinates; the line's tag holds
	 * its Contact.
	 */
	private View.OnClickListener contactClickListener = new MapLinkListener(this);
	/**
	 * Passed to every imageLoader.display call for the contact thumbnails.
	 */
	private TargetSize imageCallback = new ContactListMetrics(this);
	
	private void loadFeed() 
	{
		progressBar.setVisibility(View.VISIBLE);
		// A page that is still null triggers a download; once the page exists, the contacts are
		// shown without downloading again.
		if(feed != null && feed.getPage() == null)
		{
		    // Any earlier task is stopped first, so that only one download reports to onStatus.
		    if(loader != null)
		        loader.stop();
		    loader = new DownloadTask(this, "FaithContactFeed", null, url, feed, false, this);
		    Log.d("ContactFeed", url);
            loader.start();
		} else {
			showContacts();
		}
	}
	
	private void showContacts()
	{
		// The old cards are removed first so that repeated onResume calls do not duplicate them.
		this.contactList.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Parsing happens only while the parser is empty, so later calls reuse the contacts
		// already parsed from the page.
		if(contacts != null && contacts.getContacts().isEmpty())
		{ 
			try {
			    SAXParserFactory spf = SAXParserFactory.newInstance();
			    SAXParser sp = spf.newSAXParser();
			    XMLReader xr = sp.getXMLReader();
			    try {
			        // External entities are turned off where the parser supports it; a parser that
			        // rejects these features is used unchanged.
			        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			    } catch (SAXException ignored) {
			        // the parser may not support these features
			    }
			    xr.setContentHandler(contacts);
			    // The page string is turned into bytes with the platform default charset. A parse
			    // error shows dialog 0, and the loop below still runs over whatever contacts were
			    // parsed.
			    xr.parse(new InputSource(new ByteArrayInputStream(feed.getPage().getContent().getBytes())));
			    
			} catch (Exception e) {
			    Log.d("ParserError", "Error in Parsing...."+e.toString());
			    showDialog(0);
			}
		}
		for (Contact contact : contacts.getContacts()) {
			View v = inflater.inflate(LayoutIds.faithContactItem, null);
		    TextView name = (TextView)v.findViewById(ViewIds.contactName);
		    TextView bio = (TextView)v.findViewById(ViewIds.contactBio);
            TextView link0 = (TextView)v.findViewById(ViewIds.contactAddress1);
            TextView link1 = (TextView)v.findViewById(ViewIds.contactAddress2);
            TextView link2 = (TextView)v.findViewById(ViewIds.contactAddress3);
		    TextView phone = (TextView)v.findViewById(ViewIds.contactPhones);
		    ImageView thumb = (ImageView)v.findViewById(ViewIds.contactImage);
		    name.setText(contact.getName());
			// Each empty text field is hidden, so a card shows only the fields the contact has.
			if(contact.getName().length() == 0) {	
				name.setVisibility(View.GONE);
			}
		    bio.setText(contact.getPosition());
		    if (bio.length() == 0) {
				bio.setVisibility(View.GONE);
			}
		    Log.e("LibraryContact", contact.getPosition());
		    link0.setText(contact.getUrl1());
		    link0.setTag(contact);
		    // An address line is clickable only when both latitude and longitude are non-empty
		    // strings.
		    if((!contact.getLatitude().equals("")) && (!contact.getLongitude().equals("")))
		    	link0.setOnClickListener(contactClickListener);
		    if (link0.length() == 0) {
				link0.setVisibility(View.GONE);	
			}
		    link1.setText(contact.getUrl2());
		    link1.setTag(contact);
		    if((!contact.getLatitude().equals("")) && (!contact.getLongitude().equals("")))
		    	link1.setOnClickListener(contactClickListener);
		    if (link1.length() == 0) {
				link1.setVisibility(View.GONE);
			}
		    // The third address line is made visible and filled only when it is non-null and
		    // non-empty.
		    if((contact.getAddress3() != null) && !contact.getAddress3().isEmpty())
		     {	
		    	link2.setVisibility(View.VISIBLE);
		    	link2.setText(contact.getAddress3());
		    	link2.setTag(contact);
		    	if((!contact.getLatitude().equals("")) && (!contact.getLongitude().equals("")))
		       		link2.setOnClickListener(contactClickListener);
		     }
		    // Numbers are joined with newlines; the numbers "111" and "222" give "111\n222".
		    StringBuilder ph = new StringBuilder();
		    for (Contact.Phones p : contact.getPhones()) {
				if (ph.length() != 0) {
					ph.append("\n");
				}
				ph.append(p.getNumber());
			}
		    phone.setText(ph);
		    // Phone numbers become tappable links only on devices with telephony.
		    if (AppUtils.hasTelephony(frameActivity)) {
				Linkify.addLinks(phone, Linkify.PHONE_NUMBERS);
			}
		    if (phone.length() == 0) {
				phone.setVisibility(View.GONE);
			}
		    // Only the first phone and the first email are used for the buttons; an empty list
		    // throws IndexOutOfBoundsException, which is caught, so the value stays null.
		    String ph1 = null;
			try {
				ph1 = contact.getPhones().get(0).getNumber();
			} catch (IndexOutOfBoundsException e) {}
		    
			String m1 = null;
			try {
				m1 = contact.getEmails().get(0).getAddress();
			} catch (IndexOutOfBoundsException e) {}
			String value = contact.getImageUrl();
			// An image is requested only when the URL is non-empty, with the URL stored as the
			// view's tag.
			if (value.length() > 0) {
				thumb.setTag(value);
				imageLoader.display(value, thumb, imageCallback);
			}
			AppUtils.setFocusableRecursive(frameActivity, bio);
			AppUtils.setFocusableRecursive(frameActivity, link0);
			AppUtils.setFocusableRecursive(frameActivity, link1);
			AppUtils.setFocusableRecursive(frameActivity, phone);
			TextView email = (TextView)v.findViewById(ViewIds.contactEmailButton);
			TextView phoneText = (TextView)v.findViewById(ViewIds.contactPhoneButton);
			AppUtils.setFocusableRecursive(frameActivity, email);
			AppUtils.setFocusableRecursive(frameActivity, phoneText);
						
		LinearLayout contact_info_icon_container = (LinearLayout)v.findViewById(ViewIds.contactIconContainer);
		View divider1 = v.findViewById(ViewIds.contactDivider1);
		View divider2 = v.findViewById(ViewIds.contactDivider2);
		// With neither email nor phone, the whole icon row is hidden. With just one, both dividers
		// and the missing button are hidden; with only an email, for example, phoneText is hidden.
		// With both, everything stays visible.
		if ((m1 == null || m1.equalsIgnoreCase("")) && (ph1 == null || ph1.equalsIgnoreCase(""))) {
			contact_info_icon_container.setVisibility(View.GONE);
		} else if ((m1 == null || m1.equalsIgnoreCase("")) || (ph1 == null || ph1.equalsIgnoreCase(""))) {
			divider1.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
			if ((m1 == null || m1.equalsIgnoreCase(""))) {
				email.setVisibility(View.GONE);
			} else {
				phoneText.setVisibility(View.GONE);
			}
		}  
		// A click listener is set only on a button whose value is present.
		if (m1 != null && !m1.equalsIgnoreCase("")) {
	    	email.setOnClickListener(new EmailListener(this, m1));
		}
		if (ph1 != null && !ph1.equalsIgnoreCase("")) {
			phoneText.setOnClickListener(new PhoneCallListener(this, ph1));
		}
		contactList.addView(v);
		LinearLayout vertSpace=new LinearLayout(this);
		// Each card is followed by a 20 dp spacer; at display density 2.0 that is 40 px.
		vertSpace.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		        20,getResources().getDisplayMetrics())));
		contactList.addView(vertSpace);
		}
		// The progress bar is hidden only after every card has been added.
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onStatus(int code) {
		int responseCode = code;
		if(responseCode == 200)
		{
			// A 200 response that still left no page shows dialog 0; any other code shows dialog
			// 1.
			if(feed != null && feed.getPage() == null)
			{
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			}
			else
			{
				showContacts();
			}
		}
		else
		{   progressBar.setVisibility(View.GONE);
    	    showDialog(1);
		}
	}
	
    @Override
    protected final void onReady() 
	{
		loadFeed();
	}
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    inflateContent(LayoutIds.faithContact);
    String title = getIntent().getStringExtra("Title");
    if(title == null)
		setTitleRes(StringIds.faithContact);
	else
		setTitleText(title);
	// The caller must pass the feed address under "Url".
	url = getIntent().getExtras().getString("Url");
	// The parser, the page holder and the image loader are created here, before onReady or
	// onResume can call loadFeed.
	contacts = new ContactParser();
    feed = new StaticPageXmlHandler();
    contactList =(LinearLayout)findViewById(ViewIds.contactList);
    imageLoader = new ImageLoader(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
    	// A running download is stopped so that it does not call back into a destroyed screen.
    	if(loader != null)
				loader.stop();
	}
	
    @Override
	protected  void onResume(){
		super.onResume();
		loadFeed();
	}

}
