/*
 * Shortens the shared URL through the Bitly client on a background thread and stores the result in
 * the activity's shortUrl. onPostExecute first closes progress dialog 2. It then fits the short
 * link into the message field or, on failure, logs and shows dialog 0.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.os.AsyncTask;
import android.util.Log;

import com.talredex.Straxis.GlobalShare.Services.bitly.BitlyUrlShortener;
import com.talredex.Straxis.StringIds;

final class UrlShortenTask extends AsyncTask
{

	UrlShortenTask(TwitterShare twittershare)
	{
		super();
		activity = twittershare;
	}

	private Boolean shortenUrl()
	{
		try
		{
			BitlyUrlShortener bitlyurlshortener = new BitlyUrlShortener(activity.getString(StringIds.bitly_api_url), activity.getResources().getString(StringIds.bitlyLogin), activity.getResources().getString(StringIds.bitlyApiKey));
			activity.shortUrl = bitlyurlshortener.shortenUrl(activity.shareData.getUrlResource());
			// A null result is turned into an exception so that it takes the same failure path as
			// a thrown error.
			if(activity.shortUrl == null)
				throw new Exception("Bit.ly returned Bad");
		}
		catch(Exception exception)
		{
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(true);
	}

	@Override
	protected final Object doInBackground(Object aobj[])
	{
		return shortenUrl();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		Boolean boolean1 = (Boolean)obj;
		activity.dismissDialog(2);
		if(boolean1.booleanValue())
		{
			// With no preset message, the field gets just the short link. A message containing the
			// long URL has each occurrence replaced. Otherwise the short link is appended after a
			// space, so "Read this" becomes "Read this" followed by a space and the link.
			if(activity.shareData.getTwitterMessage() == null)
				activity.messageInput.setText(activity.shortUrl);
			else if(activity.shareData.getTwitterMessage().contains(activity.shareData.getUrlResource()))
				activity.messageInput.setText(activity.shareData.getTwitterMessage().replace(activity.shareData.getUrlResource(), activity.shortUrl));
			else
				activity.messageInput.setText((new StringBuilder(String.valueOf(activity.shareData.getTwitterMessage()))).append(" ").append(activity.shortUrl).toString());
			activity.messageInput.invalidate();
			activity.counterView.invalidate();
			return;
		} else
		{
			Log.d("TwitterShare", (new StringBuilder("errorCode: bitly ")).append(boolean1).toString());
			activity.showDialog(0);
			return;
		}
	}

	final TwitterShare activity;
}
