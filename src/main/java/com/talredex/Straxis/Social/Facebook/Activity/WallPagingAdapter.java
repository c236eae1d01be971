/*
 * Loads further wall posts as the list reaches its end. The constructor takes the first next link
 * from wall.feed, and cacheInBackground() fetches and parses that page into pageData off the UI
 * thread. appendCachedData() copies the page's paging into wall.feed, adds its posts through the
 * wrapped PostAdapter and reads the following link back from the feed. replaceItem() swaps one
 * post in place.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Facebook.Model.Post;
import com.talredex.Straxis.Social.Facebook.Model.PostResponse;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.adapters.PostAdapter;

public final class WallPagingAdapter extends EndlessAdapter
{
	private View loadingView;
	/**
	 * Link of the page to fetch next; null means there are no more pages.
	 */
	private String nextPage = null;
    /**
     * Page parsed by cacheInBackground() that waits for appendCachedData(), and null when none is
     * waiting.
     */
    private PostResponse pageData;

    final FacebookWall wall;

    public WallPagingAdapter(FacebookWall wall, ListAdapter wrapped)
    {
        super(wrapped);
        this.wall = wall;
        // wall.feed must already hold the first page, because its paging is read here.
        nextPage = wall.feed.getPaging().getNext();
    }

    @Override
    protected final View getPendingView(ViewGroup paramViewGroup){
        if (loadingView == null){
                loadingView = wall.getLayoutInflater().inflate(LayoutIds.loadingFooter, null);
        }

        ProgressBar progressBar = (ProgressBar)loadingView.findViewById(ViewIds.loadingProgress);

        progressBar.setVisibility(View.VISIBLE);
        return loadingView;
    }

    /**
     * Removes the post at pos and inserts item at the same index, so later rows keep their
     * positions; pos must be a valid index.
     */
    public final void replaceItem(int pos, Post item){
        PostAdapter adapter = (PostAdapter)getWrappedAdapter();
        adapter.remove(adapter.getItem(pos));
        adapter.insert(item, pos);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected final boolean cacheInBackground(){
        // Starts as false, so a null nextPage ends paging without a request.
        boolean ret = false;

        if (nextPage != null){
            //load more data
            wall.request = new AsyncRequestTask(2, nextPage, "GET", null, null);

            wall.request.performRequest();
            if (wall.request.isFailed()){
                ret = false;
            } else {
                //parse the json response
                pageData = new com.google.gson.Gson().fromJson(wall.request.getResponse(), PostResponse.class);
                // A missing or empty page reports false.
                ret = pageData != null && !pageData.getPosts().isEmpty();
            }
        }
        return ret;
    }

    @Override
    protected final void appendCachedData(){
        PostAdapter adapter = (PostAdapter)getWrappedAdapter();
        // The adapter holds the feed's own post list, so adding the page through it keeps the list
        // WallPostClickListener searches in step with what is shown.
        if (pageData != null){
            wall.feed.setPaging(pageData.getPaging());
            adapter.addPosts(pageData.getPosts());
            // Read back from the feed, which now holds this page's paging.
            nextPage = wall.feed.getPaging().getNext();
            pageData.setPaging(null);
            pageData = null;
        }
    }
}
