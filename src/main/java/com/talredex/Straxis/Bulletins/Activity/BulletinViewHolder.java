/*
 * Caches the four views of a bulletin row so BulletinsAdapter can rebind recycled rows without
 * repeating findViewById lookups.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;

final class BulletinViewHolder
{
  /**
   * Owning activity, kept alongside the cached views.
   */
  final Bulletins bulletins;
  TextView titleView,dateView, summaryView;
  ImageView iconView;
  public BulletinViewHolder(Bulletins bulletins,View view)
  {
	  this.bulletins = bulletins;
    titleView = (TextView) view.findViewById(ViewIds.bulletinItemTitle);
    summaryView = (TextView) view.findViewById(ViewIds.bulletinItemSummary);
    dateView = (TextView) view.findViewById(ViewIds.bulletinItemDate);
    iconView = (ImageView)view.findViewById(ViewIds.bulletinItemIcon);
  }

}
