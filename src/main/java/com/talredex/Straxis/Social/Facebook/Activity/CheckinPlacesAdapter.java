/*
 * Feeds more nearby places into the check-in list as the user reaches its end. The endless-adapter
 * base shows getPendingView() as a footer and runs cacheInBackground() off the UI thread to fetch
 * and parse the next page into pageData. It then calls appendCachedData() to merge that page into
 * both places and the wrapped ProfileAdapter. places is the running model, and its paging decides
 * whether another page exists.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.google.gson.Gson;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Facebook.Model.CheckinPlaces;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.adapters.ProfileAdapter;

/**
 * Pages nearby places. The next link is read from places each time, so appendCachedData() moves it
 * forward when it replaces the paging.
 */
final class CheckinPlacesAdapter extends EndlessAdapter
{

	/**
	 * Footer view, inflated once and reused for every later page load.
	 */
	private View loadingView;
    /**
     * Parsed page handed from cacheInBackground() to appendCachedData(), and null again once it
     * has been merged.
     */
    private CheckinPlaces pageData;
    final FacebookCheckin checkin;
    private CheckinPlaces places;

    public CheckinPlacesAdapter(FacebookCheckin checkin, ListAdapter wrapped, CheckinPlaces places)
    {
        super(wrapped);
        this.checkin = checkin;
        this.places = places;
    }

    @Override
    protected final View getPendingView(ViewGroup paramViewGroup)
    {
        if (loadingView == null){
            loadingView = checkin.getLayoutInflater().inflate(LayoutIds.loadingFooter, null);
        }

        ProgressBar progressBar = (ProgressBar)loadingView.findViewById(ViewIds.loadingProgress);
        progressBar.setVisibility(View.VISIBLE);
        return loadingView;
    }


    @Override
    protected final boolean cacheInBackground()
    {
            final boolean ret;

            // With no next link the list is complete, and returning false stops further loading.
            if (places.getPaging().getNext() != null)
            {
                //load more data
            	Log.d("FacebookCheckin", "next page " + places.getPaging().getNext());
                // The request is stored in checkin.request, a field of the activity rather than of
                // this adapter.
                checkin.request = new AsyncRequestTask(2, places.getPaging().getNext(), "GET", null, null);
                checkin.request.performRequest();
                if (checkin.request.isFailed()){
                    ret = false;
                } else {
                    //parse the json response
                    pageData = new Gson().fromJson(checkin.request.getResponse(), CheckinPlaces.class);
                    // An empty page also ends paging, even if it carries a next link.
                    ret = !pageData.getData().isEmpty();
                }
            } else {
                ret  = false;
            }

        return ret;
    }

    @Override
    protected final void appendCachedData()
    {
        if (pageData != null && !pageData.getData().isEmpty())
        {
        	ProfileAdapter adapter = (ProfileAdapter)getWrappedAdapter();
            places.addData(pageData.getData());
            places.setPaging(pageData.getPaging());
            adapter.addProfiles(pageData.getData());
            pageData = null;
        }
    }
}
