/*
 * Supplies the emergency contact list: one header row at position 0, then one row per contact.
 * Each contact row shows the name and a detail line built from the designation and first phone. It
 * also stores its Contact in the view tag for DirectoryItemClickListener. Focus on a row's content
 * drives ContactFocusListener, and the last row gets its own background and passes focus on
 * through the directory.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class EmergencyAdapter extends BaseAdapter {
    final EmergencyDirectory directory;
	Activity activity;
	/**
	 * Each contact must have at least one phone, since getView reads getPhones().get(0);
	 * EmergencyDirectory passes a list filtered that way.
	 */
	private List<Contact> contacts;

	EmergencyAdapter( EmergencyDirectory directory, Context context,
			List<Contact> contacts ) {
        this.directory = directory;
		this.contacts = contacts;
		this.activity = (Activity) context;
	}

	@Override
	public final int getCount() {
		// One extra slot for the header: three contacts give a count of 4.
		return contacts.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// Positions are shifted by one for the header: position 1 maps to contacts.get(0), and
		// position 3 maps to contacts.get(2).
		return ( position == 0 ) ? null : contacts.get(position - 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

    @Override
    public final int getItemViewType( int position ) {
        // Type 0 is the header and type 1 a contact row. Because getViewTypeCount returns 2, the
        // list only passes a recycled view back to the same type, so findViewById finds the
        // expected children.
        return ( position == 0 ) ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean isEnabled( int position ) {
        // The header is disabled, so it cannot be clicked or selected.
        return this.getItemViewType( position ) != 0 ? true : false;
    }
    
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        switch( this.getItemViewType( position ) ) {
            case 0:
                if ( convertView == null ) {
                    LayoutInflater inflater = (LayoutInflater) 
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate( LayoutIds.emergencyDirectoryHeader, null );
                }
            
                TextView header = (TextView) convertView.findViewById( ViewIds.directoryHeaderTitle );
                // Falls back to the fixed heading when the directory got no Title extra or an
                // empty one.
                if(directory.title!=null && !directory.title.equals(""))
                {
                	header.setText(directory.title);
                }
                else
                {
                header.setText( "Important Numbers" );
                }
                AppUtils.setFocusableRecursive( activity, header );
                // The header tag is null, which DirectoryItemClickListener uses to ignore header
                // taps.
                convertView.setTag(getItem(position));
                break;
            case 1:
            
                if (convertView == null) {
		            LayoutInflater inflater = (LayoutInflater) 
		                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate( LayoutIds.emergencyDirectoryItem, null);                    
                }
                convertView.setTag(getItem(position));
                
			    // The background is set on every call because a recycled view may have been the
			    // last row. With four rows, position 3 gets contactRowLast and positions 1 and 2
			    // get contactRow.
			    Drawable contactbg = activity.getResources().getDrawable(
			            position == getCount() - 1 ? DrawableIds.contactRowLast : DrawableIds.contactRow );
			    
			    convertView.setBackgroundDrawable( (ApplicationController.isHighDensityDevice ? AppUtils.scaleDrawable( activity, 
			            contactbg ) : contactbg ) );
			    if(position == getCount() - 1){
			        directory.setFocusFlowToBB(convertView);
			    }
			    
		
			    TextView name = (TextView) convertView.findViewById( ViewIds.contactName );
			    final Contact contact = (Contact) getItem(position);
			    name.setText( contact.getName() );
			    TextView designation = (TextView) convertView.findViewById( ViewIds.contactDetail );
			    ImageView phoneIcon = (ImageView)convertView.findViewById( ViewIds.contactPhoneIcon );
			    if ( ApplicationController.isHighDensityDevice ) {
			        phoneIcon.setBackgroundDrawable( AppUtils.getScaledDrawable( activity, DrawableIds.phoneIcon ) );
			    }
			    // The detail line is "designation - number" when a designation exists, e.g.
			    // "Campus Police - 555-0100". Otherwise it is the number and extension separated
			    // by a space, or just the number.
			    if(contact.getDesignation() != null && contact.getDesignation().length()>0) {
			        designation.setText( contact.getDesignation() + " - " + contact.getPhones().get(0).getNumber() );
			    } else if (contact.getPhones().get(0).getExtension() != null && contact.getPhones().get(0).getExtension().length()>0) {
			        designation.setText( contact.getPhones().get(0).getNumber() + " " + contact.getPhones().get(0).getExtension() );
			    } else {
			        designation.setText( contact.getPhones().get(0).getNumber() );
			    }
    
			    
			    RelativeLayout contactContent = (RelativeLayout) convertView.findViewById( ViewIds.contactContent );
    			RelativeLayout phoneContainer = (RelativeLayout) convertView.findViewById( ViewIds.contactPhoneContainer );
    			    
    			AppUtils.setFocusableRecursive( activity, contactContent );
    			contactContent.setOnFocusChangeListener( new ContactFocusListener(this, phoneContainer));
    			break;
        }
        // Both header and contact views go through the shared theme helper before being returned.
        return BaseActivity.applyThemeToView( activity,convertView );
	}

}
