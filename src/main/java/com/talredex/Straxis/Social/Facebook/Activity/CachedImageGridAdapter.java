package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.google.gson.Gson;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Facebook.Model.Photo;
import com.talredex.Straxis.Social.Facebook.Model.PhotoResponse;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;

/**
 * Wraps the image grid adapter to page in more photos: cacheInBackground() fetches the next page
 * and appendCachedData() appends it.
 */
final class CachedImageGridAdapter extends EndlessAdapter
{
	final FacebookImageGrid grid;
    private View placeholderView;
    PhotoResponse cachedPage = null;
    PhotoResponse pageData = null;

    public CachedImageGridAdapter(FacebookImageGrid g, ListAdapter wrapped, PhotoResponse data)
    {
    	super(wrapped);
    	grid = g;
        pageData = data;
    }

    @Override
    protected final View getPendingView(ViewGroup root)
    {
        // The placeholder row is inflated once and reused. Its text is hidden and its progress bar
        // shown on every call.
        if (placeholderView == null)
        {
            LayoutInflater inflater = grid.getLayoutInflater();
            placeholderView = inflater.inflate(LayoutIds.pendingRow, null);
        }
        placeholderView.findViewById(ViewIds.pendingText).setVisibility(View.GONE);
        ProgressBar p = (ProgressBar) placeholderView.findViewById(ViewIds.pendingProgress);
        p.setVisibility(View.VISIBLE);
        return placeholderView;
    }

    @Override
    protected final boolean cacheInBackground()
    {
        // Returns true only when a next link exists, the request succeeds and the page holds
        // photos. The parsed page waits in cachedPage for appendCachedData().
        boolean keepOnAppending = false;
        if(pageData.getPaging().getNext() != null)
        {
            grid.request = new AsyncRequestTask(2, pageData.getPaging().getNext(), "GET", null, null);
            // The request completes before isFailed and getResponse are read.
            grid.request.performRequest();
            if(grid.request.isFailed())
            {
                keepOnAppending = false;
            }
            else
            {
                cachedPage = new Gson().fromJson(grid.request.getResponse(), PhotoResponse.class);
                keepOnAppending = !cachedPage.getPhotos().isEmpty();
            }       
        }
        return keepOnAppending;
    }

    @Override
    protected final void appendCachedData()
    {
        // The photos in pageData and the grid's thumbnail, full-size and id lists grow together,
        // so one position indexes all of them.
        if (cachedPage != null && !cachedPage.getPhotos().isEmpty())
        {
            Log.d("FacebookImageGrid", "appending cached data");
            // The cast fails unless the wrapped adapter is an ImageGridAdapter.
            ImageGridAdapter adapter = (ImageGridAdapter)getWrappedAdapter(); 
            pageData.addPhotos(cachedPage.getPhotos());
            // Paging is replaced so the next cacheInBackground() follows the newly fetched page's next
            // link.
            pageData.setPaging(cachedPage.getPaging());   
            for (Photo p : cachedPage.getPhotos())
            {
                // For example, "x_n.jpg" becomes "x_a.jpg". URLs without either suffix pass
                // unchanged.
                String thumbnailUrl = p.getImageUrl().replace("_n.png", "_a.png").replace("_n.jpg", "_a.jpg");
                grid.thumbnailUrls.add(thumbnailUrl);
                grid.fullSizeUrls.add(p.getImageUrl());
                grid.photoIds.add(p.getId());
            }
            adapter.notifyDataSetChanged();
            // Clearing the page makes a repeated appendCachedData() append nothing.
            cachedPage.getPhotos().clear();
        }
    }
}
