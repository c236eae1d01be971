/*
 * Top-level news list screen. After the base class loads the feed, populateList stores the parsed
 * handler in the static sharedFeed for the category screens. It then opens the item matching the
 * guid extra, opens the single item directly, or shows the list. Tapping an item opens either its
 * link or NewsDetails, depending on how much text the item has and on the newsOpenLinkDirectly
 * resource. When the feed has more than one category, a header field leads to the category list,
 * which onSetupView opens.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.WebView.Activity.URLWebView;

public class Campusnews extends BaseNews
{
    /**
     * Set in populateList. NewsCategories and NewsCategoriesList read it when they receive no
     * ModuleID extra, so they reuse this feed instead of downloading it again.
     */
    public static NewsFeedHandler sharedFeed;
    /**
     * Copied from the newsAlwaysShowList resource in populateList. When true, the list is shown
     * even when it holds a single item.
     */
    private boolean useBrowserView;
    /**
     * Copied from the newsOpenLinkDirectly resource in populateList. When true, any item that has
     * a link opens that link instead of the detail screen.
     */
    private boolean preferExternal;

    public Campusnews()
    {
        useBrowserView = false;
        preferExternal = false;
    }

    @Override
    protected final void onListItemClick(ListView listview, View view, int i)
    {
        Log.d(getClass().getSimpleName(), (new StringBuilder()).append(" onListItemClick position:").append(i).toString());
        // The position i indexes sharedFeed's items, which is the same list passed to the adapter.
        NewsItem newsitem = sharedFeed.getItems().get(i);
        String s = newsitem.getDescription();
        String s1 = newsitem.getTitle();
        String s2 = newsitem.getPubDate();
        String s3 = newsitem.getLink();
        String s4 = newsitem.getContent();
        // The link opens when preferExternal is on and a link exists, or when both description and
        // content are shorter than five characters and a link exists. For example, an empty
        // description, content abc and a link whose extension is mp3 opens the media player. With
        // 20 characters of content, the same item opens NewsDetails instead.
        if(preferExternal && !s3.isEmpty() || (s.isEmpty() || s.length() < 5) && (s4.isEmpty() || s4.length() < 5) && !s3.isEmpty())
        {
            String s5 = AppUtils.getFileExtension(s3);
            // Extension tests ignore case. Any extension other than pdf, mp4, mp3 or m4a opens in
            // URLWebView.
            if(s5.equalsIgnoreCase("pdf"))
                AppUtils.openPdf(frameActivity, s3);
            else
            if(s5.equalsIgnoreCase("mp4") || s5.equalsIgnoreCase("mp3") || s5.equalsIgnoreCase("m4a"))
            {
                Uri uri = Uri.parse(s3);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else
            {
                Intent intent1 = new Intent(this, URLWebView.class);
                intent1.putExtra("Link", s3);
                intent1.putExtra("Callingfrom", "Campusnews");
                intent1.putExtra("Title", "News");
                // Passes the item's external flag to the web view as useBrowser.
                intent1.putExtra("useBrowser", newsitem.isExternal());
                startActivityForResult(intent1, 0);
            }
        } else
        {
            Intent intent = new Intent();
            intent.setClass(this, NewsDetails.class);
            intent.putExtra("Des", s);
            intent.putExtra("Title", s1);
            intent.putExtra("PubDate", s2);
            intent.putExtra("isHideDate", newsitem.isHideDate());
            intent.putExtra("Link", s3);
            intent.putExtra("Content", s4);
            intent.putExtra("imageThumbnailUrl", newsitem.getImageUrl());
            intent.putExtra("TitleBarName", s1);
            intent.putExtra("Callingfrom", "Campusnews");
            startActivityForResult(intent, 0);
        }
        // The analytics event is sent whichever screen was opened.
        trackEvent("Campus News", "News Article Selected", s1);
    }

    @Override
    protected final void onSetupView(View view)
    {
        // With no ModuleID extra, the category screen reuses sharedFeed rather than downloading.
        startActivityForResult(new Intent(this, com.talredex.Straxis.XCampusNews.Activity.NewsCategories.class), 0);
    }

    @Override
    protected final void populateList()
    {
        // Stored before any branch, so the category screens can reuse the feed even when this
        // screen closes at once.
        sharedFeed = feedParser;
        // An item guid from the intent opens that item directly instead of the list
        if(itemGuid != null && itemGuid.length() > 3)
        {
            for(NewsItem newsitem : sharedFeed.getItems())
            {
                if(!itemGuid.equalsIgnoreCase(newsitem.getGuid()))
                    continue;
                String s = newsitem.getDescription();
                String s1 = newsitem.getTitle();
                String s2 = newsitem.getPubDate();
                String s3 = newsitem.getLink();
                String s4 = newsitem.getContent();
                // This is the reverse of the onListItemClick test without its preferExternal
                // clause. A description or content of five or more characters, or an empty link,
                // opens NewsDetails.
                if(!s.isEmpty() && s.length() >= 5 || !s4.isEmpty() && s4.length() >= 5 || s3.isEmpty())
                {
                    Intent intent = new Intent();
                    intent.setClass(this, NewsDetails.class);
                    intent.putExtra("Des", s);
                    intent.putExtra("Title", s1);
                    intent.putExtra("PubDate", s2);
                    intent.putExtra("Link", s3);
                    intent.putExtra("Content", s4);
                    intent.putExtra("TitleBarName", s1);
                    intent.putExtra("imageThumbnailUrl", newsitem.getImageUrl());
                    intent.putExtra("Callingfrom", "Campusnews");
                    startActivity(intent);
                } else
                {
                    String s5 = AppUtils.getFileExtension(s3);
                    if(s5.equalsIgnoreCase("pdf"))
                        AppUtils.openPdf(frameActivity, s3);
                    else
                    if(s5.equalsIgnoreCase("mp4") || s5.equalsIgnoreCase("mp3") || s5.equalsIgnoreCase("m4a"))
                    {
                        Uri uri = Uri.parse(s3);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else
                    {
                        Intent intent1 = new Intent(this, URLWebView.class);
                        intent1.putExtra("Link", s3);
                        intent1.putExtra("Callingfrom", "Campusnews");
                        intent1.putExtra("Title", "News");
                        startActivityForResult(intent1, 0);
                    }
                }
                // Reached only for the matched item: the screen closes and the list is never
                // built. When no guid matches, the loop ends and the normal list path below runs.
                finish();
                return;
            }
        }
        // With more than one category, the back button is shown and the field is labelled with the
        // categories title.
        if(sharedFeed.getCategories().size() > 1)
        {
            backButton.setVisibility(View.VISIBLE);
            searchField.setText(getResources().getString(StringIds.newsCategoriesTitle));
            searchField.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(new CampusNewsAdapter(this, this, LayoutIds.newsListItem, sharedFeed.getItems()));
        // Read on every populateList call. The single-item check just below uses useBrowserView,
        // and the onListItemClick it may call uses preferExternal.
        preferExternal = getResources().getBoolean(BoolIds.newsOpenLinkDirectly);
        useBrowserView = getResources().getBoolean(BoolIds.newsAlwaysShowList);
        // With fewer than two items the list is skipped and the first item opened
        if(!useBrowserView && listView.getCount() < 2)
        {
            // onStatus calls populateList only when items exist, so position 0 is present. The row
            // view is built only to pass to onListItemClick.
            View view1 = listView.getAdapter().getView(0, null, null);
            finish();
            // Turning off the transition hides this screen closing while the item's screen opens.
            overridePendingTransition(0, 0);
            onListItemClick(listView, view1, 0);
        } else
        {
            listView.setVisibility(View.VISIBLE);
            AppUtils.updateListFocus(listView);
            progressBar.setVisibility(View.GONE);
            restoreListPosition();
        }
        // Runs on both branches, so the progress bar ends up invisible.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
