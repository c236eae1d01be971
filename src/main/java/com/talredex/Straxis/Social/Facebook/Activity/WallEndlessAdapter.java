package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Facebook.Model.AlbumResponse;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.adapters.AlbumAdapter;

/**
 * Appends album pages by following each response's next link until it is null or a page comes back
 * empty.
 */
public final class WallEndlessAdapter extends EndlessAdapter
{
	private View loadingView;
	private String nextPage = null;
    private AlbumResponse pageData;

    final FacebookWall wall;

    public WallEndlessAdapter(FacebookWall wall, ListAdapter wrapped, AlbumResponse pageData)
    {
        super(wrapped);
        this.wall = wall;
        this.pageData = pageData;
        // A null next link means the first page is the last, so cacheInBackground() never sends a
        // request.
        nextPage = pageData.getPaging().getNext();
    }

    /**
     * One footer view is inflated once and reused, and its spinner is made visible each time it is
     * returned.
     */
    @Override
    protected final View getPendingView(ViewGroup paramViewGroup){
        if (loadingView == null){
            loadingView = wall.getLayoutInflater().inflate(LayoutIds.loadingFooter, null);
        }

        ProgressBar progressBar = (ProgressBar)loadingView.findViewById(ViewIds.loadingProgress);

        progressBar.setVisibility(View.VISIBLE);
        return loadingView;
    }

    @Override
    protected final boolean cacheInBackground(){
            final boolean ret;

            // Returns false on a failed request, a null parse or an empty page. With no next link,
            // pageData is also cleared so appendCachedData() adds nothing.
            if (nextPage != null){
                //load more data
                wall.request = new AsyncRequestTask(4, nextPage, "GET", null, null);
                wall.request.performRequest();
                if (wall.request.isFailed()){
                    ret = false;
                    pageData = null;
                } else {
                    //parse the json response
                    pageData = new com.google.gson.Gson().fromJson(wall.request.getResponse(), AlbumResponse.class);
                    ret = pageData != null && !pageData.getAlbums().isEmpty();
                }
            } else {
                ret  = false;
                pageData = null;
            }

        return ret;
    }

    @Override
    protected final void appendCachedData(){
        AlbumAdapter adapter = (AlbumAdapter)getWrappedAdapter();
        if (pageData != null && !pageData.getAlbums().isEmpty()){
            adapter.addAlbums(pageData.getAlbums());
            // The next link comes from the page just added. Clearing pageData keeps a repeated
            // appendCachedData() from adding the same albums twice.
            nextPage = pageData.getPaging().getNext();
            pageData = null;
        }
    }
}
