/*
 * Binds Person objects to a fixed row layout showing name, headline, a network-distance badge and
 * a picture, and supports filtering by name through PersonFilter. The full persons list stays as
 * given, while filteredPersons, initially a copy, holds the rows shown. getCount, getItem and
 * getView read only filteredPersons. The badge background is saved once per inflated row and
 * restored on each bind, because some distances replace it with a solid color.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Person;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class PersonAdapter extends ArrayAdapter
  implements Filterable
{
  /**
   * Lock that PersonFilter holds while copying the full persons list for an empty constraint.
   */
  final Object filterLock = new Object();
  Context context;
  List<Person> persons;
  private ImageLoader imageLoader;
  private int displayMode;
  private PersonFilter filter;
  ArrayList<Person> filteredPersons;

  public PersonAdapter(Context paramContext, List<Person> paramList)
  {
    super(paramContext, LayoutIds.linkedinPersonRow, paramList);
    this.imageLoader = new ImageLoader(paramContext);
    this.context = paramContext;
    this.persons = paramList;
    this.filteredPersons = new ArrayList<>(paramList);
    this.displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(paramContext));
  }

  private Person getPerson(int paramInt)
  {
    return this.filteredPersons.get(paramInt);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      // On first inflation the badge's original background is stored as a ConstantState in the
      // badge's tag, so every later bind of this recycled row can rebuild it.
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.linkedinPersonRow, null);
      Drawable localDrawable = paramView.findViewById(ViewIds.personDistance).getBackground();
      paramView.findViewById(ViewIds.personDistance).setTag(localDrawable == null ? null : localDrawable.getConstantState());
    }
    if (this.displayMode != LayoutIds.unpaddedUiLayout)
    {
      // extra bottom padding below the last row only
      if (paramInt == getCount() - 1)
        paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
      else
        paramView.setPadding(0, 0, 0, 0);
    }
    TextView localTextView1 = (TextView)paramView.findViewById(ViewIds.personName);
    TextView localTextView2 = (TextView)paramView.findViewById(ViewIds.personHeadline);
    TextView localTextView3 = (TextView)paramView.findViewById(ViewIds.personDistance);
    ImageView localImageView = (ImageView)paramView.findViewById(ViewIds.personPicture);
    Person localPerson = getPerson(paramInt);
    String str1 = localPerson.getFirstName() + " " + localPerson.getLastName();
    String str2 = localPerson.getHeadline();
    // A missing headline becomes an empty string, so a recycled row does not keep the previous
    // person's text.
    if (str2 == null)
      str2 = "";
    String str3 = localPerson.getPictureUrl();
    Long localLong = localPerson.getDistance();
    localTextView1.setText(str1);
    localTextView2.setText(str2);
    // network distance label; 0 is the user, 100 a group member
    Drawable.ConstantState localState = (Drawable.ConstantState)localTextView3.getTag();
    // The original background is restored before the label is set. Without this, a row that once
    // showed an unknown distance would keep the solid color when reused for a known one.
    localTextView3.setBackgroundDrawable(localState == null ? null : localState.newDrawable(this.context.getResources()));
    if (localLong != null)
    {
      // For example, distance 2 shows "2nd" on the saved background, while 4 or null shows an
      // empty label on the unknown-distance color.
      if (localLong.longValue() == 1L)
      {
        localTextView3.setText("1st");
      }
      else if (localLong.longValue() == 2L)
      {
        localTextView3.setText("2nd");
      }
      else if (localLong.longValue() == 3L)
      {
        localTextView3.setText("3rd");
      }
      else if (localLong.longValue() == 0L)
      {
        localTextView3.setText("You");
      }
      else if (localLong.longValue() == 100L)
      {
        localTextView3.setText("Group");
      }
      else
      {
        localTextView3.setBackgroundColor(this.context.getResources().getColor(ColorIds.distanceUnknownBackground));
        localTextView3.setText("");
      }
    }
    else
    {
      localTextView3.setBackgroundColor(this.context.getResources().getColor(ColorIds.distanceUnknownBackground));
      localTextView3.setText("");
    }
    // A picture is requested only when there is a picture URL, and the ImageView is tagged with
    // that URL first.
    if ((localImageView != null) && (str3 != null))
    {
      localImageView.setTag(str3);
      ImageLoader localImageLoader = this.imageLoader;
      getContext();
      localImageLoader.display(str3, localImageView, new PersonImageCallback(this));
    }
    else
    {
      localImageView.setBackgroundResource(DrawableIds.defaultImage);
    }
    // The row is tagged with the Person from the filtered list.
    paramView.setTag(getPerson(paramInt));
    return paramView;
  }

  @Override
  public final Filter getFilter()
  {
    super.getFilter();
    if (this.filter == null)
      this.filter = new PersonFilter(this, (byte)0);
    return this.filter;
  }

  @Override
  public final int getCount()
  {
    return this.filteredPersons.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getPerson(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Position-based ids change when filtering changes the list; this is why hasStableIds reports
    // false.
    return paramInt;
  }

  @Override
  public final boolean hasStableIds()
  {
    return false;
  }
}
