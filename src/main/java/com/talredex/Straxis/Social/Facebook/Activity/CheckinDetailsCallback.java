package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts 0 when the response has an "id", else 1, and a missing id throws and also posts 1. An
 * error response that still carries a graph object posts 1 again.
 */
final class CheckinDetailsCallback implements Request.Callback
{
	final FacebookCheckinDetails details;

	CheckinDetailsCallback(FacebookCheckinDetails details)
	{
		this.details = details;
	}
	@Override
	public void onCompleted(Response response)
	{
		// a failed request carries no graph object
		JSONObject postObject = response.getGraphObject() != null ? response.getGraphObject().getInnerJSONObject() : null;
		
		try
		{
			if (postObject != null)
			{
				// The value is unused; the call only checks that "id" exists.
				postObject.getString("id");
				details.handler.sendEmptyMessage(0);
			}
			else
			{
				details.handler.sendEmptyMessage(1);
			}
		}
		catch (JSONException e)
		{
			Log.i("FacebookCheckin", "JSON error "+ e.getMessage());
			details.handler.sendEmptyMessage(1);
		}
		
		if (response.getError() != null && postObject != null) 
		{
			details.handler.sendEmptyMessage(1);
        }
		
		details.progressBar.setVisibility(View.INVISIBLE);
	}
}
