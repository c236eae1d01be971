/*
 * Loads athletics news headlines through a DownloadTask into a NewsParser and lists them with
 * HeadlinesAdapter. onResume either reuses items already parsed by calling onStatus(200) directly,
 * or builds a feed URL with an item count and optional campus id and starts a new request.
 * onStatus attaches the adapter and restores a saved scroll position. Tapping a headline saves
 * that position, opens NewsDetails with the item's fields and records a tracking event.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.News;
import com.talredex.Straxis.XAthletics.parser.NewsParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SportsHeadlines extends BaseFrameActivity implements AdapterView.OnItemClickListener, StatusCallback {
    String gameName = null;
    ImageLoader imageLoader;
    private ListView headlinesList;
    private NewsParser newsHolder = new NewsParser();
    private DownloadTask newsRequest;
    private String campusId;
    static boolean loaded = false;
    private Parcelable listState;
    /**
     * Read from a boolean resource in onCreate; when it is true, onResume leaves out the c=25
     * count parameter.
     */
    private boolean limitNewsCount = false;

    @Override
    public final void onStatus(int result) {
        // A result of 200 with no items only shows a toast. With items, the adapter is rebuilt
        // from the parser's list, and any listState saved in onItemClick is restored after the
        // adapter is attached.
        if (result == 200) {
            if (newsHolder.getNewsItems().size() == 0) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this,
                        StringIds.w,
                        Toast.LENGTH_LONG).show();

            } else {
                headlinesList.setAdapter(new HeadlinesAdapter(this, this,
                        newsHolder.getNewsItems(), LayoutIds.cI));
                headlinesList.setOnItemClickListener(this);
                progressBar.setVisibility(View.GONE);
                if (listState != null)
                {
                    headlinesList.onRestoreInstanceState(listState);
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    protected final void onReady() {
        progressBar.setVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // onReady always sends c=25 under the tag Athletics_News, while onResume may drop the
        // count and adds the campus.
        params.add(new BasicNameValuePair("c", (Integer.valueOf(25)).toString()));
        final String url = AppUtils.buildFeedUrlWithParams(this,
                StringIds.s, params);
        newsRequest = new DownloadTask(this,
                "Athletics_News", null, url, newsHolder, false, this);
        newsRequest.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.cH);
        imageLoader = new ImageLoader(this);
        Bundle extras = getIntent().getExtras();
        gameName = extras.getString("GameName");
		// This may be null when the extras lack athleticsCampusID; onResume then leaves out the
		// campus parameter.
		campusId = extras.getString("athleticsCampusID");
		setTitleText(gameName);

		limitNewsCount = getResources().getBoolean(BoolIds.v);
		headlinesList = (ListView) findViewById(ViewIds.pH);
		headlinesList.setDividerHeight(1);
		AppUtils.updateListFocus(headlinesList);
		// Right-focus navigation points back at the list itself.
		headlinesList.setNextFocusRightId(ViewIds.pH);
		linkFocusLeftUp(headlinesList, ViewIds.pH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if(newsRequest != null){
            newsRequest.stop();
        }
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		// Saved before leaving so onStatus can restore it on return.
		listState = headlinesList.onSaveInstanceState();
		Intent intent = new Intent(this,
		NewsDetails.class);
		intent.putExtra("Link", newsHolder.getNewsItems()
				.get(position).getLink());
		intent.putExtra("Des", newsHolder.getNewsItems().get(position)
				.getDescription());
		intent.putExtra("PubDate", newsHolder.getNewsItems()
				.get(position).getPubDate());
		intent.putExtra("Title", newsHolder.getNewsItems().get(position)
				.getTitle());
		intent.putExtra("imageThumbnailUrl", newsHolder.getNewsItems().get(position)
				.getImageUrl());
		// The headline title is passed twice, as Title and as TitleBarName.
		intent.putExtra("TitleBarName", newsHolder.getNewsItems().get(position)
				.getTitle());
		startActivityForResult(intent, 0);
        trackEvent("Athletics", "News Article Selected",
                newsHolder.getNewsItems().get(position).getTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar is shown first in both branches; the reuse branch hides it again
        // through onStatus.
        progressBar.setVisibility(View.VISIBLE);
        if (newsHolder.getNewsItems() != null
                && newsHolder.getNewsItems().size() != 0) {
            // Reusing parsed items skips the download and rebuilds the adapter, which is also how
            // a scroll position saved before opening an article is restored on return.
            onStatus(200);
        } else {
			String newsURL;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!limitNewsCount) params.add(new BasicNameValuePair("c", (Integer.valueOf(25)).toString()));
            if (campusId != null && !campusId.equals("none") && !campusId.isEmpty()) {
                params.add(new BasicNameValuePair("CampusId", campusId));
            }
			// Without parameters the plain feed URL stands. For example, with limitNewsCount true
			// and no campus, params is empty and buildFeedUrl's result is used.
			newsURL = AppUtils.buildFeedUrl(this, StringIds.s);
			if (params.size() > 0) newsURL = AppUtils.buildFeedUrlWithParams(this, StringIds.s, params);
            if (newsRequest != null) {
                newsRequest.stop();
            }
            // The tag appends the campus id, so a null id gives Athletics_News_null. Any earlier
            // request is stopped before this one starts.
            newsRequest = new DownloadTask(this,
                    "Athletics_News_" + campusId, null, newsURL, newsHolder, false, this);
            newsRequest.start();
        }
    }
}
