/*
 * Dials the first phone number of a tapped emergency contact through ACTION_DIAL, which opens the
 * dialer with the number filled in, and records a tracking event under the contact's name.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talredex.Straxis.Directory.Model.Contact;

final class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final EmergencyDirectory directory;
    
    DirectoryItemClickListener( EmergencyDirectory directory ) {
        this.directory = directory;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View container, int position, long id) {
        // The header row's tag is null because EmergencyAdapter.getItem(0) returns null, so taps
        // on the header do nothing.
        if ( container.getTag() != null ) {
            try {
                final Contact contact = (Contact) container.getTag();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +  contact.getPhones().get(0).getNumber() ));
                this.directory.startActivityForResult( intent, 0 );
                this.directory.trackEvent( "Emergency", "Selected Emergency Number", contact.getName() );
            } catch(Exception e) {
                Toast.makeText( directory.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
