/*
 * Builds the rows of the athletics news list from News items. Each row is reused or inflated from
 * layoutId and gets bottom padding when it is the last row. It then gets an animated thumbnail
 * through the AthleticsNews viewHelper when the item allows one, and is filled with the item's
 * title and description before themeing with the stored Activity. The ThumbnailSizer created for
 * each image row reads display metrics through this adapter's news field.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.News;

import java.util.ArrayList;

final class NewsAdapter extends ArrayAdapter<News> {
    ArrayList<News> items;
    Activity activity;
    int layoutId;
    String sourceTag;
    final AthleticsNews news;

    NewsAdapter(final AthleticsNews athleticsNews,
                final Activity activity,
                final ArrayList<News> items, final int layoutId, final String sourceTag) {
        super(activity, layoutId, items);
        this.news = athleticsNews;
        this.items = items;
        this.activity = activity;
        this.layoutId = layoutId;
        this.sourceTag = sourceTag;
    }

    @Override
    public final View getView(final int position,
                              final View convertView,
                              final ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            final LayoutInflater vi = activity.getLayoutInflater();
            view = vi.inflate(layoutId, null);
        }
        // This follows the same last-row rule as the text adapter: padding is applied only outside
        // LayoutIds.cv, 40 scaled by uiScale at the bottom, and zero on every other row so that
        // recycled views lose it.
        if (news.layoutMode != LayoutIds.cv) {
            // if last item in list, add bottom padding
            if (position == this.getCount() - 1)
            {
                view.setPadding(0, 0, 0, (int)(40 * ApplicationController.uiScale));
            }
            else view.setPadding(0, 0, 0, 0);
        }

        // A thumbnail needs both isShowImage() and a non-null URL. The else branch hides the
        // ImageView because a recycled row may still show an image from an earlier item.
        if (getItem(position).isShowImage() && getItem(position).getImageUrl() != null) {
            ImageView imageThumbNail = (ImageView) view.findViewById(ViewIds.pB);
            // The URL is stored as the ImageView's tag just before displayAnimated is called with
            // the same URL.
            imageThumbNail.setTag(getItem(position).getImageUrl());
            news.viewHelper.displayAnimated(getItem(position).getImageUrl(),
                    imageThumbNail,
                    new ThumbnailSizer(this),
                    -1);
            imageThumbNail.setVisibility(View.VISIBLE);
        } else {
            ImageView imageThumbNail = (ImageView) view.findViewById(ViewIds.pB);
            imageThumbNail.setVisibility(View.GONE);
        }

        final TextView newsTitle = (TextView) view.findViewById(ViewIds.pC);
        final TextView newsSummary = (TextView) view.findViewById(ViewIds.pA);

        newsTitle.setText(items.get(position).getTitle());
        newsSummary.setText(items.get(position).getDescription());

        return BaseActivity.applyThemeToView(activity, view);
    }
}
