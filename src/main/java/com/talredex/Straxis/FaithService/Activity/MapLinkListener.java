/*
 * Opens the campus map for the contact whose map link was tapped. The clicked view's tag is
 * matched against each contact of the FaithContact screen, and the match's coordinates and name go
 * into the intent.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Library.Model.Contact;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;

import java.util.Iterator;

final class MapLinkListener implements View.OnClickListener
{
    final FaithContact contact;

    MapLinkListener(FaithContact faithcontact)
    {
        contact = faithcontact;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(contact, CampusMap.class);
        intent.putExtra("MapMode", 1);
        for(Iterator iterator = contact.contacts.getContacts().iterator(); iterator.hasNext();)
        {
            Contact contact1 = (Contact)iterator.next();
            // Every contact is checked without stopping at the first hit, so if several match, the
            // last one's values win; with no match the map starts with only the map mode set.
            if(view.getTag().equals(contact1))
            {
                intent.putExtra("Latitude", contact1.getLatitude());
                intent.putExtra("Longitude", contact1.getLongitude());
                intent.putExtra("LocationName", contact1.getName());
            }
        }

        contact.startActivityForResult(intent, 0);
    }
}
