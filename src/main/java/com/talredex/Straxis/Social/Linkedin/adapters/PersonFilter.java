/*
 * Filters a PersonAdapter's full persons list by a case-insensitive substring of "first last",
 * then swaps the matches into filteredPersons and notifies observers. A null or empty constraint
 * restores every person.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.widget.Filter;

import com.google.code.linkedinapi.schema.Person;

import java.util.ArrayList;

final class PersonFilter extends Filter
{
  final PersonAdapter adapter;

  private PersonFilter(PersonAdapter paramPersonAdapter)
  {
    this.adapter = paramPersonAdapter;
  }

  PersonFilter(PersonAdapter paramPersonAdapter, byte paramByte)
  {
    this(paramPersonAdapter);
  }

  @Override
  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    ArrayList localArrayList = new ArrayList();
    if ((paramCharSequence != null) && (paramCharSequence.length() != 0))
    {
      String str = paramCharSequence.toString().toLowerCase();
      for (Person localPerson : this.adapter.persons)
      {
        // The match runs against the joined name, so a constraint can span both parts: "ann s"
        // matches first name "Ann" and last name "Smith".
        if ((localPerson.getFirstName().toLowerCase() + " " + localPerson.getLastName().toLowerCase()).contains(str))
          localArrayList.add(localPerson);
      }
    }
    else
    {
      synchronized (this.adapter.filterLock)
      {
        localArrayList.addAll(this.adapter.persons);
      }
    }
    localFilterResults.values = localArrayList;
    localFilterResults.count = localArrayList.size();
    return localFilterResults;
  }

  @Override
  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    // Under Filter's contract this runs on the UI thread, so the list swap happens on the thread
    // where getView reads it.
    this.adapter.filteredPersons = ((ArrayList)paramFilterResults.values);
    this.adapter.notifyDataSetChanged();
  }
}
