/*
 * Turns a list of NewsItem objects into rows for the NewsCategoriesList screen. Each getView call
 * reuses or inflates a row, sets its bottom padding, fills the thumbnail, title and date, and
 * returns the row passed through BaseActivity.applyThemeToView. Padding mode, the image helper,
 * and text and date formatting come from the categoriesList field. NewsListThumbnailSizer reads
 * that screen's display metrics back through this adapter.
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
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

final class NewsListAdapter extends ArrayAdapter<NewsItem>
{

/**
 * Owning screen. It is read on every bind for layoutMode, helper, formatString and formatLabel,
 * and NewsListThumbnailSizer reads its resources.
 */
final NewsCategoriesList categoriesList;
Activity activity;
int layoutResId;

NewsListAdapter(NewsCategoriesList categoriesList, Context context, ArrayList arraylist, int i)
{
    super(context, i, arraylist);
    this.categoriesList = categoriesList;
    // The context must be an Activity, or this cast throws ClassCastException. The activity
    // inflates rows, supplies the date color and is passed to applyThemeToView.
    activity = (Activity)context;
    layoutResId = i;
}

@Override
public final android.view.View getView(int i, View convertView, ViewGroup viewgroup)
{
    // A new row is inflated only when none is recycled, so every view below is set on both paths.
    if(convertView == null)
        convertView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null);
    // Extra bottom space below the last row only
    if(categoriesList.layoutMode != LayoutIds.unpaddedListFrame)
        if(i == getCount() - 1)
            convertView.setPadding(0, 0, 0, (int)(40F * ApplicationController.uiScale));
        else
            convertView.setPadding(0, 0, 0, 0);
    // A thumbnail needs both the show flag and a non-null URL; otherwise it is GONE and takes no
    // space.
    if(getItem(i).isShowImage() && getItem(i).getImageUrl() != null)
    {
        ImageView imageview = (ImageView)convertView.findViewById(ViewIds.newsThumbnail);
        imageview.setTag(getItem(i).getImageUrl());
        categoriesList.helper.displayAnimated(getItem(i).getImageUrl(), imageview, new NewsListThumbnailSizer(this), -1);
        imageview.setVisibility(View.VISIBLE);
    } else
    {
        ((ImageView)convertView.findViewById(ViewIds.newsThumbnail)).setVisibility(View.GONE);
    }
    TextView titleview = (TextView)convertView.findViewById(ViewIds.newsTitle);
    String title = getItem(i).getTitle();
    // A whitespace-only title counts as missing.
    if(title == null || title.trim().equals(""))
    {
        // No title: show the start of the description instead
        title = categoriesList.formatString(getItem(i).getDescription());
        // Example: a 120-character formatted description shows as its first 50 characters and
        // "...", 53 in all.
        if(title.length() > 50)
            title = title.substring(0, 50).concat("...");
    }
    titleview.setText(title);
    TextView textview = (TextView)convertView.findViewById(ViewIds.newsDate);
    // An empty date is not hidden here. Visibility depends only on isHideDate, and INVISIBLE
    // keeps the space.
    textview.setText(categoriesList.formatLabel(getItem(i).getPubDate()));
    // The date color is reapplied on every bind, whether or not the row was recycled.
    textview.setTextColor(activity.getResources().getColor(ColorIds.newsDateText));
    int visibility;
    if(getItem(i).isHideDate())
        visibility = View.INVISIBLE;
    else
        visibility = View.VISIBLE;
    textview.setVisibility(visibility);
    ((ImageView)convertView.findViewById(ViewIds.newsRowIcon)).setVisibility(View.VISIBLE);
    return BaseActivity.applyThemeToView(activity, convertView);
}


}
