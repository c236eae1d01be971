/*
 * The tweet search runs in two steps. performFiltering runs on Filter's worker thread and builds a
 * new list of matches from adapter.items. publishResults runs on the UI thread and swaps that list
 * in as adapter.filteredItems.
 */
package com.talredex.Straxis.Twitter.Adapter;

import android.widget.Filter;

import com.talredex.Straxis.Twitter.Model.Tweet;

import java.util.ArrayList;

final class TweetFilter extends Filter
{
  final TweetAdapter adapter;
  TweetFilter(TweetAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  @Override
  protected final FilterResults performFiltering(CharSequence constraint)
  {
    FilterResults results = new FilterResults();
    ArrayList<Tweet> itemList = new ArrayList<Tweet>();

    synchronized(adapter.lock)
    {
      if (constraint != null && constraint.length() != 0)
      {
        // Matching ignores case. The term "NASA" becomes "nasa" and matches the text "visit
        // nasa.gov" or the screen name "Nasa_News", but never the display name.
        String term = constraint.toString().toLowerCase();
        for (Tweet item : adapter.items)
        {
          if ((item.getText() != null && item.getText().toLowerCase().contains(term))
              || (item.getScreenName() != null && item.getScreenName().toLowerCase().contains(term)))
          {
            itemList.add(item);
          }
        }
      }
      else
      {
        // A null or empty constraint returns every tweet.
        itemList.addAll(adapter.items);
      }
    }
    results.values = itemList;
    results.count = itemList.size();
    return results;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final void publishResults(CharSequence constraint, FilterResults results)
  {
    // The whole list reference is replaced, then notifyDataSetChanged redraws the rows.
    adapter.filteredItems = (ArrayList<Tweet>)results.values;
    adapter.notifyDataSetChanged();
  }
}
