/*
 * Reads the reply to a like request and posts 2 to the slide handler on success, which reloads the
 * likes, or 3 on failure, which shows a toast. It then hides the progress bar.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SlideLikeCallback implements Request.Callback
{
	final SlideWithButtons buttons;

	SlideLikeCallback(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
	public void onCompleted(Response response)
    {
		boolean success;
		// a failed request carries no graph object
		JSONObject likeUserObj = response.getGraphObject() != null ? response.getGraphObject().getInnerJSONObject() : null;
		try
		{
			// getBoolean throws when success is missing or not a boolean, and that path posts no
			// message.
			success = likeUserObj != null && likeUserObj.getBoolean("success");	
            if (success)
			{
            	buttons.handler.sendEmptyMessage(2);
			}
			else
			{
				buttons.handler.sendEmptyMessage(3);
			}
		}
		catch (JSONException e){
			Log.i("SlideWithButtons", "JSON error " + e.getMessage());
		}

		// An error response posts 3 here in addition to any message the try block sent.
		if (response.getError() != null)
		{
			buttons.handler.sendEmptyMessage(3);
		}
			
		buttons.progressBar.setVisibility(View.INVISIBLE);
	}
}
