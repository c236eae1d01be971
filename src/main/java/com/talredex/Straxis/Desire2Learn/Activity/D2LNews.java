/*
 * Fetches the news items of the current org unit and draws one row per item into contentLayout.
 * onResume either starts a DownloadTask for the authenticated news URL or, when items are already
 * held, replays them through putItems. Both paths end in putItems, which passes the status code to
 * session.interpretResult. The mapped status picks the outcome: rows are drawn, the user is logged
 * out, a permission toast is shown, or dialog 1 appears. getItems and getCreator expose the held
 * list and its Parcelable creator through ParcelableListHolder.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.News;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class D2LNews extends BaseDesire2Learn implements
		ParcelableListHolder {

	private DownloadTask loader;
	private News news;
	private ArrayList<News.NewsItem> newsItems = new ArrayList<News.NewsItem>();
	SimpleDateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	// The trailing Z means UTC.
	{ isoDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
	SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"EEE. MMM dd, yyyy hh:mm:ss a");

	@Override
	public final void putItems(ArrayList<?> items, int statusCode) {
		// Mapped status: 1 draws the items, 2 logs out, 4 shows the permission toast, and any
		// other value shows dialog 1 unless the activity is finishing.
		int status = session.interpretResult(statusCode);
		if (status == 1) {
			newsItems = (ArrayList<News.NewsItem>) items;
			news.setNewsItems(newsItems);
			// An empty result shows dialog 0, and the progress bar stays visible because it is
			// hidden only in the else branch.
			if (news.getNewsItems().isEmpty()) {
				showDialog(0);
			} else {
				if (!news.getNewsItems().isEmpty()) {
					contentLayout.removeAllViews();
					NewsItemAdapter courseAdapter = new NewsItemAdapter(this,
							frameActivity, R.layout.d2lnewsitem_row,
							news.getNewsItems());
					// The adapter is used only to build row views: getView is called with no
					// recycled view, and each row is added straight to contentLayout with the
					// shared click listener.
					for (int i = 0; i < courseAdapter.getCount(); i++) {
						View item = courseAdapter.getView(i, null, null);
						item.setOnClickListener(itemClickListener);
						contentLayout.addView(item);
					}
				}
				progressBar.setVisibility(View.GONE);
			}
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			Toast.makeText(frameActivity, "No Permission For This Operation",
					Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		} else {
			if (!isFinishing())
				showDialog(1);
		}

	}

	private OnClickListener itemClickListener = new NewsItemClickListener(this);

	@Override
	public final ArrayList<? extends Parcelable> getItems() {
		return newsItems;
	}

	@Override
	public final Creator getCreator() {
		return News.NewsItem.CREATOR;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleRes(R.string.d2l_news);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// news is null on the first resume; after a non-empty load, later resumes redraw the held
		// items without a network call.
		if (news == null || newsItems.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			news = new News();
			Uri uri = session.createAuthenticatedUri(
					"/d2l/api/le/1.2/" + orgId + "/news/", "GET");
			Type listType = new NewsItemListTypeToken(this).getType();
			// Stopping the previous task first keeps two downloads from both delivering into
			// putItems.
			if (loader != null) {
				loader.stop();
			}
			// The key is "d2lnews" plus orgId, e.g. orgId 12 gives "d2lnews12"; false is passed
			// where D2LPosts passes its forceRefresh flag.
			loader = new DownloadTask(this, "d2lnews" + orgId, "d2lnews"
					+ orgId, uri.toString(), listType, false, this);
			loader.cancel();
			loader.start();
		} else {
			// Passing 200 sends the held items through the same status mapping and drawing path as
			// a fresh download.
			putItems(newsItems, 200);
		}
	}
}
