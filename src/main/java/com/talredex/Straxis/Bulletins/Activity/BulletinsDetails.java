/*
 * Detail screen for one bulletin, passed as a parcelable NewsItem in the details extra. On resume
 * it looks up a stored description for the item's guid in the news_item table and renders it as
 * HTML in a WebView, falling back to the item's own description. Whether the title, date and time
 * views show depends on the showBulletinTitle flag. As a ShareProvider it builds ShareData from
 * the item and reads each channel's enable flag from string resources. The secondary header icon's
 * clicks go to DetailsClickListener.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.DatabaseHelper;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.StatusCallback;

public class BulletinsDetails extends BaseFrameActivity implements ShareProvider, StatusCallback
{
  NewsItem newsItem;
  private boolean showTitle;
  /**
   * The result depends on what formatString returns. Worked example: "a  b\n\n\nc" becomes "a
   * b\n\nc", and "a\nb" becomes "a\n\nb", because every newline is doubled before runs of two or
   * more shrink back to exactly two.
   */
  private String normalizeText(String body)
  {
    // collapse runs of whitespace and normalize paragraph breaks
    return formatString(body).replaceAll("[ \t\r\f]+", " ").replaceAll("\n ", "\n").replaceAll("\n", "\n\n").replaceAll("\n{2,}", "\n\n").trim();

  }
  @Override
  public ShareData getShareData()
  {
    ShareData data = new ShareData();
    data.setTitle(newsItem.getTitle());
    data.setPubDate(newsItem.getPubDate());
    // Non-empty content is preferred; otherwise the description is shared.
    if (newsItem.getContent() != null && !newsItem.getContent().equalsIgnoreCase(""))
    {		
      data.setDescription(normalizeText(newsItem.getContent()));
    }
    else
    {
      data.setDescription(normalizeText(newsItem.getDescription()));
    }

    // Link and image URL are set only when non-empty.
    if (newsItem.getLink() != null && !newsItem.getLink().equalsIgnoreCase(""))
    {		
      data.setLink(newsItem.getLink());
    }
    if (newsItem.getImageUrl() != null && !newsItem.getImageUrl().equals(""))
    {		
      data.setImageUrl(newsItem.getImageUrl());
    }
    // The excerpt and message text are derived after the description and link are set, so both
    // appear in them.
    data.setExcerpt(data.getTruncatedText(100));
    data.setMessageText(data.getTitle() + " "  + data.getDescription() + "\n" + data.getLink());
    data.setSubject(data.getTitle());
    return data;
  }
  @Override
  public void onStatus(int status)
  {

  }
  @Override
  public boolean isFacebookEnabled()
  {
   // A channel is enabled only when its string resource is exactly "true".
   return getResources().getString(StringIds.shareFacebookEnabled).equals("true");
  }
  @Override
  public boolean isTwitterEnabled()
  {
    return getResources().getString(StringIds.shareTwitterEnabled).equals("true");
  }
  @Override
  public boolean isEmailEnabled()
  {
    return getResources().getString(StringIds.shareEmailEnabled).equals("true");
  }
  @Override
  public boolean isSmsEnabled()
  {
    return getResources().getString(StringIds.shareSmsEnabled).equals("true");
  }
  @Override
  public String getChooserTitle()
  {
    return getResources().getString(StringIds.shareTitle);
  }  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Expects the details extra put by Bulletins.onListItemClick. The title and the guid lookup
    // both read from it.
    newsItem = (NewsItem) getIntent().getParcelableExtra("details");	

    this.showTitle = this.getResources().getBoolean(BoolIds.showBulletinTitle);
    inflateContent(LayoutIds.bulletinDetailsLayout);
    this.setTitleText(newsItem.getTitle());
    shareHelper = new ShareManager(this, this);
    secondaryIcon.setVisibility(View.VISIBLE);
    // The secondary icon is made visible and its clicks are handled by DetailsClickListener with
    // this activity.
    secondaryIcon.setOnClickListener(new DetailsClickListener(this));
  }
  ShareManager shareHelper;
  protected void onResume()
  {

    super.onResume();

    // The loading label stays visible while the query and WebView setup run, and is hidden once
    // the load has been requested.
    TextView loadingView = (TextView)this.findViewById(ViewIds.detailsLoading);
    loadingView.setVisibility(View.VISIBLE);
    // The helper and database are opened on each resume and closed below, once the description has
    // been read.
    DatabaseHelper dbHelper = new DatabaseHelper(this);
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    String[] projection = 
      {
        "_id",
        "guid","description"
      };

    String selection = "guid = ?";
    String[] selectionArgs = new String[] {
      String.valueOf(newsItem.getGuid())
    };

    // A bound argument carries the guid. Only the first matching row's description column is read.
    Cursor cursor = db.query(
        "news_item",   
        projection,         
        selection,          
        selectionArgs,      
        null,               
        null,               
        null                
    );
    // An item not stored (no iservguid) shows the description it came with.
    String content = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("description")) : newsItem.getDescription();
    cursor.close();
    db.close();

    WebView wv = (WebView)this.findViewById(ViewIds.detailsWebView);
    // Wide viewport plus overview mode fit the page to the screen width. JavaScript, DOM storage
    // and automatic image loading are enabled for the rendered content.
    WebSettings webSettings = wv.getSettings();
    webSettings.setBuiltInZoomControls(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);

    webSettings.setLightTouchEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    // The HTML string is loaded as UTF-8 with a null base URL. Navigation callbacks go to
    // DetailsWebViewClient.
    wv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    wv.setWebViewClient(new DetailsWebViewClient(this));
    wv.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);

    // The layout's image and plain-text views are hidden, because the WebView shows the body
    // instead.
    findViewById(ViewIds.detailsImage).setVisibility(View.GONE);
    findViewById(ViewIds.detailsText).setVisibility(View.GONE);

    TextView titleView = (TextView)this.findViewById(ViewIds.detailsTitle);
    titleView.setText(newsItem.getTitle());
    // showTitle switches the title, date and time views together.
    if (this.showTitle)
    {
      titleView.setVisibility(View.VISIBLE);
    }
    else
    {
      titleView.setVisibility(View.GONE);
    }
    TextView dateView = (TextView)this.findViewById(ViewIds.detailsDate);
    if (this.showTitle)
    {
      dateView.setVisibility(View.VISIBLE);
    }
    else
    {
      dateView.setVisibility(View.GONE);
    }
    if (newsItem.getPubDate() != null)
    {
      // formatLabel gets the trimmed pubDate. A null pubDate leaves the date text as the layout
      // defines it.
      dateView.setText(formatLabel(newsItem.getPubDate().trim()));
    }
    dateView.setTextColor(Color.GRAY);
    TextView timeView = (TextView)this.findViewById(ViewIds.detailsTime);
    try 
    {
      if (newsItem.getPubDate() != null)
      {
        if (this.showTitle)
        {
          timeView.setVisibility(View.VISIBLE);
        }
        else
        {
          timeView.setVisibility(View.GONE);
        }
        // The time text comes from AppUtils helpers applied to the trimmed pubDate. Any exception
        // they throw is printed, and the time view keeps its previous text.
        timeView.setText(AppUtils.to12HourTime(AppUtils.extractFourthField(newsItem.getPubDate().trim())));
        timeView.setTextColor(Color.GRAY);
      }
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // With accessibility on, these views become focusable. Focus moves left or up from the WebView
    // to the time view, and from the title to the header target, before linkFocusAll wires the
    // WebView.
    if (ApplicationController.checkAccessibilityEnabled())
    {    
      AppUtils.setFocusableRecursive(frameActivity, titleView);
      AppUtils.setFocusableRecursive(frameActivity, dateView);
      AppUtils.setFocusableRecursive(frameActivity, timeView);
      wv.setNextFocusLeftId(ViewIds.detailsTime);
      wv.setNextFocusUpId(ViewIds.detailsTime);
      titleView.setNextFocusLeftId(ViewIds.headerFocusTarget);
      titleView.setNextFocusUpId(ViewIds.headerFocusTarget);
      linkFocusAll(wv, ViewIds.detailsWebView);
    
    }
  }

}
