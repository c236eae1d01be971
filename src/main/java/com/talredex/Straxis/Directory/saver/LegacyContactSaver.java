/*
 * Writes one Contact into the pre-Eclair Contacts provider. It first creates a starred person in
 * the My Contacts group. It then inserts each phone under that person's phones directory, and each
 * email and postal address under the person's contact methods directory. Type strings map to work
 * or home in the same way for all three. Any exception makes the method return false, and rows
 * inserted before the failure are not removed by this code.
 */
package com.talredex.Straxis.Directory.saver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.Contacts.ContactMethods;
import android.provider.Contacts.People;

import com.talredex.Straxis.Directory.Model.Contact;

/**
 * ContactSaver implementation for pre-Eclair versions of Android
 */
public class LegacyContactSaver extends ContactSaver {

    @Override
    public final boolean saveContact(ContentResolver resolver, Contact contact) {
        try {
            ContentValues values = new ContentValues();
            values.put(People.NAME, contact.getName());
            // STARRED set to 1 marks the new person as a favorite.
            values.put(People.STARRED, 1);
  
            // The returned person URI is the parent of every insert that follows, so it must be
            // created first.
            Uri userUri = People.createPersonInMyContactsGroup(resolver, values);
            if(!contact.getPhones().isEmpty()) {
                for(Contact.Phone phone : contact.getPhones()) {
                    values = new ContentValues();
                    // Matching ignores case: "work", "work_fax" and "campus" map to work, and
                    // "home" and "home_fax" map to home. Any other type leaves TYPE unset.
                    if(phone.getType().equalsIgnoreCase("work")
                            || phone.getType().equalsIgnoreCase("work_fax")
                            || phone.getType().equalsIgnoreCase("campus")) {
                        values.put(People.Phones.TYPE, People.Phones.TYPE_WORK);
                    } else if(phone.getType().equalsIgnoreCase("home")
                            || phone.getType().equalsIgnoreCase("home_fax")) {
                        values.put(People.Phones.TYPE, People.Phones.TYPE_HOME);
                    }
                    // Phone rows go under the person's phones subdirectory.
                    Uri phoneUri = Uri.withAppendedPath(userUri, People.Phones.CONTENT_DIRECTORY);
                    values.put(People.Phones.NUMBER, phone.getNumber());
                    resolver.insert(phoneUri, values);
                }
            }
  
            if(!contact.getEmails().isEmpty()) {
                for(Contact.Email email : contact.getEmails()) {
                    values = new ContentValues();
                    if(email.getType().equalsIgnoreCase("work")
                            || email.getType().equalsIgnoreCase("work_fax")
                            || email.getType().equalsIgnoreCase("campus")) {
                        values.put(ContactMethods.TYPE, ContactMethods.TYPE_WORK);
                    } else if(email.getType().equalsIgnoreCase("home")
                            || email.getType().equalsIgnoreCase("home_fax")) {
                        values.put(ContactMethods.TYPE, ContactMethods.TYPE_HOME);
                    }
                    Uri methodUri = Uri.withAppendedPath(userUri, People.ContactMethods.CONTENT_DIRECTORY);
                    // KIND tells email rows from postal rows, since both share the contact methods
                    // directory.
                    values.put(ContactMethods.KIND, Contacts.KIND_EMAIL);
                    values.put(ContactMethods.DATA, email.getAddress());
                    resolver.insert(methodUri, values);
                }
            }
  
            if(!contact.getAddresses().isEmpty()) {
                for(Contact.Address add : contact.getAddresses()) {
                    values = new ContentValues();
                    if(add.getType().equalsIgnoreCase("work")
                            || add.getType().equalsIgnoreCase("work_fax")
                            || add.getType().equalsIgnoreCase("campus")) {
                        values.put(ContactMethods.TYPE, ContactMethods.TYPE_WORK);
                    } else if(add.getType().equalsIgnoreCase("home")
                            || add.getType().equalsIgnoreCase("home_fax")) {
                        values.put(ContactMethods.TYPE, ContactMethods.TYPE_HOME);
                    }
                    Uri methodUri = Uri.withAppendedPath(userUri, People.ContactMethods.CONTENT_DIRECTORY);
                    values.put(ContactMethods.KIND, Contacts.KIND_POSTAL);
                    // The address is flattened into two lines. For example, street "1 Main",
                    // street2 "Apt 2", city "Springfield", state "IL" and zip "62701" give "1 Main
                    // Apt 2\nSpringfield IL 62701".
                    values.put(ContactMethods.DATA, add.getStreet() + " " + add.getStreet2() + "\n"
                            + add.getCity() + " " + add.getState() + " " + add.getZip());
                    resolver.insert(methodUri, values);
                }
             }
        } catch (Exception e) {
            // Any exception thrown in the sequence, such as one from a null type or list, ends the
            // save here.
            return false;
        }
        
        // Returns true only when no step threw.
        return true;
    }
}
