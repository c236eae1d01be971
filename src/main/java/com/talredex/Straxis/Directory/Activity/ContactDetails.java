/*
 * Activity that shows one Contact passed in the launching Intent under the extra key "contact".
 * The screen has a header with the name and a title, department and location block, an optional
 * photo, tables of addresses, phones and emails, notes, and an add-contact action. onCreate drives
 * the whole screen after inflating the layout. Each fill method adds one themed row per entry with
 * dividers between rows, and hides its table when the list is empty. Rows and controls are made
 * focusable through AppUtils.setFocusableRecursive for directional navigation.
 */
package com.talredex.Straxis.Directory.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.Directory.saver.ContactSaver;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import java.util.ArrayList;

public class ContactDetails extends BaseFrameActivity {
	/**
	 * Read from the is_tablet boolean resource in onCreate. Map links on addresses are enabled
	 * only when it is true.
	 */
	private boolean isTablet = false;

	/**
	 * Saves through ContactSaver using this activity's content resolver, and shows a toast saying
	 * whether saveContact returned true.
	 */
	protected void addContact(final Contact contact) {
		boolean result = ContactSaver.getInstance().saveContact(getContentResolver(), contact);
		if(result) {
			Toast.makeText(getApplicationContext(), "Contact Added!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "Sorry! We are unable to add the contact", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shared layout params for every divider: full width and 1 pixel tall.
	 */
	TableLayout.LayoutParams dividerParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1);

	private View createDivider() {
		View v = new View(ContactDetails.this);
		v.setBackgroundResource(ColorIds.divider);
		return v;
	}
	
	/**
	 * linkMask picks what Linkify turns into links in the value, and 0 disables linking. The row
	 * is inflated without a parent and then passed through applyThemeToView; that method's return
	 * value is what callers add to the table.
	 */
	private View createRow(String title, String value,int linkMask) {
		View v = this.getLayoutInflater().inflate(LayoutIds.contact_detail_row,null);
		((TextView) v.findViewById(ViewIds.row_title)).setText(title);
		TextView tv = (TextView) v.findViewById(ViewIds.row_value);
		tv.setAutoLinkMask(linkMask);
		tv.setText(value);
		
		tv.setOnLongClickListener(new CopyLongClickListener(this,tv));
		AppUtils.setFocusableRecursive(this.frameActivity, tv);
		return BaseActivity.applyThemeToView(this.frameActivity, v);
	}

	private void fillEmails(View v, Contact contact) {
		TableLayout listLayout = (TableLayout) v.findViewById(ViewIds.email_table);
		if (contact.getEmails().isEmpty()) {
			listLayout.setVisibility(View.GONE);
		} else {
			// index counts the rows added so far, and a divider follows a row only while more rows
			// remain. Three emails give row, divider, row, divider, row; one email gives no
			// divider.
			int index = 0;
			for (Contact.Email email : contact.getEmails()) {
				listLayout.addView(createRow(email.getType(), email.getAddress(),Linkify.EMAIL_ADDRESSES));
				index+=1;
				if ((contact.getEmails().size() > 1) && (index < contact.getEmails().size())) {
					listLayout.addView(createDivider(),dividerParams);
				}
			}
		}
	}

	private void fillPhones(View v, Contact contact) {

		TableLayout listLayout = (TableLayout) v.findViewById(ViewIds.phone_table);
		if (contact.getPhones().isEmpty()) {
			listLayout.setVisibility(View.GONE);
		} else {
			int index = 0;
			for (Contact.Phone phone : contact.getPhones()) {
				// Non-digit characters are stripped only to count digits. Only a 10-digit result
				// replaces the displayed text; otherwise the number is shown as given.
				String phoneNo = phone.getNumber();
				
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < phoneNo.length(); i++){
					if(Character.isDigit(phoneNo.charAt(i))){
						sb.append(phoneNo.charAt(i));
					}
				}
				
				// ten-digit numbers are shown as (xxx)xxx-xxxx
				if(sb.length() == 10){
					// Each index allows for the characters already inserted. Digits 5551234567
					// become (5551234567, then (555)1234567, then (555)123-4567.
					sb.insert(0, '(');
					sb.insert(4, ')');
					sb.insert(8, '-');
				
					phoneNo = sb.toString();
				}
				
				// The extension is appended after a space only when it is non-empty.
				if ((!phone.getExtension().isEmpty()) && (phone.getExtension().length() > 0)) {
					phoneNo = phoneNo + " " + phone.getExtension();
				}
				// Phone numbers become links only when AppUtils.hasTelephony reports true.
				listLayout.addView(createRow(phone.getType(), phoneNo,AppUtils.hasTelephony(this.frameActivity) ? Linkify.PHONE_NUMBERS : 0));
				index+=1;
				if ((contact.getPhones().size() > 1) && (index < contact.getPhones().size())) {
					listLayout.addView(createDivider(),dividerParams);
				}
			}
		}

	}
	
	/**
	 * Adds a row for each of the contact's addresses, or hides the table when there are none.
	 */
	private void fillAddresses(View v, Contact contact) {
		TableLayout listLayout = (TableLayout) v.findViewById(ViewIds.address_table);
		if (contact.getAddresses().isEmpty()) {
			listLayout.setVisibility(View.GONE);
		} else {
			int index = 0;
			for (Contact.Address address : contact.getAddresses()) {

				StringBuilder sb = new StringBuilder();
				// Street lines are included only when non-empty, each ending in a newline. City,
				// state and zip always form the last line, separated by spaces even when some of
				// them are empty.
				if (address.getStreet().length() > 0) {
					sb.append(address.getStreet());
					sb.append("\n");
				}
				if (address.getStreet2().length() > 0) {
					sb.append(address.getStreet2());
					sb.append("\n");
				}
				sb.append(address.getCity() + " " + address.getState() + " " + address.getZip());

				listLayout.addView(createRow(address.getType(), sb.toString(),this.isTablet ? Linkify.MAP_ADDRESSES : 0));
				index+=1;
				if ((contact.getAddresses().size() > 1) && (index < contact.getAddresses().size())) {
					listLayout.addView(createDivider(), this.dividerParams);
									}
			}
		}
		// This runs even when the table has been hidden.
		AppUtils.setFocusableRecursive(this,listLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.contact_details);
		setTitleRes(StringIds.contact_details_title);
		this.isTablet = this.getResources().getBoolean(BoolIds.is_tablet);
		
		final Contact contact = this.getIntent().getParcelableExtra("contact");
		final View v = this.baseLayout;
		// With accessibility enabled, the header becomes focusable and is linked both ways with
		// the left icon, so directional focus moves between them.
		boolean arEnabled = ApplicationController.checkAccessibilityEnabled();
		if(arEnabled) {
			RelativeLayout header = (RelativeLayout) v.findViewById(ViewIds.contact_header);
			AppUtils.setFocusableRecursive(this.frameActivity, header);
			leftIcon.setNextFocusDownId(ViewIds.contact_header);
			leftIcon.setNextFocusRightId(ViewIds.contact_header);
			header.setNextFocusUpId(ViewIds.left_icon);
			header.setNextFocusLeftId(ViewIds.left_icon);
		}
		((TextView) v.findViewById(ViewIds.contact_name)).setText(contact.getName());

		// Only non-empty title, department and location values go into the info text, one per
		// line. If all three are empty, the text is empty.
		final ArrayList<String> al = new ArrayList<String>();
		if (!contact.getTitle().equals("")) {
			al.add(contact.getTitle());
		}
		if (!contact.getDepartment().equals("")) {
			al.add(contact.getDepartment());
		}
		if (!contact.getLocation().equals("")) {
			al.add(contact.getLocation());
		}
		((TextView) v.findViewById(ViewIds.contact_info)).setText(TextUtils.join("\n", al));
        
		((TextView) v.findViewById(ViewIds.contact_subtitle)).setVisibility(View.GONE);
		
		final ImageView iv = (ImageView) v.findViewById(ViewIds.contact_photo);
		// Only photo URLs longer than 10 characters are loaded; shorter ones leave the image view
		// untouched.
		if(contact.getPhotoUrl().length() > 10) {
			iv.setTag(contact.getPhotoUrl());
			final ImageLoader loader = new ImageLoader(this);
			loader.display(contact.getPhotoUrl(), iv,new ContactDetailsLayoutConfig(this));
		}
		
		fillAddresses(v,contact);
		fillPhones(v,contact);
		fillEmails(v,contact);
		
		final View v2 = v;
        LinearLayout flayout = (LinearLayout) findViewById(ViewIds.notes_layout);
       
 	    final String notes = contact.getNotes();
 	    // When notes are present they fill the text view; otherwise the whole notes layout is
 	    // hidden. The layout is made focusable in either case.
 	    if (notes.length() > 0) {
 			final TextView tv = (TextView) v2.findViewById(ViewIds.notes_text);
 			tv.setText(contact.getNotes());
 			AppUtils.setFocusableRecursive(this, tv);
 		} else {
 			flayout.setVisibility(View.GONE);
 		}
 	    AppUtils.setFocusableRecursive(this, flayout);
 	    TextView addContact = (TextView) findViewById(ViewIds.add_contact);
 	    addContact.setClickable(true);
 	    // ContactClickListener is given this activity and the contact shown on screen.
 	    addContact.setOnClickListener(new ContactClickListener(this, contact));
 	    AppUtils.setFocusableRecursive(this, addContact);
 	    AppUtils.setFocusableRecursive(this, titleView);
 	    
 	    addContact.setOnFocusChangeListener(new FocusStyleListener(this,addContact));
 	    linkFocusAll(addContact,ViewIds.add_contact);
 	}
}
