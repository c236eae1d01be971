/*
 * Plain-text news article screen, the one NewsDetails picks when accessibility is on. onCreate
 * copies the article fields from the intent extras and sets up sharing. onResume then renders
 * those fields directly, or, when a "guid" extra longer than three characters is present,
 * downloads that single item from "feedURL" with a DownloadTask parsed by NewsFeedHandler.
 * onStatus takes the first parsed item, overwrites the fields and renders them, or shows dialog 0
 * when the feed is empty and dialog 1 when the download fails. getShareData builds the share
 * payload from the same fields, so it reflects whichever version was shown last.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.Common.Launch.LaunchRedirect;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;

public class NewsDetailsTextView extends BaseFrameActivity implements ShareProvider, StatusCallback {

    private String guid;
    private boolean hasGuid;
    /**
     * The only handle on the running download; it is stopped before being replaced and in
     * onDestroy.
     */
    private DownloadTask feedLoader;
    private View progressView;
    private String feedUrl;
    private NewsFeedHandler newsParser;
    private String description;
    private String newsTitle;
    private String pubDate;
    String link;
    private String content;
    private String thumbnailUrl;
    private boolean hideDate;
    private String titleBarName;
    private TextView headerView;
    ShareManager shareHelper;
    public int index;
    private View.OnClickListener fullStoryListener;

    public NewsDetailsTextView() {
        description = null;
        newsTitle = null;
        pubDate = null;
        link = null;
        content = null;
        titleBarName = null;
        index = 0;
        fullStoryListener = new NewsDetailsTextViewLinkListener(this);
    }

    /**
     * Runs the inherited formatString, then collapses spaces, tabs, carriage returns and form
     * feeds to one space, drops a space after a line break and makes every run of line breaks a
     * single blank line; for example "a \t b\n c\n\n\nd" becomes "a b\n\nc\n\nd".
     */
    private String normalizeText(String s) {
        s = formatString(s);
        s = s.replaceAll("[ \t\r\f]+"," ").replaceAll("\n ", "\n").replaceAll("\n", "\n\n").replaceAll("\n{2,}",
                "\n\n").trim();
        return s;
    }

    final void fetchNewsFromFeed() {
        progressView.setVisibility(View.VISIBLE);
        newsParser = new NewsFeedHandler();
        // String.valueOf turns a null feedUrl into the text "null" instead of throwing; the guid
        // is appended as a query parameter.
        String requestUrl = (new StringBuilder(String.valueOf(feedUrl))).append("&guid=").append(guid).toString();
        if (feedLoader != null) {
            // Stopping the old loader first keeps a retry from leaving an earlier download running
            // with nothing referring to it.
            feedLoader.stop();
        }
        feedLoader = new DownloadTask(this, "C2DM_News", null, requestUrl, newsParser, false, this);
        feedLoader.disableKeepFile();
        feedLoader.start();
    }

    /**
     * Non-empty content takes precedence over description: the chosen text view and its frame are
     * shown, and the other pair is set to GONE. The title and both date views are refilled from
     * the current fields on every call, so calling it again after a download replaces what was
     * shown.
     */
    private void populateViews() {
        TextView textView = (TextView) findViewById(ViewIds.news_text_description);
        textView.setVisibility(View.VISIBLE);
        TextView textView1 = (TextView) findViewById(ViewIds.news_text_time);
        // INVISIBLE rather than GONE keeps the time view's space in the layout when dates are
        // hidden.
        textView1.setVisibility(hideDate ? View.INVISIBLE : View.VISIBLE);
        TextView textView2 = (TextView) findViewById(ViewIds.news_text_content);
        if (content != null && !content.equalsIgnoreCase("")) {
            textView2.setText(content);
            textView2.setContentDescription(content);
            textView2.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            findViewById(ViewIds.news_text_description_frame).setVisibility(View.GONE);
            findViewById(ViewIds.news_text_content_frame).setVisibility(View.VISIBLE);
        } else {
            textView.setText(description);
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            findViewById(ViewIds.news_text_content_frame).setVisibility(View.GONE);
            findViewById(ViewIds.news_text_description_frame).setVisibility(View.VISIBLE);
        }
        headerView = (TextView) findViewById(ViewIds.news_text_title);
        headerView.setText(newsTitle);
        headerView.setVisibility(View.VISIBLE);
        TextView textview2 = (TextView) findViewById(ViewIds.news_text_date);
        textview2.setVisibility(!hideDate ? View.VISIBLE : View.INVISIBLE);
        // A null or blank pubDate shows empty text; otherwise AppUtils formats the trimmed value,
        // as a day-date here and as a time for the view above.
        textview2.setText((pubDate == null || pubDate.trim().isEmpty()) ? "" :
                AppUtils.formatDayDate(pubDate.trim()));
        textview2.setTextColor(Color.GRAY);
        textView1.setText((pubDate == null || pubDate.trim().isEmpty()) ? "" : AppUtils
                .formatTimeAmPm(pubDate.trim()));
        textView1.setTextColor(Color.GRAY);
        // The explicit focus chain is set up only with accessibility on. It runs from the time
        // view to the body text, links the title and the title-bar back button in both directions,
        // then refreshes focusability across the root view.
        if (ApplicationController.checkAccessibilityEnabled()) {
            if (content != null && !content.equalsIgnoreCase("")) {
                textView1.setNextFocusDownId(ViewIds.news_text_content);
                textView1.setNextFocusRightId(ViewIds.news_text_content);
                linkFocusAll(textView2, ViewIds.news_text_content);
            } else {
                textView1.setNextFocusDownId(ViewIds.news_text_description);
                textView1.setNextFocusRightId(ViewIds.news_text_description);
                linkFocusAll(textView, ViewIds.news_text_description);
            }
            headerView.setNextFocusLeftId(ViewIds.title_bar_back);
            headerView.setNextFocusUpId(ViewIds.title_bar_back);
            findViewById(ViewIds.title_bar_back).setNextFocusRightId(ViewIds.news_text_title);
            AppUtils.updateFocusability((ViewGroup) findViewById(ViewIds.news_text_root));
        }
    }

    /**
     * Share text prefers content over description, like populateViews, and passes it through
     * normalizeText; link and image URL are set only when non-empty. The full text is title,
     * space, description, newline and link, e.g. "Fair Open today\nL" for title "Fair",
     * description "Open today" and link "L".
     */
    @Override
    public final ShareData getShareData() {
        ShareData sharedata = new ShareData();
        sharedata.setTitle(newsTitle);
        sharedata.setPubDate(pubDate);
        if (content != null && !content.equalsIgnoreCase("")) {
            sharedata.setDescription(normalizeText(content));
        } else {
            sharedata.setDescription(normalizeText(description));
        }
        if (link != null && !link.equalsIgnoreCase("")) {
            sharedata.setLink(link);
        }
        if (thumbnailUrl != null && !thumbnailUrl.equals("")) {
            sharedata.setImageUrl(thumbnailUrl);
        }
        // The short text with limit 100 is computed from the fields already set on this ShareData
        // and stored back on it.
        sharedata.setShortText(sharedata.getShortText(100));
        sharedata.setFullText((new StringBuilder(String.valueOf(sharedata.getTitle()))).append(" ")
                .append(sharedata.getDescription()).append("\n").append(sharedata.getLink()).toString());
        sharedata.setSubject(sharedata.getTitle());
        return sharedata;
    }

    /**
     * A 200 status with no parsed items is treated as not found and shows dialog 0; any other
     * status shows dialog 1; only the first item is used when several come back.
     */
    @Override
    public final void onStatus(int i) {
        if (i == 200) {
            if (newsParser.getItems().size() == 0) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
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
                progressView.setVisibility(View.GONE);
            }
        } else {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            showDialog(1);
        }
    }

    @Override
    public final boolean isEmailEnabled() {
        return getResources().getString(StringIds.share_email_enabled).equals("true");
    }

    @Override
    public final boolean isTwitterEnabled() {
        return getResources().getString(StringIds.share_twitter_enabled).equals("true");
    }

    @Override
    public final boolean isSmsEnabled() {
        return getResources().getString(StringIds.share_sms_enabled).equals("true");
    }

    @Override
    public final boolean isFacebookEnabled() {
        return getResources().getString(StringIds.share_weibo_enabled).equals("true");
    }

    @Override
    public final String getChooserTitle() {
        return getResources().getString(StringIds.share_title);
    }

    /**
     * Back goes to the main screen through LaunchRedirect.openMain, passing the current guid,
     * which is null when the intent had none.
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
        inflateContent(LayoutIds.news_details_text);
        progressView = progressBar;
        // getExtras() must be non-null here; every key is optional and reads as null, or as false
        // for isHideDate, when absent.
        Bundle bundle2 = getIntent().getExtras();
        description = bundle2.getString("Des");
        newsTitle = bundle2.getString("Title");
        pubDate = bundle2.getString("PubDate");
        hideDate = bundle2.getBoolean("isHideDate", false);
        link = bundle2.getString("Link");
        content = bundle2.getString("Content");
        thumbnailUrl = bundle2.getString("imageThumbnailUrl");
        titleBarName = bundle2.getString("TitleBarName");
        shareHelper = new ShareManager(this, this);
        secondaryIcon.setVisibility(View.VISIBLE);
        secondaryIcon.setOnClickListener(new NewsDetailsTextViewClickListener(this));
        setTitleText(titleBarName);
    }

    /**
     * Ids 0 and 1 match the showDialog calls in onStatus; the framework creates each dialog once
     * per id and reuses it.
     */
    @Override
    protected Dialog onCreateDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertdialog;
        switch (i) {
            case 0:
                // A not-found result offers Retry and Cancel, while a load error offers only Ok.
                builder.setMessage(getResources().getString(StringIds.news_not_found)).setPositiveButton("Retry", new
                        NewsDetailsTextViewDialogListener(this)).setNegativeButton("Cancel", new
                        NewsDetailsTextViewFinishListener(this));
                alertdialog = builder.create();
                break;
            case 1:
                builder.setMessage(getResources().getString(StringIds.news_load_error)).setPositiveButton("Ok", new
                        NewsDetailsTextViewCloseListener(this));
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
        // Replacing the stored intent is what lets onResume, which runs after onNewIntent, read
        // the new "guid" and "feedURL" extras.
        setIntent(intent);
    }

    /**
     * Each resume cancels the notification with id 9999 before reading the extras.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(9999);
        guid = getIntent().getExtras().getString("guid");
        feedUrl = getIntent().getExtras().getString("feedURL");
        // A guid needs more than three characters: "abcd" triggers a download, while "abc", an
        // empty string or null fall back to the fields read in onCreate.
        hasGuid = guid != null && guid.length() > 3;
        if (hasGuid) {
            fetchNewsFromFeed();
        } else {
            populateViews();
        }
    }

}
