/*
 * Shows the details of one video from intent extras: title, description, a downloaded thumbnail, a
 * five-star rating and a view count. The thumbnail and the share button both get a
 * DetailVideoPlayClickListener, and the header's secondary icon gets a
 * DetailVideoShareClickListener. As ShareProvider, the class supplies the share text and the
 * channels enabled in string resources to the ShareManager kept in shareHelper. A background
 * thread downloads the thumbnail, writes thumbBitmap and posts to the UI thread. onDestroy nulls
 * the views and recycles that bitmap, which is why the posted code checks thumbnailView first.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DetailVideo extends BaseFrameActivity implements ShareProvider
{

    private String title;
    private TextView videoTitleView;
    private ImageView rating1View;
    private ImageView rating2View;
    private ImageView rating3View;
    private ImageView rating4View;
    private ImageView rating5View;
    /**
     * Stays empty unless the "content" extra is present.
     */
    private String description = "";
    private TextView contentView;
    private TextView viewCountView;
    private ImageView thumbnailView;
    /**
     * Read by playVideo. Once onCreate completes, it holds the trimmed "contenturl" extra.
     */
    String videoUrl;
    private String thumbUrl;
    private String largeThumbUrl;
    /**
     * Written on the download thread, set on the view from the UI thread, and recycled in
     * onDestroy.
     */
    private Bitmap thumbBitmap;
    private String intentTitle;
    private String averageRating;
    private String viewCount;
    private ImageView shareButton;
    ShareManager shareHelper;

    // Opens the video URL in an external viewer
    static void playVideo(DetailVideo video) {
        // An empty URL shows a toast instead of starting an activity. The check needs videoUrl to
        // be non-null, which holds once onCreate has completed.
        if (!video.videoUrl.equalsIgnoreCase("")) {
            video.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.videoUrl)));
        } else {
            Toast.makeText(video, "no url posted to play!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public ShareData getShareData() {
        // The same intro text opens the short message, the long message and the subject. The long
        // message joins intro, title, description and videoUrl with single spaces.
        ShareData shareData = new ShareData();
        shareData.setIntro("Watch this, ");
        shareData.setTitle(title);
        shareData.setDescription(description);
        shareData.setContentUrl(videoUrl);
        shareData.setImageUrl(thumbUrl);
        shareData.setLink(videoUrl);
        // getShortTitle is given 40, and its result sits between the intro and a trailing space.
        shareData.setShortMessage(shareData.getIntro() + " " + shareData.getShortTitle(40) + " ");
        shareData.setLongMessage(shareData.getIntro() + " " + shareData.getTitle() + " " +
                shareData.getDescription() + " " + shareData.getLink());
        shareData.setSubject(shareData.getIntro());
        return shareData;
    }

    @Override
    public boolean isTwitterEnabled() {
        // Each channel is on only when its string resource is exactly "true"; "True" or "yes"
        // turns it off. The same rule applies to all four share flags.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail layout is inflated first, so the findViewById calls below can find its views.
        inflateContent(LayoutIds.detailVideo);

        secondaryIcon.setVisibility(View.VISIBLE);
        shareHelper = new ShareManager(this, this);
        secondaryIcon.setOnClickListener(new DetailVideoShareClickListener(this));

        Intent intent = getIntent();
        // The header text comes from the "Title" extra, while the body title below comes from the
        // lowercase "title" extra; the two are read separately.
        intentTitle = intent.getStringExtra("Title");
        if (intentTitle != null) {
            setTitleText(intentTitle);
        } else {
            setTitleRes(StringIds.videoScreenTitle);
        }

        videoTitleView = (TextView) findViewById(ViewIds.videoTitle);
        thumbnailView = (ImageView) findViewById(ViewIds.videoThumbnail);
        shareButton = (ImageView) findViewById(ViewIds.videoShareButton);
        contentView = (TextView) findViewById(ViewIds.videoContent);
        rating1View = (ImageView) findViewById(ViewIds.videoRating1);
        rating2View = (ImageView) findViewById(ViewIds.videoRating2);
        rating3View = (ImageView) findViewById(ViewIds.videoRating3);
        rating4View = (ImageView) findViewById(ViewIds.videoRating4);
        rating5View = (ImageView) findViewById(ViewIds.videoRating5);

        Bundle bundle = getIntent().getExtras();
        // "content" and "largethumb" are optional. "title", "average", "contenturl" and
        // "viewcount" are required, because calling trim on a missing one throws
        // NullPointerException.
        if (bundle.getString("content") != null) {
            description = bundle.getString("content").trim();
        }

        title = bundle.getString("title").trim();

        if (bundle.getString("largethumb") != null) {
            largeThumbUrl = bundle.getString("largethumb").trim();
        }

        averageRating = bundle.getString("average").trim();
        videoUrl = bundle.getString("contenturl").trim();
        viewCount = bundle.getString("viewcount").trim();
        Log.e("DetailVideo", videoUrl);
        contentView.setText(description);
        videoTitleView.setText(title);



        // Only the large thumbnail is used, both for display and as the shared image URL. When
        // "largethumb" is absent this is null and no download starts.
        thumbUrl = largeThumbUrl;

        // Both the thumbnail and the share button get a DetailVideoPlayClickListener.
        thumbnailView.setOnClickListener(new DetailVideoPlayClickListener(this));

        shareButton.setOnClickListener(new DetailVideoPlayClickListener(this));

        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            Log.e("DetailVideo", thumbUrl);
            try {
                // A malformed URL is caught below, so no thread starts and the thumbnail view
                // stays as the layout left it.
                final URL thumbSource = new URL(thumbUrl);
                // The thumbnail is fetched off the UI thread and shown from it.
                new Thread(new Runnable() { public void run() {
                URL url = thumbSource;
                boolean bitmapFailed=false;
                InputStream thumbStream = null;
                try {
                    thumbStream = url.openConnection().getInputStream();
                    // Scaled to 320 × 200 dp, which is 640 × 400 px at density 2.0.
                    thumbBitmap = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeStream(thumbStream),
                            AppUtils.dpToPx(DetailVideo.this.frameActivity, 320f),
                            AppUtils.dpToPx(DetailVideo.this.frameActivity, 200f), true);

                }	catch (OutOfMemoryError exception) {
                    // Retry at a smaller size
                    AppUtils.closeQuietly(thumbStream);
                    // The retry opens a fresh connection, since the first stream was just closed,
                    // and scales to 160 × 100 dp, half of each side.
                    try {
                        thumbStream = url.openConnection().getInputStream();
                        thumbBitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeStream(thumbStream),
                                AppUtils.dpToPx(DetailVideo.this.frameActivity, 160f),
                                AppUtils.dpToPx(DetailVideo.this.frameActivity, 100f), true);
                        // The original OutOfMemoryError is printed only after the retry succeeds.
                        exception.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed retry marks the load as failed, so the UI shows a black
                        // background instead.
                        bitmapFailed=true;

                    }

                }	catch (Exception e) {
                    e.printStackTrace();
                    // Any other exception on the first attempt marks failure without a retry.
                    bitmapFailed=true;
                } finally {
                    // Closes the stream of whichever attempt ran last.
                    AppUtils.closeQuietly(thumbStream);
                }



                // Copied to a final local so the UI runnable can read it.
                final boolean failed = bitmapFailed;
                runOnUiThread(new Runnable() { public void run() {
                // onDestroy sets thumbnailView to null, so a download that finishes after the
                // screen is gone changes nothing.
                if (thumbnailView == null) return;
                if(!failed) {
                    thumbnailView.setImageBitmap(thumbBitmap);
                } else {
                    thumbnailView.setBackgroundColor(Color.BLACK);
                }
                }});
                }}).start();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        int averageint = 0;

        if (!averageRating.equalsIgnoreCase("NotThere")) {
            // "NotThere" means no rating and leaves 0 stars. Otherwise the cast truncates, so
            // "3.7" gives 3. A value that is not a number throws NumberFormatException.
            averageint = (int) (Double.parseDouble(averageRating));
        }

        // Star k is filled when the rating exceeds k − 1. A rating of 3 fills stars 1 to 3 and
        // empties 4 and 5; 5 or more fills all five.
        if (averageint > 0) {
            rating1View.setBackgroundResource(DrawableIds.ratingStarFilled);
        } else {
            rating1View.setBackgroundResource(DrawableIds.ratingStarEmpty);
        }

        if (averageint > 1) {
            rating2View.setBackgroundResource(DrawableIds.ratingStarFilled);
        } else {
            rating2View.setBackgroundResource(DrawableIds.ratingStarEmpty);
        }

        if (averageint > 2) {
            rating3View.setBackgroundResource(DrawableIds.ratingStarFilled);
        } else {
            rating3View.setBackgroundResource(DrawableIds.ratingStarEmpty);
        }

        if (averageint > 3) {
            rating4View.setBackgroundResource(DrawableIds.ratingStarFilled);
        } else {
            rating4View.setBackgroundResource(DrawableIds.ratingStarEmpty);
        }

        if (averageint > 4) {
            rating5View.setBackgroundResource(DrawableIds.ratingStarFilled);
        } else {
            rating5View.setBackgroundResource(DrawableIds.ratingStarEmpty);
        }


        viewCountView = (TextView) findViewById(ViewIds.videoViewCount);

        // Example: "1200" shows as "1200 " followed by the views label string.
        viewCountView.setText(viewCount + " " + getString(StringIds.viewsLabel));

        if (ApplicationController.checkAccessibilityEnabled()) {
            // With accessibility on, focus moves in this order: header button, thumbnail, share
            // button, title, content, view count.
            linkFocusChain(new int[]{ViewIds.headerButton,
                    ViewIds.videoThumbnail, ViewIds.videoShareButton, ViewIds.videoTitle, ViewIds.videoContent, ViewIds.videoViewCount});
            linkFocusAll(viewCountView, ViewIds.videoViewCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rating1View = null;
        rating2View = null;
        rating3View = null;
        rating4View = null;
        rating5View = null;
        thumbnailView = null;
        // thumbBitmap is still null if no download has finished or both attempts failed, hence the
        // check.
        if(thumbBitmap != null) {
            thumbBitmap.recycle();
        }
    }
}
