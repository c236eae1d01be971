/*
 * Lists the category names passed in the categories extra. Tapping one starts Bulletins for the
 * same module, filtered to that category. Nothing is downloaded: loadList does nothing, and
 * onResume installs the adapter directly and hides the progress bar.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;

public class BulletinsCategories extends BaseRetrieveListActivity
{
    private ArrayList<String> categories;
    public void onStatus(int status)
    {
	
    }
    protected void onListItemClick(ListView listView, View view, int position) 
    {	 
 	   Intent intent = new Intent(this,Bulletins.class);
 	   // The module id is forwarded from this screen's intent, with the same default of 12 as
 	   // Bulletins, so the filtered list loads the same feed.
 	   intent.putExtra("filterBy", categories.get(position));
 	   intent.putExtra("ModuleID", getIntent().getIntExtra("ModuleID", 12));
	   startActivityForResult(intent, 0);
	   trackEvent("Bulletins", "Bulletin Category selected", categories.get(position));
		
    }	
    protected void loadList()
    {
	
    }
    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);	
      this.setHeaderText(this.getResources().getString(StringIds.bulletinCategoriesTitle));
      categories = getIntent().getStringArrayListExtra("categories");
    }
    protected void onResume()
    {
      super.onResume();
      // The adapter is rebuilt on each resume before the saved scroll position is restored.
      listView.setAdapter(new BulletinsCategoryAdapter(this,this,categories, LayoutIds.bulletinCategoryRow));
      listView.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      this.restoreListPosition();
	
    }

}
