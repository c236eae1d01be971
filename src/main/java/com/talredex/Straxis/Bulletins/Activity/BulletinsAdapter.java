/*
 * Binds NewsItem bulletins to rows using a view holder. A newly inflated row gets a
 * BulletinViewHolder stored in its tag, and recycled rows reuse it. Each row gets the title, a
 * plain-text summary of at most 100 characters, a formatted date and a read or unread icon chosen
 * from the activity's readPositions. The activity's theme is then applied to the row.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

import java.util.List;

final class BulletinsAdapter extends ArrayAdapter<NewsItem> 
{
  final Bulletins bulletins;
  private int layoutId;

  BulletinsAdapter(Bulletins bulletins,Context context, List<NewsItem> items,int layoutId) 
  {
    super(context, layoutId, items);
    this.bulletins = bulletins;

    this.layoutId = layoutId;
  }

  public final View getView(final int position, View convertView, ViewGroup parent) 
  {
    View view = convertView;
    BulletinViewHolder holder;
    if (view == null) 
    {
      LayoutInflater vi = (LayoutInflater)getContext().getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(layoutId, null);
      holder = new BulletinViewHolder(bulletins,view);
      view.setTag(holder);
    }
    else
    {
      holder = (BulletinViewHolder) view.getTag();
    }
    view.setSelected(true);
    // Non-last rows have their padding reset, because a recycled view may carry the last row's
    // bottom padding (80 pixels at uiScale 2).
    if (bulletins.layoutMode != LayoutIds.plainListLayout)
    {
      if (position == getCount()-1)
      {
        view.setPadding(0, 0, 0, (int) (40 * ApplicationController.uiScale));	
      }
      else
      {	
        view.setPadding(0, 0, 0, 0);	
      }	
    }
    holder.titleView.setText(getItem(position).getTitle());
    // The description is converted from HTML to text and cut to at most 100 characters, so a
    // 250-character text keeps its first 100. Line feeds, no-break spaces and object replacement
    // characters (65532) then become spaces before the result is trimmed.
    String formattedLabel = Html.fromHtml(getItem(position).getDescription()).toString().substring(0, Math.min(100,Html.fromHtml(getItem(position).getDescription()).toString().length())).replace('\n', ' ').replace('\u00A0', ' ').replace(((char)(65532)), ' ').trim();
    holder.summaryView.setText(formattedLabel);
    // A null pubDate gives an empty date label.
    formattedLabel = getItem(position).getPubDate() != null ? bulletins.formatLabel(getItem(position).getPubDate()) : "";
    holder.dateView.setText(formattedLabel);
    // The icon is set on every bind, so a recycled row never keeps another position's read state.
    if (bulletins.readPositions.contains(position))
    {
      holder.iconView.setImageResource(DrawableIds.bulletinRead);
    }
    else
    {
      holder.iconView.setImageResource(DrawableIds.bulletinUnread);
    }
    view = BaseActivity.applyThemeToView(bulletins.frameActivity,view);
    return view;
  }
}
