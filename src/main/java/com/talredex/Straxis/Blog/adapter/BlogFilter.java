/*
 * Filters the adapter's blog items by a case-insensitive substring match on the title. The matches
 * replace the adapter's filteredItems when results are published, and the list is refreshed. A
 * null or empty constraint restores every item.
 */
package com.talredex.Straxis.Blog.adapter;

import android.widget.Filter;

import com.talredex.Straxis.Blog.Model.BlogItem;

import java.util.ArrayList;

final class BlogFilter extends Filter
{
  final BlogListAdapter adapter;
  BlogFilter(BlogListAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  @Override
  protected final FilterResults performFiltering(CharSequence constraint)
  {
    FilterResults results = new FilterResults();
    ArrayList<BlogItem> itemList = new ArrayList<BlogItem>();

    if (constraint != null && constraint.length() != 0) 
    {
      // Both sides are lowercased, so the term "net" matches a title such as "DotNet Tips".
      String term = constraint.toString().toLowerCase();
      for (BlogItem item :  adapter.items)
      {
        if (item.getTitle().toLowerCase().contains(term))
        {
          itemList.add(item);						
        }
      }
    }
    else
    {
      synchronized(adapter.lock)
      {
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
    // performFiltering runs on a worker thread, while publishResults runs on the UI thread. This
    // swap and the redraw therefore happen there.
    adapter.filteredItems = (ArrayList<BlogItem>)results.values;
    adapter.notifyDataSetChanged();
  }
}
