/*
 * Binds a list of Group objects to list rows that show each group's name, site URL and large logo.
 * getView reuses or inflates the row layout given to the constructor and finds the child views by
 * the ids also passed in. It then hands the logo URL to an ImageLoader together with a
 * GroupImageCallback that supplies the target size. Rows are read straight from the constructor's
 * list, so positions follow that list's order.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Group;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class GroupAdapter extends ArrayAdapter<Group>
{
  private static Calendar calendar = Calendar.getInstance();
  Context context;
  private List<Group> groups;
  private int layoutId;
  private ImageLoader imageLoader;
  private int nameViewId;
  private int urlViewId;
  private int logoViewId;
  private int displayMode;
  private SimpleDateFormat dateFormat;

  /**
   * paramInt1 is the row layout, paramInt2 the name TextView id (also given to ArrayAdapter as its
   * text view id), paramInt3 the URL TextView id and paramInt4 the logo ImageView id.
   */
  public GroupAdapter(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4, List<Group> paramList)
  {
    super(paramContext, paramInt1, paramInt2, paramList);
    this.context = paramContext;
    this.layoutId = paramInt1;
    this.imageLoader = new ImageLoader(paramContext);
    this.nameViewId = paramInt2;
    this.urlViewId = paramInt3;
    this.logoViewId = paramInt4;
    this.groups = paramList;
    // The display mode is resolved once, from the default title for this context, and decides in
    // getView whether rows get the padding treatment.
    this.displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(paramContext));
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A null convertView means there is no recycled row to reuse.
    if (paramView == null)
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, null);
    if (this.displayMode != LayoutIds.unpaddedUiLayout)
    {
      // extra bottom padding below the last row only
      if (paramInt == getCount() - 1)
        paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
      else
        paramView.setPadding(0, 0, 0, 0);
    }
    TextView localTextView1 = (TextView)paramView.findViewById(this.nameViewId);
    Group localGroup = this.groups.get(paramInt);
    localTextView1.setText(localGroup.getName());
    TextView localTextView2 = (TextView)paramView.findViewById(this.urlViewId);
    localTextView2.setText(localGroup.getSiteGroupUrl());
    ImageView localImageView = (ImageView)paramView.findViewById(this.logoViewId);
    // A logo is requested only when the row has a logo view and the group has a large logo URL; a
    // present view without a URL gets the default drawable as its background instead.
    if ((localImageView != null) && (localGroup.getLargeLogoUrl() != null))
    {
      localImageView.setTag(localGroup.getLargeLogoUrl());
      ImageLoader localImageLoader = this.imageLoader;
      String str = localGroup.getLargeLogoUrl();
      getContext();
      localImageLoader.display(str, localImageView, new GroupImageCallback(this));
    }
    else if (localImageView != null)
    {
      localImageView.setBackgroundResource(DrawableIds.defaultImage);
    }
    // The row is tagged with the group id so code holding the view can tell which group it shows.
    paramView.setTag(localGroup.getId());
    return paramView;
  }
}
