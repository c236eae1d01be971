/*
 * Handles the result of a like or unlike request. The graph object's "success" flag picks a
 * success or failure code for the details handler, and the counts are then refreshed. An error
 * with code 200 triggers a publish permission request.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import java.util.Arrays;

import org.json.JSONObject;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

final class LikeShareCallback implements Request.Callback
{
	final FacebookPostDetails details;

	LikeShareCallback(FacebookPostDetails fpd)
	{
		details = fpd;
	}

	@Override
	public final void onCompleted(
            Response response)
	{
		   if (response.getGraphObject() != null)
        {
            JSONObject graphResponse = response.getGraphObject().getInnerJSONObject();
            Log.d("FacebookPostDetails", "graphResponse " + graphResponse + " response is " + response);
            // A missing "success" key is treated as a false result, so the message and
            // refreshCounts still run.
            if (graphResponse.optBoolean("success", false))
            {
                // Code 5 is sent for an unlike and 2 for a like. The handler shows a toast and
                // calls requestAuth() for both.
                details.handler.sendEmptyMessage(details.isUnlikeRequest ? 5 : 2);
            }
            else
            {
                details.handler.sendEmptyMessage(details.isUnlikeRequest ? 3 : 3);
            }
            FacebookPostDetails.refreshCounts(details);
        }
        if (response.getError() != null)
        {
            FacebookRequestError error = response.getError();
            if (error.getErrorCode() == 200)
            {
                FacebookHelper.requestPublishPermissions(details.frameActivity, Arrays.asList(new String[] {"publish_actions"}));
            }
            // This callback hides the progress bar only when the response carries an error.
            details.progressBar.setVisibility(View.INVISIBLE);
        }
	}
}
