/*
 * Filters the adapter's full profiles list by a case-insensitive substring match on each name.
 * Android runs performFiltering on a worker thread and publishResults on the UI thread, where the
 * result replaces the adapter's filteredProfiles. A null or empty query restores the whole list.
 * Each pass builds a new ArrayList, so the list the adapter reads is never the one being filled.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import android.widget.Filter;

import com.talredex.Straxis.Social.Facebook.Model.Profile;

import java.util.ArrayList;

final class ProfileFilter extends Filter {
    private final ProfileAdapter adapter;

    ProfileFilter(ProfileAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
            //If there's nothing to filter on, return the original data for your list
            ArrayList<Profile> list = new ArrayList<Profile>();
            if(constraint == null || constraint.length() == 0) { 
                     // Only the copy made for an empty query is taken under filterLock.
                     synchronized (this.adapter.filterLock) {
                         list.addAll(this.adapter.profiles);
                     }

            }else {
                     // Lowercases with the default locale, e.g. "jo" matches both "John" and
                     // "Major".
                     String filterSeq = constraint.toString().toLowerCase();

                     for (Profile p : this.adapter.profiles) {
                         // Every profile must have a non-null name, or filtering throws.
                         if (p.getName().toLowerCase().contains(filterSeq)) {
                                 list.add(p);
                         }
                     }
            }
            results.values = list;
            results.count = list.size();
        return results;    
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores an ArrayList<Profile> in values.
        this.adapter.filteredProfiles = (ArrayList<Profile>)results.values;
        adapter.notifyDataSetChanged();  
    }
}
