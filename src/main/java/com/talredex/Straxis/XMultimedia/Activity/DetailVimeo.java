/*
 * Shows one Vimeo video's details from intent extras: title, description, like and view counts,
 * and a downloaded thumbnail. The thumbnail and the share button both get a
 * DetailVimeoPlayClickListener, and the header's secondary icon gets a
 * DetailVimeoShareClickListener. openPlayerPage chooses between the in-app VimeoWebView and an
 * external viewer, using a package check made in onCreate. A background thread decodes the
 * thumbnail through decodeFrom, writes thumbBitmap and posts the result to the UI thread.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DetailVimeo extends BaseFrameActivity implements ShareProvider
{

    private String title;
    private String description;
    /**
     * Set only when openPlayerPage falls back to the external viewer.
     */
    String videoPageUrl;
    private TextView vimeoTitleView;
    private TextView likesView;
    private TextView viewsView;
    private TextView descriptionView;
    private ImageView thumbnailView;
    /**
     * True only when the package looked up in onCreate is installed; read by openPlayerPage.
     */
    private boolean flashInstalled;

    private String contentUrl;
    /**
     * The "urlID" extra, either passed to VimeoWebView or appended to the player page address.
     */
    String videoId;
    private String thumbUrl;
    private String likeCount;
    private String viewCount;

    private String intentTitle;

    private Bitmap thumbBitmap;

    private ImageView shareButton;
    ShareManager shareHelper;

    /**
     * Opens a connection and decodes its stream, closing the stream whether decoding returns or
     * throws. Each call makes a new connection, which the smaller-size retry relies on.
     */
    private static Bitmap decodeFrom(URL url) throws IOException {
        InputStream in = url.openConnection().getInputStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    // Plays the video in the embedded player when Flash is installed; otherwise opens the Vimeo
    // player page for this video in an external viewer
    static void openPlayerPage(DetailVimeo vimeo) {
        // The embedded player gets both contenturl and the id; the external route uses only the
        // id.
        if (vimeo.flashInstalled) {
            Intent player = new Intent(vimeo, VimeoWebView.class);
            player.putExtra("contenturl", vimeo.contentUrl);
            player.putExtra("urlID", vimeo.videoId);
            vimeo.startActivity(player);
            return;
        }
        // Example: id 12345 gives a player page address ending in /video/12345.
        vimeo.videoPageUrl = "http://player.vimeo.com/video/" + vimeo.videoId;
        vimeo.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vimeo.videoPageUrl)));
    }

    @Override
    public ShareData getShareData() {
        ShareData shareData = new ShareData();
        shareData.setIntro("Watch this, ");
        shareData.setTitle(title);
        shareData.setDescription(description);
        shareData.setContentUrl(contentUrl);
        shareData.setImageUrl(thumbUrl);
        shareData.setLink(contentUrl);
        shareData.setShortMessage(shareData.getIntro() + " " + shareData.getShortTitle(40) + " ");
        shareData.setLongMessage(shareData.getIntro() + " " + shareData.getTitle() + " " +
                shareData.getDescription() + " " + shareData.getLink());
        shareData.setSubject(shareData.getIntro());
        return shareData;
    }

    @Override
    public boolean isTwitterEnabled() {
        // On only when the resource string is exactly "true"; the other three channels use the
        // same rule.
        return getResources().getString(StringIds.shareTwitterEnabled).equals("true");
    }

    @Override
    public boolean isFacebookEnabled() {
        return getResources().getString(StringIds.shareFacebookEnabled).equals("true");
    }

    @Override
    public boolean isEmailEnabled() {
        return getResources().getString(StringIds.shareEmailEnabled).equals("true");
    }

    @Override
    public boolean isSmsEnabled() {
        return getResources().getString(StringIds.shareSmsEnabled).equals("true");
    }

    @Override
    public String getChooserTitle() {
        return "Share this video";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout goes in first so the view lookups below succeed.
        inflateContent(LayoutIds.detailVimeo);

        Intent intent = getIntent();
        intentTitle = intent.getStringExtra("Title");
        if (intentTitle != null) {
            setTitleText(intentTitle);
        } else {
            setTitleRes(StringIds.vimeoScreenTitle);
        }

        secondaryIcon.setVisibility(View.VISIBLE);
        shareHelper = new ShareManager(this, this);
        secondaryIcon.setOnClickListener(new DetailVimeoShareClickListener(this));

        Bundle bundle = getIntent().getExtras();

        // All seven extras are required; calling trim on a missing one throws NullPointerException
        // and onCreate stops.
        description = bundle.getString("content").trim();
        title = bundle.getString("title").trim();
        contentUrl = bundle.getString("contenturl").trim();
        videoId = bundle.getString("urlID").trim();
        viewCount = bundle.getString("viewcount").trim();
        likeCount = bundle.getString("likecount").trim();
        thumbUrl = bundle.getString("thumbnail").trim();

        shareButton = (ImageView) findViewById(ViewIds.vimeoShareButton);
        thumbnailView = (ImageView) findViewById(ViewIds.vimeoThumbnail);
        vimeoTitleView = (TextView) findViewById(ViewIds.vimeoTitle);
        likesView = (TextView) findViewById(ViewIds.vimeoLikes);
        viewsView = (TextView) findViewById(ViewIds.vimeoViews);
        descriptionView = (TextView) findViewById(ViewIds.vimeoDescription);

        vimeoTitleView.setText(title);

        descriptionView.setText(description);

        // A like count of exactly "0" hides the label with INVISIBLE, which keeps its space; "12"
        // shows "12 Likes".
        if (!likeCount.equalsIgnoreCase("0")) {
            likesView.setText(likeCount + " Likes");
            likesView.setVisibility(View.VISIBLE);
        } else {
            likesView.setVisibility(View.INVISIBLE);
        }
        // The views line is shown for every count, including "0 Views".
        viewsView.setText(viewCount + " Views");

        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // leaves flashInstalled false.
            ApplicationInfo info = getPackageManager()
                    .getApplicationInfo("com.adobe.flashplayer", 0);
            if (info != null) {
                flashInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            flashInstalled = false;
        }

        try {
            // A malformed thumbnail URL is caught below and no thread starts, leaving the
            // thumbnail as the layout set it.
            final URL thumbSource = new URL(thumbUrl);
            // The thumbnail is fetched off the UI thread and shown from it.
            new Thread(new Runnable() { public void run() {
            URL url = thumbSource;
            boolean bitmapFailed = false;
            try {
                // Scaled to 320 × 200 dp, which is 640 × 400 px at density 2.0.
                thumbBitmap = Bitmap.createScaledBitmap(
                        decodeFrom(url),
                        AppUtils.dpToPx(DetailVimeo.this.frameActivity, 320f),
                        AppUtils.dpToPx(DetailVimeo.this.frameActivity, 200f), true);


            } catch (OutOfMemoryError exception) {
                // Retry at a smaller size
                try {
                    // decodeFrom opens a new connection for the retry at 160 × 100 dp.
                    thumbBitmap = Bitmap.createScaledBitmap(
                            decodeFrom(url),
                            AppUtils.dpToPx(DetailVimeo.this.frameActivity, 160f),
                            AppUtils.dpToPx(DetailVimeo.this.frameActivity, 100f), true);
                    // The original OutOfMemoryError is printed only after the retry succeeds.
                    exception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmapFailed = true;

                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception on the first try, including an IOException from decodeFrom, marks
                // failure with no retry.
                bitmapFailed = true;
            }

            // Final copy for the UI runnable.
            final boolean failed = bitmapFailed;
            runOnUiThread(new Runnable() { public void run() {
            // On the UI thread, a loaded bitmap is set on the view, and a failed load leaves a
            // black background.
            if (!failed) {
                thumbnailView.setImageBitmap(thumbBitmap);
            } else {
                thumbnailView.setBackgroundColor(Color.BLACK);
            }
            }});
            }}).start();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Both click listeners are attached whether or not thumbUrl parses as a URL.
        thumbnailView.setOnClickListener(new DetailVimeoPlayClickListener(this));

        shareButton.setOnClickListener(new DetailVimeoPlayClickListener(this));

        if(ApplicationController.checkAccessibilityEnabled()) {
        	// With accessibility on, focusability under the root is updated. Left and up from the
        	// thumbnail go to the header button, and right from the header button comes back to
        	// the thumbnail.
        	AppUtils.updateFocusability((ViewGroup) findViewById(ViewIds.vimeoRoot));
            thumbnailView.setNextFocusLeftId(ViewIds.headerButton);
            thumbnailView.setNextFocusUpId(ViewIds.headerButton);
            findViewById(ViewIds.headerButton)
                .setNextFocusRightId(ViewIds.vimeoThumbnail);
            linkFocusAll(descriptionView, ViewIds.vimeoDescription);
        }
    }
}
