/*
 * Lists one sport's news articles and opens the one the user picks. onTabsReady, called from every
 * onResume, downloads the news feed into newsFeed only while it is absent or empty, and otherwise
 * redraws it through onStatus(200). onStatus fills the list with a NewsAdapter. An empty feed
 * clears the stored campus id, so the next request goes out without it. Picking an item sends it
 * to a detail screen, a PDF viewer, an external player or a web view, depending on its description
 * and link.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XAthletics.AthleticsNavigator;
import com.talredex.Straxis.XAthletics.Model.News;
import com.talredex.Straxis.XAthletics.parser.NewsParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SportsNews extends TopNavStyler {
    /**
     * Created once per activity, so items loaded by an earlier download survive onResume and are
     * shown again without a new download.
     */
    private NewsParser newsFeed;
    private String gameName;
    private String sportId;
    public ImageLoader imageLoader;

    public SportsNews() {
        this.newsFeed = new NewsParser();
    }

    @Override
    protected final void onTabsReady() {
        this.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
        String campusId = appPrefs.getString("athleticsCampusID", "none");
        // If the item list is missing or empty, a download starts. Otherwise the items already
        // loaded are shown again.
        if ((this.newsFeed.getNewsItems() == null) || (this.newsFeed.getNewsItems().size() == 0)) {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("s", this.sportId));
            // "none" and the empty string both mean that no campus is stored.
            if ((!campusId.equals("none")) && (!campusId.isEmpty()))
                params.add(new BasicNameValuePair("CampusId", campusId));
            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.news_feed_url, params);
            if (this.task != null) {
                this.task.stop();
            }
            // The task name includes the sport id, so each sport's news gets its own name, unlike
            // the photo and roster tasks.
            this.task = new DownloadTask(this, "Athletics_News_" + this.sportId, null, url, this.newsFeed, false, this);
            this.task.start();
        } else {
            onStatus(200);
        }
    }

    @Override
    protected final String getCurrentParam() {
        return "athletics_news";
    }

    @Override
    public final void onStatus(int result) {
        if (result == 200) {
            // A 200 result with items shows the list and hides the spinner, then restores the
            // saved list state once the adapter is set.
            if (this.newsFeed.getNewsItems().size() > 0) {
                this.listView.setAdapter(new NewsAdapter(this, this, this.newsFeed.getNewsItems(), LayoutIds.news_list_item, "Game"));
                this.listView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                restoreListState();
            } else {
                this.progressBar.setVisibility(View.GONE);

                Toast.makeText(this, StringIds.no_news_message, Toast.LENGTH_LONG).show();

                // Resetting athleticsCampusID to "none" means the next onTabsReady builds the URL
                // with only the "s" parameter.
                SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = appPrefs.edit();
                editor.putString("athleticsCampusID", "none");
                editor.commit();
            }
        } else {
            // A failed download hides the spinner and opens dialog 1.
            this.progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    protected final void onListItemSelected(int pos) {
        Intent intent;
        // An item opens in NewsDetails when its description has at least 5 characters, or when it
        // has no link at all. For example, a 3-character description with a non-empty link falls
        // through to the link-type checks.
        if (((!this.newsFeed.getNewsItems().get(pos).getDescription().isEmpty()) && (this.newsFeed.getNewsItems().get(pos).getDescription().length() >= 5)) || (this.newsFeed.getNewsItems().get(pos).getLink().isEmpty())) {
            intent = new Intent(this, NewsDetails.class);
            intent.putExtra("Link", this.newsFeed.getNewsItems().get(pos).getLink());
            intent.putExtra("Des", this.newsFeed.getNewsItems().get(pos).getDescription());
            intent.putExtra("PubDate", this.newsFeed.getNewsItems().get(pos).getPubDate());
            intent.putExtra("Title", this.newsFeed.getNewsItems().get(pos).getTitle());
            intent.putExtra("imageThumbnailUrl", this.newsFeed.getNewsItems().get(pos).getImageUrl());
            intent.putExtra("TitleBarName", this.newsFeed.getNewsItems().get(pos).getTitle());
            startActivityForResult(intent, 0);
        } else {
            // The link's file extension is compared without regard to case, so "PDF" and "pdf"
            // take the same branch.
            String extension = AppUtils.getFileExtension(this.newsFeed.getNewsItems().get(pos).getLink());

            if (extension.equalsIgnoreCase("pdf")) {
                AppUtils.openPdf(this.frameActivity, this.newsFeed.getNewsItems().get(pos).getLink());
            } else if ((extension.equalsIgnoreCase("mp4")) || (extension.equalsIgnoreCase("mp3")) || (extension.equalsIgnoreCase("m4a"))) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.newsFeed.getNewsItems().get(pos).getLink())));
            } else {
                // Any other link opens in the in-app web view, tagged as coming from
                // Athleticsnews.
                intent = new Intent(this, URLWebView.class);
                intent.putExtra("Link", this.newsFeed.getNewsItems().get(pos).getLink());
                intent.putExtra("Callingfrom", "Athleticsnews");
                intent.putExtra("Title", this.newsFeed.getNewsItems().get(pos).getTitle());
                startActivityForResult(intent, 0);
            }
        }
        // Logs the selection for every branch, using the article title as the label.
        trackEvent("Athletics", this.gameName + " - News Article Selected", this.newsFeed.getNewsItems().get(pos).getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageLoader is public and is created before any adapter exists, so other classes can
        // read it once onCreate has run.
        this.imageLoader = new ImageLoader(this);
        this.gameName = getIntent().getStringExtra("GameName");
        this.sportId = getIntent().getStringExtra("SportID");
        this.titleView.setText(this.gameName);
        setTitle(this.gameName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onTabsReady();
    }

    @Override
    protected final void onModuleSelected(SubModuleData.SubModule module) {
        Log.d("Test", "" + module.getWeight());
        Log.d("Test", "" + this.modules.size());
        if (!module.getLabel().equals("athletics_news")) {
            startActivity(AthleticsNavigator.buildLaunchIntent(this, module, this.modules, this.gameName, this.sportId));
            finish();
        }
    }
}
