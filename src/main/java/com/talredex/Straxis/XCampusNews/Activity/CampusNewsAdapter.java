/*
 * Turns a list of NewsItem objects into list rows for the Campusnews screen. Each getView call
 * reuses or inflates a row, adjusts its bottom padding, fills the thumbnail, title and date, and
 * hands the row to BaseActivity.applyThemeToView. Layout mode, the image helper and text
 * formatting all come from the campusNews field. ListThumbnailSizer reaches back through this
 * adapter to read that screen's display metrics, so a thumbnail's pixel size follows the screen
 * that owns the adapter.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class CampusNewsAdapter extends ArrayAdapter<NewsItem> {
    /**
     * Owning screen. It is read on every bind for layoutMode, helper and formatString, and
     * ListThumbnailSizer reads its resources.
     */
    final Campusnews campusNews;
    private Activity activity;
    int layoutResId;
    
    /**
     * context must be an Activity or the cast throws ClassCastException. The same activity
     * inflates rows and is passed to applyThemeToView.
     */
    public CampusNewsAdapter(final Campusnews campusNews, final Context context, final int layoutResId, final List list) {
        super(context, layoutResId, list);
        this.campusNews=campusNews;
        this.layoutResId = layoutResId;
        this.activity = (Activity)context;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
        if (convertView == null) {
            // A row is inflated only when the list has no recycled row to offer; otherwise the old
            // row is refilled, so every view below must be set on both paths.
            convertView = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, (ViewGroup)null);
        }
        // In unpaddedListFrame mode the padding is left as the row already has it; every other
        // mode sets padding by position.
        final boolean needsPadding = campusNews.layoutMode != LayoutIds.unpaddedListFrame;
        if (needsPadding) {
            // Extra bottom space below the last row only
            if (position == this.getCount() - 1) {
                // Bottom padding scales with uiScale and the cast truncates: 40 × 1.5 gives 60 px,
                // and 40 × 1.33 gives 53 px.
                convertView.setPadding(0, 0, 0, (int)(40.0f * ApplicationController.uiScale));
            }
            else {
                // A recycled row may have been the last row before, so its padding is cleared
                // here.
                convertView.setPadding(0, 0, 0, 0);
            }
        }
        // The thumbnail needs both the show flag and a non-null URL; if either is missing, the
        // thumbnail is hidden.
        if (this.getItem(position).isShowImage() && this.getItem(position).getImageUrl() != null) {
            final ImageView imageView = (ImageView)convertView.findViewById(ViewIds.newsThumbnail);
            imageView.setTag((Object)this.getItem(position).getImageUrl());
            // The helper loads the image into this view at the 60 dp size that ListThumbnailSizer
            // reports.
            this.campusNews.helper.displayAnimated(this.getItem(position).getImageUrl(), imageView, new ListThumbnailSizer(this), -1);
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            final ImageView imageView = (ImageView)convertView.findViewById(ViewIds.newsThumbnail);
            // Clearing the drawable keeps a recycled row from showing the previous item's image,
            // and GONE frees its space in the row.
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }
        final TextView titleView = (TextView)convertView.findViewById(ViewIds.newsTitle);
        titleView.setVisibility(View.VISIBLE);
        String title = this.getItem(position).getTitle();
        // A title made only of whitespace counts as missing.
        if (title == null || title.trim().equals("")) {
            // No title: show the start of the description instead
            title = campusNews.formatString(this.getItem(position).getDescription());
            // Example: an 80-character formatted description becomes its first 50 characters plus
            // "...", 53 in all. One of exactly 50 characters is kept whole.
            if (title.length() > 50) {
            	title = title.substring(0, 50);
                title=title.concat("...");
            }
        }
        titleView.setText((CharSequence)title);
        final TextView dateView = (TextView)convertView.findViewById(ViewIds.newsDate);
        // getPubDate must not be null. A hidden date is INVISIBLE, so it keeps its space in the
        // row.
        if (!this.getItem(position).getPubDate().isEmpty()) {
            // The text is set even when isHideDate is true, so the hidden view still holds this
            // item's date.
            dateView.setText((CharSequence)AppUtils.formatDayDate(this.getItem(position).getPubDate()));
            int visibility;
            if (this.getItem(position).isHideDate()) {
                visibility = View.INVISIBLE;
            }
            else {
                visibility = View.VISIBLE;
            }
            dateView.setVisibility(visibility);
        }
        else {
            dateView.setVisibility(View.INVISIBLE);
        }
        ((ImageView)convertView.findViewById(ViewIds.newsRowIcon)).setVisibility(View.VISIBLE);
        // The row handed back is whatever applyThemeToView returns.
        return BaseActivity.applyThemeToView(this.activity, convertView);
    }
}
