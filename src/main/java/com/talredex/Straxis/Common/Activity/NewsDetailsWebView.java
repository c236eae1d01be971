/*
 * WebView news article screen, the one NewsDetails picks when accessibility is off. Its flow
 * matches the text version: onCreate copies the article fields from the extras. onResume either
 * renders them or, for a "guid" longer than three characters, fetches that item from "feedURL",
 * and onStatus then replaces the fields with the first parsed item. populateViews loads
 * description or content into a WebView, treating text that contains "<" as markup, and shows a
 * full-story button only when it is enabled and a link exists. getShareData strips HTML through
 * this class's formatString before sharing.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.Common.Launch.LaunchRedirect;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;

public class NewsDetailsWebView extends BaseFrameActivity implements ShareProvider, StatusCallback {
    private String guid;
    private boolean hasGuid;
    private DownloadTask feedLoader;
    private String feedUrl;
    private NewsFeedHandler newsParser;
    private String description;
    String newsTitle;
    private String pubDate;
    String link;
    private String content;
    private String thumbnailUrl;
    private boolean hideDate;
    private String titleBarName;
    ShareManager shareHelper;
    TextView headerView;
    int offset;
    public int index;
    private View.OnClickListener fullStoryListener;
    /**
     * Read from "isFullStoryButtonOn", defaulting to true when the extra is absent.
     */
    private boolean showFullStoryButton;

    public NewsDetailsWebView() {
        description = null;
        newsTitle = null;
        pubDate = null;
        link = null;
        content = null;
        titleBarName = null;
        offset = 0;
        index = 0;
        fullStoryListener = new NewsDetailsWebViewLinkListener(this);
    }


    /**
     * A null feedUrl becomes the text "null" in the request; any earlier loader is stopped first
     * because this field holds the only reference to it.
     */
    final void fetchNewsFromFeed() {
        progressBar.setVisibility(View.VISIBLE);
        newsParser = new NewsFeedHandler();
        String requestUrl = (new StringBuilder(String.valueOf(feedUrl))).append("&guid=").append(guid).toString();
        if (feedLoader != null) {
            feedLoader.stop();
        }
        feedLoader = new DownloadTask(this, "C2DM_News", null, requestUrl, newsParser, false, this);
        feedLoader.disableKeepFile();
        feedLoader.start();
    }

    /**
     * The description is used when it has more than one character, otherwise the content; edits
     * are written back to the fields, so getShareData later sees the processed text.
     */
    private void populateViews() {
        TextView textView = (TextView) findViewById(ViewIds.news_web_text);
        textView.setVisibility(View.VISIBLE);
        WebView webView = (WebView) findViewById(ViewIds.news_web_content);
        if (description != null && description.length() > 1) {
            // Text containing "<" is treated as markup: AppUtils escapes it, then "&amp;" and
            // "&nbsp;" become "&" and a space, so a value holding "A&amp;B&nbsp;C" at that point
            // becomes "A&B C".
            if (description.contains("<")) {
                description = AppUtils.escapeSpecialChars(description);
                description = description.replaceAll("&amp;", "&");
                description = description.replaceAll("&nbsp;", " ");
                webView.loadData(description, "text/html", "utf-8");
            } else {
                // Without "<", Html.fromHtml decodes entities such as "&lt;" to "<" and returns
                // plain text, which is then loaded with a null base URL.
                webView.loadDataWithBaseURL(null, Html.fromHtml(description).toString(), "text/html", "utf-8", null);
            }
        } else if (content != null && content.contains("<")) {
            content = AppUtils.escapeSpecialChars(content);
            content = content.replaceAll("&amp;", "&");
            content = content.replaceAll("&nbsp;", " ");
            webView.loadData(content, "text/html", "utf-8");
        } else {
            // A null content loads an empty page instead of throwing.
            webView.loadDataWithBaseURL(null, content == null ? "" : Html.fromHtml(content).toString(), "text/html", "utf-8", null);
        }
        webView.setWebViewClient(new NewsDetailsWebViewClient(this));
        webView.setVisibility(View.VISIBLE);
        // The fallback text view and its frame are always hidden here; the WebView and footer
        // carry the article.
        textView.setVisibility(View.GONE);
        findViewById(ViewIds.news_web_text_frame).setVisibility(View.GONE);
        findViewById(ViewIds.news_web_content_frame).setVisibility(View.VISIBLE);
        findViewById(ViewIds.news_web_footer).setVisibility(View.VISIBLE);
        headerView = (TextView) findViewById(ViewIds.news_web_title);
        headerView.setText(newsTitle);
        headerView.setVisibility(View.VISIBLE);
        TextView textview2 = (TextView) findViewById(ViewIds.news_web_date);
        textview2.setVisibility(hideDate ? View.INVISIBLE : View.VISIBLE);
        textview2.setText((pubDate == null || pubDate.trim().isEmpty()) ? "" :
                AppUtils.formatDayDate(pubDate.trim()));
        textview2.setTextColor(Color.GRAY);
        TextView textview3 = (TextView) findViewById(ViewIds.news_web_time);
        // Only the time formatting is guarded: an exception is printed and leaves the time view as
        // it was, and with no pubDate the time view keeps its layout visibility.
        try {
            if (pubDate != null && !pubDate.isEmpty()) {
                textview3.setVisibility(!hideDate ? View.VISIBLE : View.INVISIBLE);
                textview3.setText(AppUtils.formatTimeAmPm(pubDate.trim()));
                textview3.setTextColor(Color.GRAY);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ImageView view = (ImageView) findViewById(ViewIds.news_web_full_story);
        if (ApplicationController.isHighDensityDevice) {
            view.setImageDrawable(AppUtils.scaleDrawable(frameActivity, getResources().getDrawable
                    (DrawableIds.full_story_button)));
        }
        view.setOnClickListener(fullStoryListener);
        // The listener is attached either way; the button is set to GONE when the flag is off or
        // the link is null or empty.
        if (!showFullStoryButton || link == null || link.length() == 0) {
            view.setVisibility(View.GONE);
        }
        // With accessibility on, focus is linked between the title and the title-bar back button,
        // the full-story button is made focusable, and focusability is refreshed across the root.
        if (ApplicationController.checkAccessibilityEnabled()) {
            linkFocusAll(webView, ViewIds.news_web_content);
            headerView.setNextFocusLeftId(ViewIds.title_bar_back);
            headerView.setNextFocusUpId(ViewIds.title_bar_back);
            findViewById(ViewIds.title_bar_back).setNextFocusRightId(ViewIds.news_text_title);
            AppUtils.setFocusableRecursive(this, view);
            AppUtils.updateFocusability((ViewGroup) findViewById(ViewIds.news_web_root));
        }
    }

    /**
     * Unlike the text screen, a non-empty link also sets the default share image, which a
     * non-empty thumbnailUrl then overrides; the description goes through formatString.
     */
    @Override
    public final ShareData getShareData() {
        ShareData sharedata = new ShareData();
        sharedata.setTitle(newsTitle);
        sharedata.setPubDate(pubDate);
        if (content != null && !content.equalsIgnoreCase("")) {
            sharedata.setDescription(formatString(content));
        } else {
            sharedata.setDescription(formatString(description));
        }
        if (link != null && !link.equalsIgnoreCase("")) {
            sharedata.setLink(link);
            sharedata.setImageUrl(getString(StringIds.share_default_image));
        }
        if (thumbnailUrl != null && !thumbnailUrl.equals("")) {
            sharedata.setImageUrl(thumbnailUrl);
        }
        sharedata.setShortText(sharedata.getShortText(100));
        // The full text is title, space, description, newline and link, e.g. "Fair Open today\nL".
        sharedata.setFullText((new StringBuilder(String.valueOf(sharedata.getTitle()))).append(" ")
                .append(sharedata.getDescription()).append("\n").append(sharedata.getLink()).toString());
        sharedata.setSubject(sharedata.getTitle());
        return sharedata;
    }

    /**
     * Same outcome rules as the text screen: 200 with no items shows dialog 0, 200 with items uses
     * the first one, and any other status shows dialog 1.
     */
    @Override
    public final void onStatus(int i) {
        if (i == 200) {
            if (newsParser.getItems().size() == 0) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                showDialog(0);
            } else {
                NewsItem newsitem = newsParser.getItems().get(0);
                description = newsitem.getDescription();
                newsTitle = newsitem.getTitle();
                pubDate = newsitem.getPubDate();
                link = newsitem.getLink();
                content = newsitem.getContent();
                populateViews();
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            showDialog(1);
        }
    }

    @Override
    public final boolean isEmailEnabled() {
        // getString is the Context shorthand for getResources().getString; the value must be
        // exactly "true".
        return getString(StringIds.share_email_enabled).equals("true");
    }

    @Override
    public final boolean isTwitterEnabled() {
        return getString(StringIds.share_twitter_enabled).equals("true");
    }

    /**
     * Strips tags with AppUtils, then normalizes whitespace so each run of line breaks becomes one
     * blank line: "x\n \ny" turns into "x\n\ny", and leading and trailing whitespace is trimmed.
     */
    @Override
    public final String formatString(String s) {
        s = AppUtils.stripHtmlTags(s);
        s = s.replaceAll("[ \t\r\f]+"," ").replaceAll("\n ", "\n").replaceAll("\n", "\n\n").replaceAll("\n{2,}",
                "\n\n").trim();
        return s;
    }

    @Override
    public final boolean isSmsEnabled() {
        return getString(StringIds.share_sms_enabled).equals("true");
    }

    @Override
    public final boolean isFacebookEnabled() {
        return getString(StringIds.share_weibo_enabled).equals("true");
    }

    @Override
    public final String getChooserTitle() {
        return getString(StringIds.share_title);
    }

    /**
     * Back routes to the main screen through LaunchRedirect.openMain with the current guid.
     */
    @Override
    protected void onBackButtonPressed(View view) {
        new LaunchRedirect();
        getApplication();
        LaunchRedirect.openMain(this, guid);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(LayoutIds.news_details_web);
        // getExtras() must be non-null here; absent string keys read as null.
        Bundle bundle2 = getIntent().getExtras();
        description = bundle2.getString("Des");
        newsTitle = bundle2.getString("Title");
        pubDate = bundle2.getString("PubDate");
        hideDate = bundle2.getBoolean("isHideDate", false);
        link = bundle2.getString("Link");
        content = bundle2.getString("Content");
        titleBarName = bundle2.getString("TitleBarName");
        thumbnailUrl = bundle2.getString("imageThumbnailUrl");
        showFullStoryButton = bundle2.getBoolean("isFullStoryButtonOn", true);
        shareHelper = new ShareManager(this, this);
        secondaryIcon.setVisibility(View.VISIBLE);
        secondaryIcon.setOnClickListener(new NewsDetailsWebViewClickListener(this));
        setTitleText(titleBarName);
    }

    /**
     * Dialog ids 0 and 1 pair with the showDialog calls in onStatus; the framework creates each
     * once and reuses it.
     */
    @Override
    protected Dialog onCreateDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertdialog;
        switch (i) {
            case 0:
                builder.setMessage(getString(StringIds.news_not_found)).setPositiveButton("Retry", new
                        NewsDetailsWebViewDialogListener(this)).setNegativeButton("Cancel", new
                        NewsDetailsWebViewFinishListener(this));
                alertdialog = builder.create();
                break;
            case 1:
                builder.setMessage(getString(StringIds.news_load_error)).setPositiveButton("Ok",
                        new NewsDetailsWebViewCloseListener(this));
                alertdialog = builder.create();
                break;
            default:
                alertdialog = null;
                break;
        }
        return alertdialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the current loader, if a fetch was ever started.
        if (feedLoader != null) {
            feedLoader.stop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume, which follows onNewIntent, read its guid and
        // feedURL extras.
        setIntent(intent);
    }

    /**
     * Each resume cancels the notification with id 9999 and re-reads the extras.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(9999);
        guid = getIntent().getExtras().getString("guid");
        feedUrl = getIntent().getExtras().getString("feedURL");
        // A guid needs more than three characters: "abcd" fetches, while "abc", an empty string or
        // null renders the fields from onCreate; the fetch repeats on every resume.
        hasGuid = guid != null && guid.length() > 3;
        if (hasGuid) {
            fetchNewsFromFeed();
        } else {
            populateViews();
        }
    }

}
