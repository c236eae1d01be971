/*
 * List screen for one module's bulletins. loadList downloads the module's JSON feed through
 * DownloadTask unless non-empty data is already held, and onValue receives the result.
 * LoadBulletinsTask then builds filteredNews, optionally limited to the filterBy category, and
 * installs the adapter. Tapping a row marks its position as read and opens the details screen,
 * while the setup view opens the category picker with the feed's category names. onResume calls
 * loadList each time, reusing cached data when present.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talredex.Straxis.Bulletins.Model.BulletinsData;
import com.talredex.Straxis.Bulletins.Storage.BulletinsLoader;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Bulletins extends BaseRetrieveListActivity implements ObjectCallback
{
  BulletinsData data;
  private BulletinsLoader dataAdapter;
  ArrayList<NewsItem> filteredNews;
  private int moduleId;
  /**
   * An empty string means no category filter. It is set from the filterBy extra in onResume.
   */
  String filterBy = "";
  /**
   * Positions tapped during this activity's lifetime. BulletinsAdapter reads this list to pick the
   * read or unread icon.
   */
  ArrayList<Integer> readPositions = new ArrayList<Integer>();
  @Override
  public void onStatus(int status)
  {

  }
  @Override
  protected void onSetupView(View view )
  {
    Intent intent = new Intent(this,BulletinsCategories.class);
    intent.putStringArrayListExtra("categories", (ArrayList<String>) data.getBulletinItem().getCategoryNames());
    intent.putExtra("ModuleID", moduleId);
    startActivityForResult(intent, 0);
  }
  /**
   * position indexes filteredNews, the same list the adapter was built from.
   */
  protected void onListItemClick(ListView listView, View view, int position) 
  {	
    if (!readPositions.contains(position))
    {
      readPositions.add(position);
    }
    ((ImageView)view.findViewById(ViewIds.bulletinItemIcon)).setImageResource(DrawableIds.bulletinRead);

    Intent intent = new Intent();
    intent.setClass(this,BulletinsDetails.class);
    intent.putExtra("details", (Parcelable) filteredNews.get(position));
    startActivityForResult(intent, 0);
    trackEvent("Bulletins", "Bulletin Selected", filteredNews.get(position).getTitle());

  }	
  public final void onValue(Object value, int code) 
  {
    // Only code 200 counts as success. A null or item-less result shows dialog 0, and any other
    // code shows dialog 1.
    if (code == 200)
    {
      data = (BulletinsData)value;
      if (data == null || data.getBulletinItem().getItems().isEmpty())
      {
        showDialog(0);

      }
      else
      {
        // Filtering runs in the background task, which then sets the list adapter on the UI
        // thread.
        new LoadBulletinsTask(this).execute(new Void[0]);
      }
    }
    else
    {
      showDialog(1);
    }
  }
  protected void loadList()
  {
    progressBar.setVisibility(View.VISIBLE);
    // Non-empty cached data skips the download and goes straight to onValue with 200.
    if(data == null || data.getBulletinItem().getItems().isEmpty())
    {
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("mid", moduleId+""));
      nameValuePairs.add(new BasicNameValuePair("format", "json"));
      String url = AppUtils.buildFeedUrlWithParams(this, StringIds.bulletinsFeedUrl, nameValuePairs);
      if (loader != null)
      {
        loader.stop();
      }
      // The key joins "bulletins_" with moduleId, for example "bulletins_12" for the default
      // module. dataAdapter is the BulletinsLoader created in onCreate.
      loader = new DownloadTask(this,"bulletins_" + moduleId, "bulletins", url, data , BulletinsData.class,this.dataAdapter,this);
      loader.start();	
    }
    else
    {
      onValue(data, 200);
    }
  }
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    String title = getIntent().getStringExtra("Title");
    if (title == null)
    {
      this.setHeaderResource(StringIds.bulletinsTitle);
    }
    else
    {
      this.setHeaderText(title);
    }
    // Falls back to module 12 when the intent has no ModuleID.
    moduleId = this.getIntent().getIntExtra("ModuleID", 12);
    dataAdapter = new BulletinsLoader(this);
  }
  protected void onResume()
  {
    super.onResume();
    // Read before loadList so that LoadBulletinsTask sees the filter.
    if (getIntent().hasExtra("filterBy"))
    {
      filterBy = getIntent().getStringExtra("filterBy");
    }
    loadList();
  }

}
