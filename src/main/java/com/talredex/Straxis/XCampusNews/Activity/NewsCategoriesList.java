/*
 * Shows the news items of one category and opens the one tapped. onCreate picks the shared
 * Campusnews feed or a new handler, as NewsCategories does, and reads the category name from the
 * intent. populateList filters the feed's items for that category into items, which backs both the
 * adapter and the tap positions. A tap opens either the item's link, routed by file extension, or
 * NewsDetails, following the same rule as Campusnews.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.util.ArrayList;

public class NewsCategoriesList extends BaseNews
{
    private String category;
    /**
     * Holds the filtered items shown in the list. Positions in onListItemClick index this list,
     * not the full feed.
     */
    private ArrayList<NewsItem> items;
    private boolean preferExternal;

    public NewsCategoriesList()
    {
        category = null;
        items = new ArrayList<NewsItem>();
        preferExternal = false;
    }

    @Override
    protected final void onListItemClick(ListView listview, View view, int i)
    {
        NewsItem newsitem = items.get(i);
        // The link opens when preferExternal is on and a link exists, or when description and
        // content are both shorter than five characters and a link exists; otherwise NewsDetails
        // opens. For example, a three-character description, empty content and a non-empty link
        // opens the link.
        if(preferExternal && !newsitem.getLink().isEmpty() || (newsitem.getDescription().isEmpty() || newsitem.getDescription().length() < 5) && (newsitem.getContent().isEmpty() || newsitem.getContent().length() < 5) && !newsitem.getLink().isEmpty())
        {
            String s = AppUtils.getFileExtension(newsitem.getLink());
            if(s.equalsIgnoreCase("pdf"))
                AppUtils.openPdf(frameActivity, newsitem.getLink());
            else
            if(s.equalsIgnoreCase("mp4") || s.equalsIgnoreCase("mp3") || s.equalsIgnoreCase("m4a"))
            {
                Uri uri = Uri.parse(newsitem.getLink());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else
            {
                Intent intent1 = new Intent(this, URLWebView.class);
                intent1.putExtra("Link", newsitem.getLink());
                intent1.putExtra("Callingfrom", "Campusnews");
                intent1.putExtra("useBrowser", newsitem.isExternal());
                // Here the web view title is the item's own title, not the fixed News title used
                // in Campusnews.
                intent1.putExtra("Title", newsitem.getTitle());
                startActivityForResult(intent1, 0);
            }
        } else
        {
            Intent intent = new Intent(this, NewsDetails.class);
            intent.putExtra("Link", newsitem.getLink());
            intent.putExtra("Des", newsitem.getDescription());
            intent.putExtra("PubDate", newsitem.getPubDate());
            intent.putExtra("isHideDate", newsitem.isHideDate());
            intent.putExtra("Title", newsitem.getTitle());
            intent.putExtra("Content", newsitem.getContent());
            intent.putExtra("imageThumbnailUrl", newsitem.getImageUrl());
            intent.putExtra("TitleBarName", newsitem.getTitle());
            // Callingfrom is set to Catagories, spelled as it stands, instead of the Campusnews
            // value used on the web view path.
            intent.putExtra("Callingfrom", "Catagories");
            startActivityForResult(intent, 0);
        }
        trackEvent("Campus News", "News Article Selected", newsitem.getTitle());
    }

    @Override
    protected final void populateList()
    {
        // Cleared first because onResume reaches populateList each time the screen returns, which
        // would otherwise add the same items again.
        items.clear();
        for(NewsItem newsitem : feedParser.getItems())
        {
            // The category match ignores case. With no category extra, equalsIgnoreCase(null) is
            // false and the list stays empty.
            if(newsitem.getCategory().equalsIgnoreCase(category))
                items.add(newsitem);
        }
        listView.setAdapter(new NewsListAdapter(this, this, items, LayoutIds.newsListItem));
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        restoreListPosition();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if(Campusnews.sharedFeed != null && !getIntent().hasExtra("ModuleID"))
            feedParser = Campusnews.sharedFeed;
        else
            feedParser = new NewsFeedHandler();
        // Read once here, whereas Campusnews reads the same resource in populateList.
        preferExternal = getResources().getBoolean(BoolIds.newsOpenLinkDirectly);
        category = getIntent().getStringExtra("category");
        // The header shows the category name, replacing the one BaseNews.onCreate set.
        setHeaderText(category);
    }
}
