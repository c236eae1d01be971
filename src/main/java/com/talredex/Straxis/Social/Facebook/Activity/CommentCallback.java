/*
 * Handles the completion of a comment or share request on the post-details screen. A Graph
 * response whose object carries an "id" posts a success code to the details handler. An error with
 * code 200 asks for publish permission, and any other error posts a failure code. Whatever the
 * outcome, the comments are then reloaded and the progress bar is hidden.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

/**
 * Shared by comments and shares: isCommentRequest picks code 0 or 6 on success and 1 or 7 on error.
 */
final class CommentCallback implements Request.Callback
{
	final FacebookPostDetails details;
	
	CommentCallback(FacebookPostDetails fpd)
	{
		details = fpd;
	}
	
	@Override
	public final void onCompleted(
            Response response)
	{
		 // A null graph object skips the success path, but the error block below is checked on its
		 // own, so both blocks can run for one response.
		 if (response.getGraphObject() != null)
        {
            JSONObject graphResponse = response.getGraphObject().getInnerJSONObject();
            try 
            {
                Log.d("FacebookPostDetails", "graphResponse " + graphResponse + " response is " + response);
                // throws when the response carries no id
                graphResponse.getString("id");
                if (details.isCommentRequest)
                {
                    details.handler.sendEmptyMessage(0);
                }
                else
                {
                    details.handler.sendEmptyMessage(6);
                }          
            }
            catch (JSONException e)
            {
                Log.i("FacebookPostDetails" , "JSON error "+ e.getMessage());
            }
        }
        if (response.getError() != null)
        {
            FacebookRequestError error = response.getError();
            // Error code 200 leads to a publish_actions permission request instead of a failure
            // toast.
            if (error.getErrorCode() == 200)
            {
                FacebookHelper.requestPublishPermissions(details.frameActivity, Arrays.asList(new String[] {"publish_actions"}));
            }
            else
            {
            	details.handler.sendEmptyMessage(details.isCommentRequest ? 1 : 7);
            }
        }
        
        FacebookPostDetails.refreshComments(details);
        details.progressBar.setVisibility(View.INVISIBLE);
	}
}
