/*
 * Feeds a list view one flat sequence that mixes letter section headers with contacts. The headers
 * map keys list positions to the header character, and filteredContacts holds the contact rows in
 * order. A position that is not a header maps to a contact by subtracting the number of header
 * keys before it. ContactFilter replaces filteredContacts and rebuilds headers, searching the
 * unfiltered contacts. There are two view types, and header rows are disabled.
 */
package com.talredex.Straxis.Directory.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Directory.Model.Contact;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class ContactListAdapter extends BaseAdapter implements Filterable {
    final Directory directory;
    /**
     * The unfiltered list that ContactFilter searches; the adapter only reads it.
     */
    List<Contact> contacts;
    /**
     * Keys are positions in the combined list, not contact indexes, and each value is the letter
     * shown at that position.
     */
    LinkedHashMap<Integer, Character> headers;
    ArrayList<Contact> filteredContacts;
    private ContactFilter filter;
    
    public ContactListAdapter(Directory directory, List contacts, LinkedHashMap headers) {
        this.directory = directory;
        this.contacts = contacts;
        this.headers = headers;
        // The rows start as a copy, so filtering never changes the caller's list.
        this.filteredContacts = new ArrayList<Contact>(contacts);
    }

    // Overriden from BaseAdapter
    @Override
    public final boolean areAllItemsEnabled() {
        // Returns false because header rows are disabled, as isEnabled reports.
        return false;
    }

    // Overriden from BaseAdapter
    @Override
    public final int getCount() {
        // Each header and each contact takes one row; for example, 3 headers and 10 contacts give
        // 13 rows.
        return this.headers.size() + this.filteredContacts.size();
    }

    // Overriden from Filterable
    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            // The filter is created on first use for this adapter, so every later call on this
            // adapter returns the same instance.
            this.filter = new ContactFilter(this, (byte)0);
        }

        return this.filter;
    }

    // Overriden from BaseAdapter
    @Override
    public final Object getItem(int index) {
        if (this.headers != null && this.headers.containsKey(index)) {
            return this.headers.get(index).toString();
        }
        else {
            // Example: with headers at 0 and 3, position 5 has two header keys before it, so it
            // returns filteredContacts.get(3). The count is linear in the position.
            int sections = 0;
            for (int i = 0; i < index; i++) {
                if (this.headers != null && this.headers.containsKey(i)) {
                    sections++;
                }
            }
            if (index - sections < this.filteredContacts.size()) {
                return this.filteredContacts.get(index - sections);
            } else {
                // Returns null when the adjusted index runs past the last contact row.
                return null;
            }
        }
    }

    // Overriden from BaseAdapter
    @Override
    public final long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    // Overriden from BaseAdapter
    @Override
    public final int getItemViewType(int index) {
        // Type 0 is a header and type 1 is a contact. Both values must stay below
        // getViewTypeCount.
        if (this.headers != null && this.headers.containsKey(Integer.valueOf(index))) {
            return 0;
        }
        else {
            return 1;
        }
    }

    // Overriden from BaseAdapter
    @Override
    public final View getView(int index, View view, ViewGroup viewGroup) {
        switch (getItemViewType(index)) {
            case 0:
                // With two view types, a recycled view passed in here already has the header
                // layout.
                if (view == null) {
                    view = ((LayoutInflater) directory.getApplicationContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.sectionHeader, null);
                }
                
                // Unless the footerless layout is in use, the last row gets bottom padding of 40
                // times the UI scale. Other rows are reset to zero, because a recycled view may
                // still carry that padding.
                if(this.directory.layoutMode != LayoutIds.directoryWithoutFooter) {
	                if(index == getCount()-1) {
	                    view.setPadding(0, 0, 0, (int)(ApplicationController.uiScale*40));
	                } else {
	                	view.setPadding(0, 0, 0, 0);
	                }
		        }
                TextView header = (TextView) view.findViewById(ViewIds.sectionHeaderText);
                if (header != null) {
                    // For a header position, getItem returns the letter as a String, which is why
                    // this cast holds.
                    header.setText((String) getItem(index));
                }
                break;
            case 1:
                if (view == null) {
                    view = ((LayoutInflater) directory.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.contactRow, null);
                }

                if(this.directory.layoutMode != LayoutIds.directoryWithoutFooter) {
	                if(index == getCount()-1) {
	                    view.setPadding(0, 0, 0, (int)(ApplicationController.uiScale*40));
	                } else {
	                	view.setPadding(0, 0, 0, 0);
	                }
		        }
                TextView textView = (TextView) view.findViewById(ViewIds.contactName);
                // If getItem returns null past the end of the rows, the name is blanked instead of
                // cast.
                if (getItem(index) != null) {
                    if (textView != null) {
                        textView.setText(((Contact)getItem(index)).getName());
                    }
                } else {
                    if (textView != null) {
                        textView.setText("");
                    }
                }
                break;
        }
        
        // Every returned view passes through the theme helper of the directory's frame activity.
        return BaseActivity.applyThemeToView(this.directory.frameActivity, view);
    }

    // Overriden from BaseAdapter
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    // Overriden from BaseAdapter
    @Override
    public final boolean hasStableIds() {
        return false;
    }

    // Overriden from BaseAdapter
    @Override
    public final boolean isEnabled(int position) {
        // Header positions can't be clicked; with no header map, every row is enabled.
        return this.headers == null || !this.headers.containsKey(position);
    }
}
