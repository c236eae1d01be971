/*
 * Base activity for news screens that download a news feed, parse it and show it as a list.
 * onCreate reads the module id, title, url and guid from the intent and builds the feed url when
 * none is given. onResume calls loadList, which downloads into feedParser through DownloadTask
 * unless items are already parsed. Both the download result and the already-parsed case reach
 * onStatus, which calls the subclass's populateList when items exist. A subclass may replace
 * feedParser in its onCreate, after super.onCreate and before onResume, to reuse a feed that is
 * already parsed.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseNews extends BaseRetrieveListActivity
{

    ImageLoader helper;
    NewsFeedHandler feedParser;
    private String title;
    private String url;
    private int moduleId;
    String itemGuid;

    public BaseNews()
    {
        feedParser = new NewsFeedHandler();
        moduleId = -1;
        itemGuid = "";
    }

    @Override
    public final void onStatus(int i)
    {
        // Status 200 with no items shows dialog id 0, and any other status shows dialog id 1; in
        // both cases the progress bar is hidden.
        if(i == 200)
        {
            if(feedParser.getItems().size() == 0)
            {
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                showDialog(0);
            } else
            {
                populateList();
                AppUtils.updateListFocus(listView);
                listView.requestFocus();
                return;
            }
        } else
        {
            if(progressBar != null)
                progressBar.setVisibility(View.GONE);
            showDialog(1);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Defaults to 1 when the extra is missing. It is sent as the mid query parameter and forms
        // the download key News_ followed by the id.
        moduleId = getIntent().getIntExtra("ModuleID", 1);
        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");
        // May be null when no guid extra is present, which replaces the empty-string default set
        // in the constructor.
        itemGuid = getIntent().getStringExtra("guid");
        if(title == null)
            title = "News";
        setHeaderText(title);
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("mid", (new StringBuilder()).append("").append(moduleId).toString());
        ArrayList arraylist = new ArrayList();
        arraylist.add(basicnamevaluepair);
        if(url == null || url.length() == 0)
            url = AppUtils.buildFeedUrlWithParams(this, StringIds.newsFeedUrl, arraylist);
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        helper = new ImageLoader(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        loadList();
    }

    protected abstract void populateList();

    @Override
    protected final void loadList()
    {
        progressBar.setVisibility(View.VISIBLE);
        // A non-empty item list means the feed was already parsed, so returning to this screen
        // shows it again without downloading.
        if(feedParser.getItems().size() == 0)
        {
            // Any running download is stopped before a new one takes its place.
            if(loader != null)
            {
                loader.stop();
            }
            loader = new DownloadTask(this, (new StringBuilder()).append("News_").append(moduleId).toString(), null, url, feedParser, false, this);
            loader.start();
        } else
        {
            onStatus(200);
            return;
        }
    }
}
