package com.talredex.Straxis.Common.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.Utils.AppUtils;

/**
 * BaseRetrieveListActivity
 * 
 * Loads a list and displays it, with a header.
 */
public abstract class BaseRetrieveListActivity extends BaseFrameActivity implements StatusCallback
{


    /**
     * onListItemClick
     * 
     * Called when a list item is clicked
     */
    protected abstract void onListItemClick(ListView list, View itemView, int position);
    
    Parcelable listState;

    /**
     * Does nothing until both the list and a saved state exist.
     */
    public void restoreListPosition()
    {
        if (listView != null && listState != null)
            listView.onRestoreInstanceState(listState);
    }

    @Override
    protected void onSetupView(View view)
    {

    }

    /**
     * loadList
     * 
     * Loads the list items.
     */
    protected abstract void loadList();

    /**
     * loader Task that loads the list; stopped when the activity is
     * destroyed.
     */
    protected DownloadTask loader;

    /**
     * listView Retrieved from layout view.
     */
    public ListView listView;

    /**
     * setHeaderText
     * 
     * Sets the header text.
     * 
     * @param text
     *            Text to display
     */
    public final void setHeaderText(String text)
    {
        this.setTitleText(text);
    }

    /**
     * setHeaderResource
     * 
     * Sets the header resource.
     * 
     * @param resourceId
     *            Resource ID for the string to display
     */
    public final void setHeaderResource(int resourceId)
    {
        this.setTitleRes(resourceId);
    }

    /**
     * onReady method override
     * 
     * When fully ready, this method executes loadList() (child method).
     */
    @Override
    protected final void onReady()
    {
        // Final, so subclasses start loading through loadList() rather than by overriding this.
        this.loadList();
    }

    /**
     * onItemLongClick (optional method)
     * 
     * Handles a long click on a list item; returns false unless a subclass
     * overrides it.
     */
    protected boolean onItemLongClick(View v, int position)
    {
        return false;
    }

    /**
     * onBackButtonPressed method override
     * 
     * When the back button is pressed, this method executes.
     */
    @Override
    protected void onBackButtonPressed(View v)
    {
        // always just finish
        this.finish();
    }

    /**
     * onCreate
     * 
     * Sets up the list view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.retrieveList);

        // setup list view
        listView = (ListView) findViewById(ViewIds.list);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setNextFocusRightId(ViewIds.list);
        this.linkFocusLeftUp(listView, ViewIds.list);


        listView.setOnItemLongClickListener(new ListItemLongClickListener(this));
        AppUtils.updateListFocus(listView);
    }

    /**
     * Stops an in-flight load so it does not report to a destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (loader != null)
        {
            loader.stop();
        }
    }

    @Override
    protected void onPause()
    {
        // Snapshot taken on every pause so returning to the screen can restore the scroll
        // position.
        super.onPause();
        if (listView != null)
        {
            listState = listView.onSaveInstanceState();
        }        
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match onSaveInstanceState. The value is null if the list was missing when
        // the state was saved, and restoreListPosition() skips null.
        listState = savedInstanceState.getParcelable("listViewState");
    }
    
    /**
     * Stored under "listViewState", read back in onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (listView != null)
            outState.putParcelable("listViewState", listView.onSaveInstanceState());
    }
}
