/*
 * Handles the reply to a share request from the wall. Any reply body posts code 3 to the wall's
 * handler. Error code 200 asks for publish permission, and other errors show their message as a
 * toast before the progress bar is hidden.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

// Callback for Facebook requests made from "Share" button
// Takes action based on error code
final class ShareRequestCallback implements Request.Callback {
	final FacebookWall wall;

	ShareRequestCallback(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onCompleted(Response response) {
		if (response.getGraphObject() != null) {
			JSONObject graphResponse = response.getGraphObject()
					.getInnerJSONObject();
			try {
				// The id is only read and not kept. A missing id is logged, but code 3 is still
				// sent.
				graphResponse.getString("id");
			} catch (JSONException e) {
				Log.i("FacebookWall", "JSON error " + e.getMessage());
			}
			this.wall.facebookHandler.sendEmptyMessage(3);
		}
		FacebookRequestError error = response.getError();
		if (error != null) {
			if (error.getErrorCode() == 200) {
				FacebookHelper.requestPublishPermissions(wall.frameActivity,
						Arrays.asList("publish_actions"));
			} else {
				String message = error.getErrorMessage();
				// A message of "(#100) Bad" becomes the toast " Bad", the text after the first
				// ')'.
				int index = message.indexOf(")", 0);
				String toastMessage = message.substring(index + 1);
				Toast notification = Toast.makeText(wall.frameActivity, toastMessage,
						Toast.LENGTH_SHORT);
				notification.show();
			}
		}
		this.wall.progressBar.setVisibility(View.INVISIBLE);
	}
}
