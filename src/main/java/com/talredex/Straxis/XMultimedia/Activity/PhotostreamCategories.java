/*
 * Lists the categories (feeds) of one module's photostream and opens Photostream for the row that
 * is tapped. onResume calls loadList, which starts a DownloadTask with this activity as the
 * callback when nothing is held yet. onStatus then stores the parsed result in photoStream and
 * calls populateList, which binds the feeds to the list. The result lives in an instance field, so
 * only later resumes of the same instance reuse it. Leaving by the back button or the back key
 * starts a plain Photostream with no extras and finishes this screen.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Feed;
import com.talredex.Straxis.XMultimedia.feedparser.PhotoStreamParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhotostreamCategories extends BaseRetrieveListActivity {
    private int moduleId;
    private PhotoStream photoStream;
	private String title;

    private PhotoStreamParser parser;

    private void populateList() {
        // A null or empty result only shows a toast, and the list is left as it was.
        if ((this.photoStream == null) || (this.photoStream.getFeeds().isEmpty()))
            Toast.makeText(this, "No Categories Found", Toast.LENGTH_SHORT).show();
		else {
            this.listView.setAdapter(new PhotostreamCategoriesAdapter(this, this, R.layout.photostream_category_item, this.photoStream.getFeeds()));
            this.listView.setVisibility(View.VISIBLE);
            this.restoreListPosition();
		}
	}

    @Override
    public final void onStatus(int i) {

        if (i == 200)
		{
            // The parser is the one created by the loadList call that started this download.
            this.photoStream = this.parser.getPhotoStream();
            if (this.photoStream.getFeeds().isEmpty()) {
                this.showDialog(0);
			}
			else
			{
                this.populateList();
			}
		}
		else
		{
            this.showDialog(1);
		}
	}

    @Override
    protected final void onListItemClick(ListView paramListView, View itemView, int index) {

        // The cast requires each row's tag to hold its PhotoStream.Feed.
        PhotoStream.Feed localFeed = (PhotoStream.Feed) itemView.getTag();

        // Passes the feed's id, type and title. Because calledfrom is bottombar, Photostream
        // disables the bottom-bar button in bottom-bar layouts. No ModuleID is passed, so
        // Photostream falls back to module 10.
        Intent localIntent = new Intent(this, Photostream.class);

        localIntent.putExtra("categoryId", localFeed.getId());
        localIntent.putExtra("categoryType", localFeed.getType());
        localIntent.putExtra("Title", localFeed.getTitle());
        localIntent.putExtra("calledfrom", "bottombar");

        this.startActivity(localIntent);
	}

    @Override
    protected final void loadList() {

        // Downloads only when nothing has been parsed yet. An earlier empty result is neither
        // downloaded again nor shown.
        if (this.photoStream == null) {
            ArrayList<NameValuePair> localArrayList = new ArrayList<NameValuePair>();
            localArrayList.add(new BasicNameValuePair("mid", "" + this.moduleId));
			
            String feedUrl = AppUtils.buildFeedUrlWithParams(getApplicationContext(), R.string.photostream_feed_url, localArrayList);
			this.parser = new PhotoStreamParser();
			if (this.loader != null) {
				this.loader.stop();
			}
			// Passes the same key string as Photostream, "photostream_" plus the module id.
			this.loader = new DownloadTask(this, "photostream_" + this.moduleId, null,feedUrl, this.parser, false, this);
			this.loader.start();
		} else if (!photoStream.getFeeds().isEmpty()) {
            this.populateList();
		}
	}

	@Override
    protected void onBackButtonPressed(View view) {
        super.onBackButtonPressed(view);
        // The new Photostream gets no extras, so it shows the top-level images of module 10.
        Intent localIntent = new Intent(this, Photostream.class);
        this.startActivity(localIntent);
        this.finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        this.moduleId = this.getIntent().getIntExtra("ModuleID", 10);
        this.title = getIntent().getStringExtra("Title");

        if (this.title == null) {
            this.title = this.getResources().getString(R.string.categories);
        }

        this.setTitleText(this.title);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        // Back starts Photostream just as the back button does, and the key event is still passed
        // on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent localIntent = new Intent(this, Photostream.class);
            this.startActivity(localIntent);
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so a screen still empty from a failed download tries again each
        // time it comes back.
        this.loadList();
	}
}
