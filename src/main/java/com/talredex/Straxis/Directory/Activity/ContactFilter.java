/*
 * Filters the adapter's full contact list by a search string. performFiltering runs on Filter's
 * worker thread and builds a new list of contacts whose name, first name, last name or department
 * contains the query. publishResults then puts that list into the adapter, rebuilds the section
 * headers through the directory and refreshes the list.
 */
package com.talredex.Straxis.Directory.Activity;

import android.widget.Filter;

import com.talredex.Straxis.Directory.Model.Contact;

import java.util.ArrayList;

final class ContactFilter extends Filter {
    final ContactListAdapter adapter;
    
    private ContactFilter(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
    
    ContactFilter(ContactListAdapter adapter, byte b) {
        this(adapter);
    }

    /* (non-Javadoc)
     * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
     */
    @Override
    protected final FilterResults performFiltering(CharSequence ch) {
      FilterResults filterresults = new FilterResults();
      ArrayList contacts = new ArrayList();

      // A null or empty query keeps every contact, so clearing the search restores the full list.
      if(ch != null && ch.length() != 0) {
        // Both sides are lowercased, so matching ignores case; for example "SMI" matches the last
        // name "Smith".
        String search = ch.toString().toLowerCase();
        String name, firstName, lastName, department;

        for(Contact contact : adapter.contacts) {
          name = contact.getName().toLowerCase();
          firstName = contact.getFirstName().toLowerCase();
          lastName = contact.getLastName().toLowerCase();
          department = contact.getDepartment().toLowerCase();
          // The else-if chain adds each contact at most once, even when several of its fields
          // match.
          if(name.contains(search)) {
        	contacts.add(contact);
          } else if(firstName.contains(search)) {
        	contacts.add(contact);
          } else if(lastName.contains(search)) {
            contacts.add(contact);
          } else if(department.contains(search)) {
            contacts.add(contact);
          }
        }
      } else {
        // The full copy is taken while holding the directory's lock.
        synchronized (this.adapter.directory.lock) {
          contacts.addAll(adapter.contacts);
        }
      }

      filterresults.values = contacts;
      filterresults.count = contacts.size();

      return filterresults;
    }

    @Override
    protected final void publishResults(CharSequence ch, FilterResults filterresults) {
      // The headers are rebuilt from the filtered rows so that header positions match the new
      // list.
      adapter.filteredContacts = (ArrayList)filterresults.values;
      adapter.headers.clear();
      this.adapter.directory.computeSections(adapter.filteredContacts, adapter.headers);
      adapter.notifyDataSetChanged();
    }
}
