/*
 * Shows one sport's photo feed as a grid of thumbnails inside a top-navigation screen. onCreate
 * reads the sport name and id from the launching intent, and onContentReady builds the GridView.
 * onTabsReady, which every onResume calls again, either starts a DownloadTask that fills imageFeed
 * or reuses the feed already loaded. onStatus receives the result code, copies the image URLs into
 * imageUrls, sizes the columns, and attaches the adapter and the click listener. Picking another
 * module tab launches that module's screen and finishes this one.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Activity.TopNavActivity;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.AthleticsNavigator;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SportsImageGrid extends TopNavActivity {
    /**
     * Holds the parsed feed for the activity's whole life, so its image list decides on each
     * resume whether a new download is needed.
     */
    private MediaFeedParser imageFeed;
    private GridView gridView;
    protected String gameName;
    protected String sportId;
    ImageLoader imageLoader;
    int screenWidth;

    /**
     * Plain copy of the feed's image URLs, in feed order, refilled by onStatus.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    TargetSize imageCallback = new ImageGridSizer(this);

    public SportsImageGrid() {
        this.imageFeed = new MediaFeedParser((byte) 0);
    }

    /**
     * Scans the module list in order and returns the first one labelled athletics_photos, or null
     * if none has that label.
     */
    @Override
    protected final SubModuleData.SubModule getCurrentModule() {
        for (SubModuleData.SubModule module : this.modules) {
            if (module.getLabel().equals("athletics_photos")) {
                return module;
            }
        }
        return null;
    }

    @Override
    protected final void onTabsReady() {
        this.progressBar.setVisibility(View.VISIBLE);
        // A missing campus id reads as "none", which keeps the CampusId parameter out of the
        // request.
        SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
        String campusId = appPrefs.getString("athleticsCampusID", "none");
        // A download runs only while the feed is absent or empty. Otherwise the loaded images are
        // shown again through onStatus(200), as if a download had just succeeded.
        if ((this.imageFeed.getImageFeed() == null) || (this.imageFeed.getImageFeed().getImages().size() == 0)) {
            // The sport id always goes into the request as "s". CampusId is added only when a real
            // campus id is stored.
            List params = new ArrayList();
            params.add(new BasicNameValuePair("s", this.sportId));
            if ((!campusId.equals("none")) && (!campusId.isEmpty())) {
                params.add(new BasicNameValuePair("CampusId", campusId));
            }
            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.photos_feed_url, params);
            // Any earlier task is stopped before the field is replaced, so only the newest
            // download stays referenced.
            if (this.task != null) {
                this.task.stop();
            }
            this.task = new DownloadTask(this, "Athletics_Photos", null, url, this.imageFeed, false, this);
            this.task.start();
        } else {
            onStatus(200);
        }
    }

    /**
     * The last position is tested before the first, so a single tab (pos 0, size 1) gets the
     * tab_last drawable.
     */
    @Override
    protected final void styleTab(View tab, int pos, int size) {
        TextView tabView = (TextView) tab.findViewById(ViewIds.top_nav_tab_text);
        if (pos == size - 1) {
            tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_last));
        } else {
            if (pos == 0) {
                tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_first));
            } else {
                tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_middle));
            }
        }
        tabView.setTextColor(Color.WHITE);
    }

    /**
     * Uses the same position rules as styleTab, but with the selected drawables, so the chosen tab
     * keeps its end shape.
     */
    @Override
    protected final void styleSelectedTab(View selectedTab, int pos, int size) {
        TextView tabView = (TextView) selectedTab.findViewById(ViewIds.top_nav_tab_text);
        if (pos == size - 1) {
            tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_last_selected));
        } else {
            if (pos == 0) {
                tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_first_selected));
            } else {
                tabView.setBackgroundDrawable(getResources().getDrawable(DrawableIds.tab_middle_selected));
            }
        }
        tabView.setTextColor(Color.WHITE);
    }

    @Override
    public final void onStatus(int result) {
        if (result == 200) {
            // A result of 200 with no images is treated as an empty feed: a toast is shown instead
            // of the grid.
            if (this.imageFeed.getImageFeed().getImages().size() > 0) {
                // Rebuilt on every result, so a resume does not repeat the URLs.
                this.imageUrls.clear();
                for (int i = 0; i < this.imageFeed.getImageFeed().getImages().size(); i++) {
                    this.imageUrls.add(this.imageFeed.getImageFeed().getImages().get(i).getUrl());
                }
                this.gridView.setVisibility(View.VISIBLE);
                // three columns sharing the screen width minus four 10dp gaps
                int width = (this.screenWidth - AppUtils.dpToPx(this.frameActivity, 10.0F) * 4) / 3;
                // For example, on a 720-pixel screen where dpToPx turns 10dp into 20, each column
                // is (720 - 80) / 3 = 213 pixels.
                this.gridView.setColumnWidth(width);
                this.gridView.setAdapter(new ImageGridAdapter(this, this, this.imageFeed.getImageFeed().getImages()));
                // The bar keeps its space. The failure branches hide it with GONE.
                this.progressBar.setVisibility(View.INVISIBLE);
                this.gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
            } else {
                // Empty feed: the spinner is hidden and the no-photos message is shown, and the
                // grid stays unset.
                this.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, StringIds.no_photos_message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any code other than 200 hides the spinner and opens dialog 1.
            this.progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    /**
     * Identifies this screen as the athletics_photos module. It matches the label checked in
     * getCurrentModule and onModuleSelected.
     */
    @Override
    protected final String getCurrentParam() {
        return "athletics_photos";
    }

    @Override
    protected final void onContentReady(RelativeLayout layoutInner) {
        // Builds the grid only. It stays without an adapter until onStatus has images.
        this.gridView = new GridView(this);

        this.gridView.setId(ViewIds.image_grid);
        this.gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The number of columns follows the column width that onStatus sets once images arrive.
        this.gridView.setNumColumns(GridView.AUTO_FIT);
        // 4dp of vertical spacing and 2dp of horizontal spacing, converted to pixels.
        this.gridView.setVerticalSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics()));

        this.gridView.setHorizontalSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics()));

        this.gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        this.gridView.setGravity(Gravity.CENTER);

        linkFocusLeftUp(this.gridView, ViewIds.image_grid);

        // When tabs exist, focus moving up from the grid goes to the last tab, and moving right
        // from that tab comes back to the grid.
        if (this.tabContainer.getChildCount() != 0) {
            this.gridView.setNextFocusUpId(this.tabContainer.getChildAt(this.tabContainer.getChildCount() - 1).getId());
            this.tabContainer.getChildAt(this.tabContainer.getChildCount() - 1).setNextFocusRightId(ViewIds.image_grid);
        }
        layoutInner.addView(this.gridView);
    }

    /**
     * Choosing this screen's own label does nothing. Any other module opens with the same module
     * list, game name and sport id, and this activity finishes.
     */
    @Override
    protected final void onModuleSelected(SubModuleData.SubModule module) {
        if (!module.getLabel().equals("athletics_photos")) {
            startActivity(AthleticsNavigator.buildLaunchIntent(this, module, this.modules, this.gameName, this.sportId));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The width is read once, in pixels, and is used only by the column width calculation in
        // onStatus.
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        this.gameName = getIntent().getStringExtra("GameName");

        this.sportId = getIntent().getStringExtra("SportID");

        this.titleView.setText(this.gameName);

        this.imageLoader = new ImageLoader(this);

        setTitle(this.gameName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the running download so it is not left going after the activity ends.
        if (this.task != null)
            this.task.stop();
    }

    /**
     * Calling onTabsReady here makes returning to the screen either redraw the loaded feed or
     * retry an empty one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onTabsReady();
    }
}
