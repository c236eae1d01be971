/*
 * Builds the activity's filteredNews off the UI thread. When a filter is set, it keeps only items
 * whose category matches filterBy, ignoring case, and it converts each kept item's description
 * from HTML to plain text in place. onPostExecute then installs a BulletinsAdapter over the list,
 * shows it and restores the scroll position.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

import java.util.ArrayList;

final class LoadBulletinsTask extends AsyncTask<Void, Integer, Void> 
{
  final Bulletins bulletins;
  @Override
  protected final Void doInBackground(Void... params) 
  {
    if (bulletins.filterBy.length() > 0)
    {
      bulletins.filteredNews = new ArrayList<NewsItem>();
      for (NewsItem item : bulletins.data.getBulletinItem().getItems())
      {

        if (item.getCategory().equalsIgnoreCase(bulletins.filterBy))
        {
        	// Descriptions are rewritten on the NewsItem objects held in bulletins.data. Cached
        	// data therefore keeps the converted text, and a later run converts it again.
        	item.setDescription(Html.fromHtml( item.getDescription()).toString());
          bulletins.filteredNews.add(item);
        }
      }

    }
    else
    {
      bulletins.filteredNews = new ArrayList<NewsItem>();
      for (NewsItem item : bulletins.data.getBulletinItem().getItems())
      {
        item.setDescription(Html.fromHtml( item.getDescription()).toString());

        bulletins.filteredNews.add(item);
      }
    }

    return null;		   
  }
  @Override
  protected final void onPostExecute(Void results)
  {
    // onPostExecute runs on the UI thread, which is why the list view and progress bar are changed
    // here rather than in doInBackground.
    bulletins.listView.setAdapter(new BulletinsAdapter(bulletins,(Context)bulletins,bulletins.filteredNews,LayoutIds.bulletinRow));
    bulletins.listView.setVisibility(View.VISIBLE);
    bulletins.listView.requestFocus();
    bulletins.progressBar.setVisibility(View.GONE);
    bulletins.restoreListPosition();
    super.onPostExecute(results);	        
  }

  LoadBulletinsTask(Bulletins bulletins)
  {
    this.bulletins = bulletins;
  }
}
