/*
 * Renders each News item as a headline row: getView reuses or inflates the row, pads the last row
 * by 40 * uiScale unless the owning SportsHeadlines uses the unpadded layout, sets the title and
 * description, and shows a thumbnail only when the item asks for an image and has a URL.
 * Thumbnails load through the headlines screen's shared ImageLoader and are sized by a
 * NewsThumbnailSizer.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.News;

import java.util.ArrayList;

final class HeadlinesAdapter extends ArrayAdapter<News>
{
  final SportsHeadlines headlines;
  Activity activity;
  ArrayList<News> items;
  int layoutResId;

  HeadlinesAdapter(SportsHeadlines paramSportsHeadlines, Activity paramActivity, ArrayList<News> paramArrayList, int paramInt)
  {
    super(paramActivity, paramInt, paramArrayList);
    this.headlines = paramSportsHeadlines;
    this.activity = paramActivity;
    this.items = paramArrayList;
    this.layoutResId = paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.activity.getLayoutInflater().inflate(this.layoutResId, null);
    // The inner if/else is the only statement governed by this if; with 4 items only position 3 is
    // padded, e.g. 60 pixels at a uiScale of 1.5.
    if (this.headlines.layoutMode != LayoutIds.unpaddedLayout)
   
      if (paramInt == -1 + getCount())
        paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
        else {
        	paramView.setPadding(0, 0, 0, 0);
        }
      
    if ((getItem(paramInt).isShowImage()) && (getItem(paramInt).getImageUrl() != null))
    {
      ImageView localImageView = (ImageView)paramView.findViewById(ViewIds.newsThumbnail);
      // The URL is set as the tag before display is called, so a recycled view's tag names the
      // image most recently requested for it.
      localImageView.setTag(getItem(paramInt).getImageUrl());
      ImageLoader localImageLoader = this.headlines.imageLoader;
      localImageLoader.display(getItem(paramInt).getImageUrl(), localImageView, new NewsThumbnailSizer(this));
      // VISIBLE has to be set again because a recycled row may have had its thumbnail hidden by
      // the GONE branch below.
      localImageView.setVisibility(View.VISIBLE);
    }
    
    TextView localTextView1 = (TextView)paramView.findViewById(ViewIds.newsTitle);
    TextView localTextView2 = (TextView)paramView.findViewById(ViewIds.newsDescription);
    
    localTextView1.setText(this.items.get(paramInt).getTitle());
    localTextView2.setText(this.items.get(paramInt).getDescription());
    
    // When the item does not ask for an image or has no URL, the thumbnail is hidden, and it takes
    // no space because GONE is used.
    if (!getItem(paramInt).isShowImage() || getItem(paramInt).getImageUrl() == null)
      paramView.findViewById(ViewIds.newsThumbnail).setVisibility(View.GONE);
    
    return BaseActivity.applyThemeToView(this.activity, paramView);
  }
}
