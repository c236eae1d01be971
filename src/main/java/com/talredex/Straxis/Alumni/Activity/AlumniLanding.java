/*
 * Alumni landing screen that shows a feed's sub-modules either as a grid or, when the
 * alumni_list_layout resource is true, as a vertical list of rows, with an optional bar of social
 * icons. onCreate binds the views, reads the ModuleID extra and loads the label-to-icon maps.
 * showData decides from the feed's total and score whether the social bar shows, builds the bar
 * once, then calls populateGrid to fill gridItems and moduleByItem. The three click listeners read
 * moduleByItem, gridItems and moduleId back from this activity.
 */
package com.talredex.Straxis.Alumni.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.UI.ModuleListAdapter;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlumniLanding extends AbstractFramedSubModule
{
  /**
   * True when showData hides the social bar. It is passed to populateGrid, which then lists every
   * active module, social ones included.
   */
  private boolean                                 hideModules;

  private boolean                                 useListLayout;

  private LinearLayout                            socialLayout;

  private LinearLayout                            listContainer;

  private LinearLayout                            listLayout;

  private ScrollView                              scrollView;

  /**
   * Maps a label to its default row icon. Labels missing here fall back to the alumni_links icon
   * in populateGrid.
   */
  protected HashMap<String, Drawable>             icons                             = new HashMap<String, Drawable>();

  /**
   * Maps a label to its social bar icon. A label missing here leaves that bar icon without an
   * image.
   */
  protected HashMap<String, Drawable>             socialIcons                       = new HashMap<String, Drawable>();

  private GridView                                gridView;

  /**
   * The ModuleID extra read in onCreate and passed on to the activities this screen starts.
   */
  int                                             moduleId;

  /**
   * Links each displayed row to its module; the click listeners look modules up here by row.
   */
  Map<RowItem, SubModuleData.SubModule>           moduleByItem                      = new HashMap<RowItem, SubModuleData.SubModule>();

  /**
   * Rebuilt by each populateGrid call. Its index order matches both the grid adapter positions and
   * the list rows' tags.
   */
  ArrayList<RowItem>                              gridItems;

  /**
   * Colour resource names passed to RowAdapter. onCreate replaces the first five; the sixth stays
   * "black".
   */
  protected String[]                              colorNames                        = { "black", "black", "black", "black", "black", "black" };

  /**
   * Filled on the first showData that shows the bar, with the active modules whose code is
   * "social".
   */
  private List<SubModuleData.SubModule>           socialModules                     = new ArrayList<SubModuleData.SubModule>();

  private AdapterView.OnItemClickListener         itemClickListener                 = new AlumniItemClickListener(this);

  private View.OnClickListener                    socialClickListener               = new AlumniSocialClickListener(this);

  /**
   * Builds one RowItem per qualifying active module, titled with the module's url. In grid layout
   * the rows go to the GridView through a ModuleListAdapter. In list layout each row view comes
   * from a RowAdapter and is added to listLayout, which showData must create first.
   */
  private void populateGrid(SubModuleData data, boolean includeSocial)
  {
    gridItems = new ArrayList<RowItem>();

    for(SubModuleData.SubModule module : data.getSubModules())
    {
      // 'list' modules always go into the grid, the others only when the social bar is hidden
      if(module.getCode().equals("list") || includeSocial)
      {
        if(!module.isActive()) continue; // hidden

        RowItem row = new RowItem();
        row.setTitle(module.getUrl());

        // The icon is the label's entry in icons, else the alumni_links icon. A drawable loaded
        // from the module's subtitle replaces either one when loadDrawable returns non-null.
        if(this.icons.containsKey(module.getLabel()))
          row.setImage(this.icons.get(module.getLabel()));
        else
          row.setImage(this.icons.get("alumni_links"));

        Drawable image = AppUtils.loadDrawable(frameActivity, module.getSubtitle());
        if(image != null) row.setImage(image);

        gridItems.add(row);
        moduleByItem.put(row, module);
      }
    }

    if(!useListLayout)
    {
      // Grid layout
      ModuleListAdapter adapter = new ModuleListAdapter(this, LayoutIds.gridrowtwo, frameActivity.getResources().getColor(ColorIds.grid_text_color), gridItems);
      gridView.setAdapter(adapter);
      // Column width comes from the first row's image only. For example, a 96 px icon plus
      // AppUtils.dpToPx(10) of 20 px gives 116 px columns. With no rows the width is left
      // unchanged.
      if(!gridItems.isEmpty())
      {
        int imageWidth = gridItems.get(0).getImage().getIntrinsicWidth() + AppUtils.dpToPx(this, 10.0F);
        gridView.setColumnWidth(imageWidth);
      }
      gridView.setOnItemClickListener(itemClickListener);
    } else
    {
      // List layout
      RowAdapter rowAdapter = new RowAdapter(this, gridItems, colorNames);
      for(int i = 0; i < rowAdapter.getCount(); i++)
      {
        View row = rowAdapter.getView(i, null, null);
        // AlumniGridClickListener uses this tag index to find the row in gridItems; the view id
        // below is set to the same index.
        row.setTag(i);

        row.setOnClickListener(new AlumniGridClickListener(this));
        listLayout.addView(row);
        listLayout.getChildAt(i).setId(i);
      }
    }
  }

  @Override
  protected final String getDefaultTitle()
  {
    return "Alumni";
  }

  @Override
  protected final String getDefaultParam()
  {
    return "20";
  }

  @Override
  public final Intent buildIntent(SubModuleData.SubModule module)
  {
    // A null module yields null instead of reaching the superclass, and the listeners start
    // nothing on null.
    return module != null ? super.buildIntent(module) : null;
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    inflateContent(LayoutIds.alumni_landing);

    // Bundle.getInt yields 0 when the extras hold no int ModuleID.
    moduleId = getIntent().getExtras().getInt("ModuleID");

    socialLayout = (LinearLayout) findViewById(ViewIds.social_bar);
    listContainer = (LinearLayout) findViewById(ViewIds.list_container);
    scrollView = (ScrollView) findViewById(ViewIds.scroll_view);

    useListLayout = frameActivity.getResources().getBoolean(BoolIds.alumni_list_layout);

    ImageView bottomImage = (ImageView) findViewById(ViewIds.bottom_image);
    // On high-density devices the bottom image is replaced with a scaled copy; otherwise the
    // layout's own image stays.
    if(ApplicationController.isHighDensityDevice) bottomImage.setImageDrawable(AppUtils.scaleDrawable(frameActivity, AppUtils.loadDrawableResource(frameActivity, DrawableIds.alumni_background)));

    gridView = (GridView) findViewById(ViewIds.grid_view);
    gridView.setSelector(DrawableIds.button_selector);
    linkFocusLeftUp(gridView, ViewIds.grid_view);
    
    AppUtils.setFocusableRecursive(this, gridView);
    
    // Only indexes 0 to 4 are replaced; index 5 keeps "black".
    colorNames[0] = "alumnilist_title_color";
    colorNames[1] = "alumnilist_subtitle_color";
    colorNames[2] = "alumnilist_row_color";
    colorNames[3] = "alumnilist_arrow_color";
    colorNames[4] = "alumnilist_outline_color";

    // Several labels share one drawable; for example, alumni_calendar uses the events icon and
    // alumni_contactform the contact icon.
    icons.put("alumni_news", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_news_icon));
    icons.put("alumni_events", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_events_icon));
    icons.put("alumni_calendar", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_events_icon));
    icons.put("subfeature_reunion", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_reunion_icon));
    icons.put("alumni_involved", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_involved_icon));
    icons.put("alumni_members", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_members_icon));
    icons.put("alumni_links", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_links_icon));

    icons.put("alumni_connect", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_connect_icon));
    icons.put("alumni_contact", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_contact_icon));
    icons.put("alumni_contactform", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_contact_icon));
    icons.put("alumni_main_facebook", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_facebook_icon));
    icons.put("alumni_main_linkedin", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_linkedin_icon));
    icons.put("alumni_main_linked", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_linkedin_icon));
    icons.put("alumni_main_twitter", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_twitter_icon));
    icons.put("alumni_main_flickr", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_flickr_icon));
    icons.put("alumni_main_youtube", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_youtube_icon));
    icons.put("alumni_main_pinterest", AppUtils.getDrawable2(frameActivity, DrawableIds.alumni_pinterest_icon));

    // Social icons are scaled on high-density devices and loaded as they are otherwise. The
    // linkedin and youtube icons are also registered under extra label aliases.
    socialIcons.put("alumni_main_facebook", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_facebook) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_facebook));
    socialIcons.put("alumni_main_linkedin", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_linkedin) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_linkedin));
    socialIcons.put("alumni_linkedin", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_linkedin) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_linkedin));
    socialIcons.put("alumni_main_linked", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_linkedin) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_linkedin));
    socialIcons.put("alumni_main_twitter", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_twitter) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_twitter));
    socialIcons.put("alumni_main_flickr", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_flickr) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_flickr));
    socialIcons.put("alumni_main_youtube", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_youtube) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_youtube));
    socialIcons.put("alumni_youtube", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_youtube) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_youtube));
    socialIcons.put("alumni_main_pinterest", ApplicationController.isHighDensityDevice ? AppUtils.getScaledDrawable(frameActivity, DrawableIds.social_pinterest) : AppUtils.getDrawable2(frameActivity, DrawableIds.social_pinterest));
  }

  @Override
  protected final void showData(SubModuleData data)
  {
    // Either count below 3 hides the bar. For example, total 5 with score 2 hides it, while total
    // 3 with score 3 shows it.
    if(data.getTotal() < 3 || data.getScore() < 3)
    {
      hideModules = true;
      socialLayout.setVisibility(View.GONE);
    } else
    {
      hideModules = false;
      // Social media buttons
      socialLayout.setVisibility(View.VISIBLE);
      // The bar is built only while socialModules is empty, so a later showData, once modules are
      // collected, does not add the icons again.
      if(socialModules.isEmpty())
      {
        for(SubModuleData.SubModule module : data.getSubModules())
        {
          if(module.getCode().equals("social") && module.isActive())
            socialModules.add(module);
        }
        // Now that we have social modules, insert the proper icons to the view

        for(int i = 0; i < socialModules.size(); i++)
        {
          // Each icon takes layout weight 1, so the icons share the bar's width. Its tag is the
          // module that AlumniSocialClickListener reads.
          ImageView image = new ImageView(this);

          image.setBackgroundDrawable(getResources().getDrawable(DrawableIds.button_selector));

          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
          image.setLayoutParams(layoutParams);
          image.setPadding(AppUtils.dpToPx(this, 15.0F), AppUtils.dpToPx(this, 7.0F), AppUtils.dpToPx(this, 15.0F), AppUtils.dpToPx(this, 5.0F));
          image.setImageDrawable(socialIcons.get(socialModules.get(i).getLabel()));
          image.setTag(socialModules.get(i));
          image.setContentDescription(socialModules.get(i).getUrl());

          image.setOnClickListener(socialClickListener);
          socialLayout.addView(image);
          // Child ids are their index in socialLayout. Dividers go only between icons, so 3 icons
          // give 5 children with ids 0 to 4.
          socialLayout.getChildAt(socialLayout.getChildCount() - 1).setId(socialLayout.getChildCount() - 1);
          if(i != socialModules.size() - 1)
          {
            View divider = ((LayoutInflater) frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.social_divider, null);
            socialLayout.addView(divider);
            socialLayout.getChildAt(socialLayout.getChildCount() - 1).setId(socialLayout.getChildCount() - 1);
          }
        }

        // With no active social modules, the empty bar gets the social_bar_background colour.
        if(socialModules.size() == 0) socialLayout.setBackgroundColor(getResources().getColor(ColorIds.social_bar_background));
      } // End show social media buttons
    }

    if(useListLayout)
    {
      // A fresh listLayout replaces the old one on each call, and it must exist before
      // populateGrid adds rows to it.
      listContainer.removeAllViews();

      // applyDimension converts dp to pixels by screen density. At density 2.0 this gives 20 px on
      // the sides and 40 px on top.
      final int listPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
      final int listPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
      listLayout = new LinearLayout(frameActivity);
      listLayout.setOrientation(LinearLayout.VERTICAL);
      listLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      listLayout.setPadding(listPadding, listPaddingTop, listPadding, 0);
    }

    // hideModules is passed as includeSocial, so with the bar hidden every active module goes into
    // the grid.
    populateGrid(data, hideModules);

    if(useListLayout)
    {
      scrollView.setVisibility(View.VISIBLE);
      listContainer.addView(listLayout);
    }

    // Link the focus chain
    if(ApplicationController.checkAccessibilityEnabled())
    {
      // Focus is chained from the social bar's last child to the grid. This is done only when
      // accessibility is on and the bar shows icons.
      if(!socialModules.isEmpty() && !hideModules)
      {
        AppUtils.linkChildFocus(socialLayout);
        int firstId = !socialModules.isEmpty() ? socialLayout.getChildAt(socialLayout.getChildCount() - 1).getId() : ViewIds.title_bar;
        linkFocusChain(new int[] { firstId, ViewIds.grid_view });
      }
    }

    progressBar.setVisibility(View.GONE);
  }
}
