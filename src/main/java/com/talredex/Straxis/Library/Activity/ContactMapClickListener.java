/*
 * Opens the campus map in location mode for the contact whose view was clicked. The click compares
 * the view's tag against each contact in the activity's contact data. On a match, that contact's
 * latitude, longitude and name are passed as extras before CampusMap starts for a result.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Library.Model.Contact;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;

final class ContactMapClickListener implements View.OnClickListener {
    final LibraryContact contact;

    ContactMapClickListener(LibraryContact libraryContact) {
        this.contact = libraryContact;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent(contact, CampusMap.class);
        intent.putExtra("MapMode", 1);

        // Every contact equal to the tag writes the extras, so with duplicates the last match
        // wins; with no match the map starts with only MapMode set.
        for (Contact tmpLocation : contact.contactsData.getContacts()) {
            // The clicked view must carry a tag, because equals is called on it and a null tag
            // would throw here.
            if (arg0.getTag().equals(tmpLocation)) {
                intent.putExtra("Latitude", tmpLocation.getLatitude());
                intent.putExtra("Longitude", tmpLocation.getLongitude());
                intent.putExtra("LocationName", tmpLocation.getName());
            }
        }

        contact.startActivityForResult(intent, 0);
    }
}
