/*
 * Runs the category selection screen. onCreate builds the views. onResume starts a download of the
 * category feed into a CategoryStore while that store is empty, and onStatus handles the result.
 * For code 200 with a non-empty store, categories whose ids appear in the local table are marked
 * active, the list is sorted by sort order, and the adapter and click listener are attached. The
 * categories field is the state shared by the adapter, the click listener and both save paths.
 */
package com.talredex.Straxis.District.Activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.District.parser.CategoryStore;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user mark which categories are active. The active set is written to the categories
 * table on Continue or, when opened from settings, on back once the list has loaded.
 */
public class DistrictCategoryActivity extends BaseFrameActivity implements StatusCallback {
    /**
     * Starts as an empty list and is replaced by the store's list once the feed loads
     * successfully.
     */
    List<DistrictCategory>        categories;
    Context                       context;
    /**
     * Set from the "fromSetting" extra. It selects the layout path, hides Continue and the header,
     * and enables saving on back.
     */
    boolean                       fromSettings;
    ListView                      listView;
    String                        logTag;
    /**
     * Two dp converted to pixels in onCreate. The adapter and the click listener use it as padding
     * around the check image.
     */
    int                           padding;
    ImageView                     headerImage;
    ProgressBar                   categoryProgressBar;
    TextView                      continueButton;
    CategoryStore                 categoryStore;
    String                        title;

    /**
     * Creates a new DistrictCategoryActivity object.
     */
    public DistrictCategoryActivity() {
        logTag = "DistrictCategoryActivity";
        fromSettings = false;
    }

    /**
     * Builds a new adapter on every call over the current categories list. This is how a resume
     * after a successful load redraws the list.
     */
    private void populateList() {
        categoryProgressBar.setVisibility(View.GONE);
        final CategoryAdapter adapter = new CategoryAdapter(this, context, LayoutIds.categoryListItem, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Callback method for get Categories.
     */
    @Override
    public final void onStatus(int code) {
        // Hidden for every status code, so a failed load does not leave the spinner running.
        categoryProgressBar.setVisibility(View.GONE);

        if (code == 200) {
            // A 200 response with an empty store leaves the list unchanged and no adapter
            // attached.
            if (!categoryStore.getCategories().isEmpty()) {
                categories = categoryStore.getCategories();

                // Mark the categories saved earlier as active
                final List<DistrictCategory> storedCategories = CategoryStorage.loadCategories(context);
                // For each stored category, the first feed category with the same id is marked
                // active. Stored ids missing from the feed are ignored. Feed categories with no
                // stored match keep the flag the feed gave them.
                if (storedCategories != null && !storedCategories.isEmpty()) {
                    for(final DistrictCategory c : storedCategories) {
                        for(final DistrictCategory category : categories) {
                            if (c.getCategoryId() == category.getCategoryId()) {
                                category.setActive(1);
                                break;
                            }
                        }
                    }
                }

                synchronized (categories) {
                    // Sorts ascending by sort order. Collections.sort is stable, so two categories
                    // that both have sort order 3 keep their feed order.
                    Collections.sort(categories, new CategoryComparator(this));
                }

                populateList();
            }
        } else {
            // Any code other than 200, such as 404 or 500, shows dialog 1 instead of a list.
            showDialog(1);
        }
    }

    @Override
    protected void onBackButtonPressed(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the screen was not opened from settings, back does nothing, and the user leaves
        // through Continue.
        if (fromSettings) {
            // An empty list means the feed never loaded. Skipping the save keeps the stored
            // selection instead of wiping the table.
            if (!categories.isEmpty()) {
                CategoryStorage.saveCategories(categories, context);
            }
            super.finish();
        }
    }

    /**
     * function for onCreate.
     * @param savedInstanceState
     *            reference to the Android Bundle.
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Let's call the parent's onCreate() method.
        super.onCreate(savedInstanceState);

        // The activity itself serves as the context that the helper classes reach through the
        // context field.
        context = this;

        padding = AppUtils.dpToPx(context, 2.0F);

        categories = new ArrayList<DistrictCategory>();
        categoryStore = new CategoryStore();

        if (getIntent().getExtras() != null) {
            fromSettings = getIntent().getExtras().getBoolean("fromSetting", false);
            title = getIntent().getStringExtra("Title");
        }

        // The settings path uses the base frame's inflateContent, while the other path replaces
        // the whole content view with the same layout.
        if (fromSettings) {
            inflateContent(LayoutIds.districtCategoryLayout);
        } else {
            setContentView(LayoutIds.districtCategoryLayout);
        }

        // Read again without the extras check. The value is null when there is no extra, and the
        // default title is used then.
        final String mTempTitle = getIntent().getStringExtra("Title");
        if (mTempTitle == null) {
            setTitleRes(StringIds.categoriesTitle);
        } else {
            setTitleText(mTempTitle);
        }

        listView = findViewById(ViewIds.categoryList);

        categoryProgressBar = findViewById(ViewIds.progressBar);
        continueButton = findViewById(ViewIds.continueButton);
        headerImage = findViewById(ViewIds.headerImage);
        headerImage.setImageBitmap(AppUtils.addShadow((BitmapDrawable) getResources().getDrawable(
                        DrawableIds.headerLogo), context));
        headerImage.setAdjustViewBounds(true);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerImage
                .getLayoutParams();
        // Forces the header image to a square of 100 dp by 100 dp.
        params.width = AppUtils.dpToPx(context, 100.0F);
        params.height = AppUtils.dpToPx(context, 100.0F);

        headerImage.setLayoutParams(params);

        continueButton.setOnClickListener(new ContinueClickListener(this));

        AppUtils.updateListFocus(listView);

        if (fromSettings) {
            // INVISIBLE keeps the button's space in the layout, while GONE on the header removes
            // it entirely.
            continueButton.setVisibility(View.INVISIBLE);
            headerImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        categoryProgressBar.setVisibility(View.VISIBLE);
        // The download runs only while the store is empty. Once the store holds categories, a
        // resume rebuilds the list from the current categories, so toggles made earlier are kept
        // and stored flags are not reapplied.
        if (categoryStore.getCategories().isEmpty()) {
            final String feedUrl = AppUtils.buildFeedUrl(context, StringIds.categoriesFeedUrl);
            DownloadTask downloadTask = new DownloadTask(this, "Categories", null, feedUrl, categoryStore, true, this);
            downloadTask.start();
        }
        else {
            populateList();
        }
    }
}
