/*
 * Shows the photos of one album, named by the "albumID" extra, in a three-column grid. On each
 * onResume it fetches an app access token first if FacebookRequests has none cached (request 1),
 * then fetches the album's photos (request 2); onSuccess routes replies by that number, and
 * showPhotos fills the grid. showPhotos keeps three parallel lists of thumbnail URLs, full-size
 * URLs and ids, so index i in each list refers to the same photo.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.Photo;
import com.talredex.Straxis.Social.Facebook.Model.PhotoResponse;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;

import java.util.ArrayList;

public class FacebookImageGrid extends BaseFrameActivity implements RequestCallback {
    private GridView grid;
    private PhotoResponse photoList;
    ArrayList<String> fullSizeUrls = new ArrayList<String>();
    ArrayList<String> thumbnailUrls = new ArrayList<String>();
    ArrayList<String> photoIds = new ArrayList<String>();
    ImageLoader imageLoader;
    private String albumId;
    /**
     * Display width in pixels, read once in onCreate and used to size the grid columns.
     */
    int screenWidth;
    AsyncRequestTask request;
    TargetSize imageCallback = new ImageGridThumbnailSizer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(LayoutIds.facebookImageGrid);
        this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        this.grid = (GridView)this.findViewById(ViewIds.imageGrid);
        this.imageLoader = new ImageLoader(this);
        this.setTitleText(this.getIntent().getStringExtra("title"));
        this.albumId = this.getIntent().getStringExtra("albumID");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen fetches the photos again.
        if (FacebookRequests.accessToken == null) {
            Bundle parameters = new Bundle();
            parameters.putString("client_id", this.getString(StringIds.facebookAppId));
            parameters.putString("client_secret", this.getString(StringIds.facebookAppSecret));
            parameters.putString("grant_type", "client_credentials");
            Log.d("FacebookImageGrid", "Facebook Key Request Fired");
            this.request = new AsyncRequestTask(1, getString(StringIds.facebook_graph_url) + "oauth/access_token", "GET", parameters, this);
            this.request.start();
        }else{
            this.requestPhotos();
        }

        // The spinner shows only before the first list arrives; later fetches leave it as it is.
        if(this.photoList == null){
            this.progressBar.setVisibility(View.VISIBLE);
        }


    }
    private void requestPhotos() {
        Bundle parameters = new Bundle();
        parameters.putString("access_token", FacebookRequests.accessToken);
        // Asks for each photo's images plus comment and like summaries, listing at most two likes.
        parameters.putString("fields", "id,from,name,picture,source,images,comments.summary(true),likes.limit(2).summary(true)");
        this.request = new AsyncRequestTask(2, getString(StringIds.facebook_graph_url) + this.albumId + "/photos", "GET", parameters, this);
        this.request.start();
    }

    private void showPhotos() {
        // Cleared first so that a fetch does not append duplicates.
        this.thumbnailUrls.clear();
        this.fullSizeUrls.clear();
        this.photoIds.clear();
        for (Photo image : this.photoList.getPhotos()) {
            // Only "_n" endings are swapped, so ".../123_n.jpg" becomes ".../123_a.jpg". Any other
            // URL is used unchanged as its own thumbnail.
            String thumbnailUrl = image.getImageUrl().replace("_n.png", "_a.png").replace("_n.jpg", "_a.jpg");
            this.thumbnailUrls.add(thumbnailUrl);
            this.fullSizeUrls.add(image.getImageUrl());
            this.photoIds.add(image.getId());
        }

        this.grid.setVisibility(View.VISIBLE);
        // Four 10dp gaps around three columns. For example, a width of 1080 with 10dp = 30px gives
        // (1080 - 120) / 3 = 320, and integer division drops any remainder.
        int targetThumbnailSize = (this.screenWidth - (AppUtils.dpToPx(this.frameActivity, 10.0F) * 4)) / 3;
        this.grid.setColumnWidth(targetThumbnailSize);
        this.grid.setAdapter(new CachedImageGridAdapter(this,
                new ImageGridAdapter(this, this, this.thumbnailUrls),
                this.photoList));

        this.progressBar.setVisibility(View.INVISIBLE);
        this.grid.setOnItemClickListener(new ImageGridItemClickListener(this));
    }

    @Override
    public final void onSuccess(int request, String response) {
        switch (request) {
            case 1:
                Log.d("FacebookImageGrid", "Auth Response received");
                // Same key=value parse as in FacebookCheckin: the token is the text after the
                // first '=', and it is cached statically for every screen that checks it.
                FacebookRequests.accessToken = response.split("=")[1];
                Log.d("FacebookImageGrid", "Auth Key received");
                this.requestPhotos();
                break;
            case 2:
                Gson gson = new Gson();
                // Replaces the previous list, so the grid shows the latest reply.
                this.photoList = gson.fromJson(response, PhotoResponse.class);
                this.showPhotos();
                break;
        }
    }

    @Override
    public final void onError(int requestNumber, int errorCode, String error) {
        Log.d("FacebookImageGrid", "OnReceive Error" + requestNumber);
        this.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "Unable to Fetch Data, Please retry", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.request != null) {
            // Cancels only the latest task, because each request overwrites this field.
            this.request.cancel();
        }
    }

    @Override
    public void onLowMemory() {
        // Frees the cached images, then flags the loader as low on memory.
        this.imageLoader.recycleCache();
        this.imageLoader.markLowMemory();

    }


}
