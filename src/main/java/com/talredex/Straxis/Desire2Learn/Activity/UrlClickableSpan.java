/*
 * Clickable span bound to one URL in the text of a news item. A tap logs the URL and opens
 * URLWebView, passing the URL as "Link" and the news item's title as "Title".
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.talredex.Straxis.WebView.Activity.URLWebView;

final class UrlClickableSpan extends ClickableSpan
{
	UrlClickableSpan(D2LNewsDetails parent, String url)
	{
		details = parent;
		this.url=url;
	}
	
	@Override
	public final void onClick(View v)
	{
		Log.d("D2LNewsDetails", "clicked url "+url);
		Intent i = new Intent(details.frameActivity ,  URLWebView.class);
		i.putExtra("Title", details.newsItem.getTitle());
		i.putExtra("Link", url);
		details. startActivity(i);
	}
	
	final String url;
	final D2LNewsDetails details;
}
