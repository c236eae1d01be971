package com.talredex.Straxis.Directory.saver;

import android.content.ContentResolver;
import android.os.Build;

import com.talredex.Straxis.Directory.Model.Contact;

/**
 * To be used to save contacts to the phone's contact storage.
 * Automatically uses the latest contact saver available.
 */
public abstract class ContactSaver {

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static ContactSaver instance;
    
    /**
     * Return a ContactSaver instance, which will be the newest available for the platform
     */
    public static ContactSaver getInstance() {
        if(instance == null) {
            Class<?> saverClass;
            // Build.VERSION.SDK is a string, so it is parsed before comparing. Eclair and later
            // get EclairContactSaver, and earlier releases get the legacy saver.
            if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                saverClass = EclairContactSaver.class;
            } else {
                saverClass = LegacyContactSaver.class;
            }
            
            try {
                // Any failure to instantiate the chosen class is rethrown as an unchecked
                // IllegalStateException.
                instance = (ContactSaver)saverClass.newInstance();
            } catch(Exception e) {
                throw new IllegalStateException(e);
            }
        }
        
        return instance;
    }

    /**
     * Save the given contact information to the phone's contact list.
     * Returns true if the contact was saved successfully.
     */
    public abstract boolean saveContact(ContentResolver resolver, Contact contact);
}
