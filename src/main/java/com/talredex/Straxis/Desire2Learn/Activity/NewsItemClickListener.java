/*
 * Opens D2LNewsDetails for the tapped news row. It passes the org id and the course title, plus
 * the NewsItem taken from the view tag set by NewsItemAdapter, and records an analytics event with
 * the item's title.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.News.NewsItem;

final class NewsItemClickListener implements View.OnClickListener
{
	NewsItemClickListener(D2LNews parent)
	{
		news = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent newsIntent = new Intent(news.frameActivity, D2LNewsDetails.class);
		newsIntent.putExtra("orgId", news.orgId);
		newsIntent.putExtra("courseTitle", news.courseTitle);
		// The tag is cast to Parcelable to select the Parcelable putExtra overload.
		newsIntent.putExtra("newsItem", (Parcelable)v.getTag());
		news.trackEvent("Desire2Learn", "News Selected", ((NewsItem)v.getTag()).getTitle());
		news.startActivity(newsIntent);
	}
	
	final D2LNews news;
}
