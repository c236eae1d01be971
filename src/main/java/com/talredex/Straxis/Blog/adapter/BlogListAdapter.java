/*
 * Adapts BlogItem objects to list rows. Every position-based call (count, item, view) reads
 * filteredItems, which BlogFilter replaces, while items keeps the full source list. Each row shows
 * an optional thumbnail loaded through ImageLoader, the title, the author and a formatted
 * publication date. In non-plain layouts the last row gets extra bottom padding and a distinct
 * background. Call disableSubtitles before rows are drawn to hide authors.
 */
package com.talredex.Straxis.Blog.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Blog.Model.BlogItem;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BlogListAdapter extends ArrayAdapter implements Filterable 
{
  private Activity activity;
  private int layoutId;
  private ImageLoader imageLoader; 
  private int viewMode;
  private int lastItemPadding;
  private int itemPadding;
  /**
   * Full source list. BlogFilter reads it and holds lock while copying it for an empty constraint.
   */
  List<BlogItem> items;
  /**
   * Visible subset. It starts as a copy of items, so every item shows until a filter is applied.
   */
  ArrayList<BlogItem> filteredItems;
  private BlogFilter filter;
  private boolean subtitlesHidden = false;
  /**
   * Static, so every adapter instance shares it. The pattern puts two spaces between the date and
   * a 12-hour time with an AM/PM marker.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
  public void disableSubtitles()
  {
    subtitlesHidden = true;
  }

  public BlogListAdapter(Context context, int layoutId, List<BlogItem> items) 
  {
    super(context, layoutId, items);
    this.activity = (Activity) context;
    this.layoutId = layoutId;
    this.items = items;
    this.filteredItems = new ArrayList<BlogItem>(items);
    this.imageLoader = new ImageLoader(context); 
    viewMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));
    // Both values are scaled by uiScale. At 1.5, 40 becomes 60 pixels, and 5 becomes 7 because the
    // cast truncates 7.5.
    lastItemPadding = (int) (40 * ApplicationController.uiScale);
    itemPadding = (int) (5 * ApplicationController.uiScale);
  }


  public final BlogItem getBlogItem(int index)
  {
    return filteredItems.get(index);
  }

  public final int getCount()
  {
    return filteredItems.size();
  }

  public final Filter getFilter() 
  {
    if (filter == null)
    {
      filter = new BlogFilter(this);
    }
    return filter;
  }

  /**
   * Monitor BlogFilter holds while copying items in the empty-constraint case.
   */
  final Object lock = new Object();
  public final Object getItem(int position) 
  {
    return getBlogItem(position);
  }

  public final View getView(int position, View convertView, ViewGroup parent) 
  {

    // A recycled convertView is reused. Otherwise the row layout is inflated without a parent.
    View view = convertView;
    if (view == null) 
    {
      LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(layoutId, null);
    }

    BlogItem blogItem = getBlogItem(position);

    ImageView imageView = (ImageView)view.findViewById(ViewIds.blogItemImage);
    imageView.setVisibility(View.VISIBLE);
    boolean showEdge = false;
    // Non-plain layouts reset padding on every bind, because a recycled view may previously have
    // been the padded last row.
    if (viewMode != LayoutIds.plainListLayout)
    {
      if (position == getCount()-1)
      {
        view.setPadding(0, 0, 0, lastItemPadding);	
        showEdge = true;
      }
      else
      {	
        view.setPadding(0, 0, 0, 0);	
      }	
    }
    Drawable drawable = activity.getResources().getDrawable(DrawableIds.listItemBackground);
    Drawable drawableEnd = activity.getResources().getDrawable(DrawableIds.listItemBackgroundLast);
    // On high-density devices both backgrounds are rescaled through AppUtils before use.
    if (ApplicationController.isHighDensityDevice)
    {
      drawable = AppUtils.scaleDrawable(activity, drawable);
      drawableEnd = AppUtils.scaleDrawable(activity, drawableEnd);
    }
    if (position == 0 && !subtitlesHidden)
    {
      if (getCount() != items.size())
      {
      }
    }
    // The end background goes only to the last row in non-plain layouts, since only that case sets
    // showEdge.
    view.setBackgroundDrawable(showEdge ? drawableEnd : drawable);
    ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).width = lastItemPadding;
    ((RelativeLayout.LayoutParams)imageView.getLayoutParams()).height = lastItemPadding;
    // The image shows only when the item requests it and has a non-empty URL that AppUtils accepts
    // as an image. Otherwise the view is set to GONE and takes no space.
    if (blogItem.isShowImage() && !TextUtils.isEmpty(blogItem.getImageUrl()) && AppUtils.isImageUrl(blogItem.getImageUrl()))
    {
      imageView.setTag(blogItem.getImageUrl());
      this.imageLoader.display(blogItem.getImageUrl(), imageView, null);
    }
    else
    {
      imageView.setVisibility(View.GONE);
    }
    TextView tvTitle = (TextView) view.findViewById(ViewIds.blogItemTitle);
    tvTitle.setText(blogItem.getTitle());

    TextView tvAuthor = (TextView) view.findViewById(ViewIds.blogItemAuthor);
    tvAuthor.setText(blogItem.getAuthor());
    tvAuthor.setVisibility(subtitlesHidden ? View.GONE : View.VISIBLE);
    TextView tvPub = (TextView) view.findViewById(ViewIds.blogItemDate);
    try
    {
      // Date.parse reads the pubDate string into epoch milliseconds for reformatting. If the
      // string can't be parsed, it throws IllegalArgumentException and the raw pubDate text is
      // shown instead.
      tvPub.setText(dateFormat.format(Date.parse(blogItem.getPubDate())));
    }
    catch (IllegalArgumentException e)
    {
      tvPub.setText(blogItem.getPubDate());
    }
    // The date colour is overridden only when the debug dump flag is set.
    if (ApplicationController.debugDumpEnabled)
    {
      tvPub.setTextColor(activity.getResources().getColor(ColorIds.blogDateText));   
    }

    return view;
  }
}
