/*
 * Lists the news feed's categories and opens NewsCategoriesList for the one tapped. Without a
 * ModuleID extra it reuses Campusnews.sharedFeed, so loadList finds items already parsed and goes
 * straight to populateList. With that extra it downloads its own feed. A feed with a single
 * category skips the list and opens that category directly.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;
import com.talredex.Straxis.StringIds;

public class NewsCategories extends BaseNews
{
    private String title;
    boolean useSingleColumn;

    public NewsCategories()
    {
    }

    private void openCategory(int i)
    {
        Intent intent = new Intent(this, com.talredex.Straxis.XCampusNews.Activity.NewsCategoriesList.class);
        // The category name is passed as the category extra. ModuleID is forwarded so that the
        // next screen downloads the same module's feed instead of reading sharedFeed.
        intent.putExtra("category", feedParser.getCategories().get(i));
        if(getIntent().hasExtra("ModuleID"))
            intent.putExtra("ModuleID", getIntent().getIntExtra("ModuleID", -1));
        startActivityForResult(intent, 0);
        trackEvent("Campus News", "News Category Selected", feedParser.getCategories().get(i));
    }

    @Override
    protected final void onListItemClick(ListView listview, View view, int i)
    {
        openCategory(i);
    }

    @Override
    protected final void populateList()
    {
        // With one category, this screen finishes without an animation and opens that category
        // straight away.
        if(feedParser.getCategories().size() == 1)
        {
            finish();
            overridePendingTransition(0, 0);
            openCategory(0);
            return;
        } else
        {
            listView.setAdapter(new CategoryAdapter(this, this, feedParser.getCategories(), LayoutIds.newsCategoryItem));
            listView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            restoreListPosition();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        title = getIntent().getStringExtra("Title");
        // A Title extra is used as given; otherwise the categories title resource is shown. Either
        // way, this replaces the header that BaseNews.onCreate set.
        if(title == null)
            setHeaderText(getResources().getString(StringIds.newsCategoriesTitle));
        else
            setHeaderText(title);
        // The handler is replaced after super.onCreate but before onResume calls loadList, so the
        // download check sees this handler.
        if(Campusnews.sharedFeed != null && !getIntent().hasExtra("ModuleID"))
            feedParser = Campusnews.sharedFeed;
        else
            feedParser = new NewsFeedHandler();
        useSingleColumn = getResources().getBoolean(BoolIds.newsCategoriesSingleColumn);
    }
}
