/*
 * Posts the message field's text to the statuses/update endpoint on a background thread, signed
 * with the activity's access token. doInBackground reports whether the response code was exactly
 * 200. onPostExecute closes progress dialog 2 and shows the success dialog (3) or the failure
 * dialog (4).
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.os.AsyncTask;

import com.talredex.Straxis.StringIds;

import org.scribe.model.OAuthRequest;
import org.scribe.model.Verb;

final class PostTweetTask extends AsyncTask
{

	PostTweetTask(TwitterShare twittershare)
	{
		super();
		activity = twittershare;
	}

	private Boolean postStatus()
	{
		boolean flag;
		try
		{
			OAuthRequest request = new OAuthRequest(Verb.POST, activity.getString(StringIds.twitter_api_url) + "1.1/statuses/update.json");
			request.addBodyParameter("status", activity.messageInput.getText().toString());
			request.addBodyParameter("source", activity.getResources().getString(StringIds.twitterSource));
			activity.oauthService.signRequest(activity.accessToken, request);
			flag = request.send().getCode() == 200;
		}
		catch(Exception exception)
		{
			// Any exception while building, signing or sending counts as a failed post, so
			// onPostExecute always receives a non-null Boolean.
			return Boolean.valueOf(false);
		}
		return Boolean.valueOf(flag);
	}

	@Override
	protected final Object doInBackground(Object aobj[])
	{
		return postStatus();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		Boolean boolean1 = (Boolean)obj;
		activity.dismissDialog(2);
		if(boolean1.booleanValue())
		{
			activity.showDialog(3);
			return;
		} else
		{
			activity.showDialog(4);
			return;
		}
	}

	final TwitterShare activity;
}
