/*
 * Copies one directory Contact into the device's contacts provider as a new starred raw contact
 * with no account, plus one data row for its name and one for each phone, email and address. The
 * inserts are collected in order and handed to the provider in a single applyBatch call, which
 * lets every data row refer to the raw contact created by the first operation. The contact's type
 * strings become the provider's work, home or other constants through isWork and isHome. The
 * boolean result is the only report of success.
 */
package com.talredex.Straxis.Directory.saver;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.talredex.Straxis.Directory.Model.Contact;

import java.util.ArrayList;

/**
 * ContactSaver implementation for Eclair and later, through the ContactsContract provider
 */
public class EclairContactSaver extends ContactSaver {

    @Override
    public final boolean saveContact(ContentResolver resolver, Contact contact) {
        // All rows go in one batch: a raw contact, then its name, phones, emails and addresses.
        // Any exception makes the method return false.
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // This must stay the first operation: every data row below uses back-reference index
            // 0, which resolves to the id this insert creates. Null account type and name leave
            // the raw contact without an account, and STARRED 1 marks it as a favourite.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withValue(RawContacts.STARRED, 1)
                    .build());
            // The display name comes from getName, so it follows the current displayMode (for
            // example "Smith, Ann"); the given and family names are the raw parts from the
            // null-safe getters.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, contact.getName())
                    .withValue(StructuredName.GIVEN_NAME, contact.getFirstName())
                    .withValue(StructuredName.FAMILY_NAME, contact.getLastName())
                    .build());

            // Type names are compared without case, as in LegacyContactSaver: work, work_fax and
            // campus count as work, home and home_fax as home, any other type as other.
            for(Contact.Phone phone : contact.getPhones()) {
                // This default covers any type that is on neither list, including the "" that a
                // missing type becomes.
                int type = Phone.TYPE_OTHER;
                if(isWork(phone.getType())) {
                    type = Phone.TYPE_WORK;
                } else if(isHome(phone.getType())) {
                    type = Phone.TYPE_HOME;
                }
                // Each phone becomes its own data row, linked through back reference 0 to the raw
                // contact.
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                        .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, phone.getNumber())
                        .withValue(Phone.TYPE, type)
                        .build());
            }

            for(Contact.Email email : contact.getEmails()) {
                int type = Email.TYPE_OTHER;
                if(isWork(email.getType())) {
                    type = Email.TYPE_WORK;
                } else if(isHome(email.getType())) {
                    type = Email.TYPE_HOME;
                }
                // Email.DATA holds the address string itself.
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                        .withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
                        .withValue(Email.DATA, email.getAddress())
                        .withValue(Email.TYPE, type)
                        .build());
            }

            for(Contact.Address add : contact.getAddresses()) {
                int type = StructuredPostal.TYPE_OTHER;
                if(isWork(add.getType())) {
                    type = StructuredPostal.TYPE_WORK;
                } else if(isHome(add.getType())) {
                    type = StructuredPostal.TYPE_HOME;
                }
                // Street joins street1 and street2 with a space, then trims: "1 Main St" and ""
                // give "1 Main St", and "" and "Apt 2" give "Apt 2". The state goes into REGION.
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                        .withValue(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(StructuredPostal.STREET, (add.getStreet() + " " + add.getStreet2()).trim())
                        .withValue(StructuredPostal.CITY, add.getCity())
                        .withValue(StructuredPostal.REGION, add.getState())
                        .withValue(StructuredPostal.POSTCODE, add.getZip())
                        .withValue(StructuredPostal.TYPE, type)
                        .build());
            }

            // Nothing reaches the provider before this call; an exception while building the list
            // or applying it is caught below, and the returned results are not used.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * type must not be null, since equalsIgnoreCase is called on it; the Contact getters return ""
     * for a missing type. Example: "Campus" and "WORK_FAX" both count as work.
     */
    private static boolean isWork(String type) {
        return type.equalsIgnoreCase("work") || type.equalsIgnoreCase("work_fax")
                || type.equalsIgnoreCase("campus");
    }

    /**
     * Example: "Home_Fax" counts as home, while "mobile" matches neither list and stays as other.
     */
    private static boolean isHome(String type) {
        return type.equalsIgnoreCase("home") || type.equalsIgnoreCase("home_fax");
    }
}
