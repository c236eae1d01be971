/*
 * Lists seven fixed course section names as tappable rows built by ModuleListAdapter, all sharing
 * one CourseModuleClickListener. onCreate sets the names once; every onResume clears
 * contentLayout, rebuilds the rows, then shows the content and hides the progress bar.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.LayoutIds;

import java.util.ArrayList;

public class D2LCourseLanding extends BaseDesire2Learn
{
  private ArrayList<String> tabNames;
  private View.OnClickListener itemClickListener = new CourseModuleClickListener(this);

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setTitleText("Course");
    // The order of the adds is the order of the rows on screen.
    this.tabNames = new ArrayList();
    this.tabNames.add("Grades");
    this.tabNames.add("ClassList");
    this.tabNames.add("Materials");
    this.tabNames.add("News");
    this.tabNames.add("Discussions");
    this.tabNames.add("Groups");
    this.tabNames.add("Events");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // A new adapter is made on every resume; removeAllViews below keeps the rows from being added
    // twice.
    ModuleListAdapter localModuleListAdapter = new ModuleListAdapter(this, this.frameActivity, LayoutIds.d2lListRow, this.tabNames);
    this.contentLayout.removeAllViews();
    for (int i = 0; ; i++)
    {
      if (i >= localModuleListAdapter.getCount())
      {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        return;
      }
      View localView = localModuleListAdapter.getView(i, null, null);
      localView.setOnClickListener(this.itemClickListener);
      this.contentLayout.addView(localView);
    }
  }
}
