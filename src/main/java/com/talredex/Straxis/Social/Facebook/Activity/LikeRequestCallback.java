/*
 * Handles the reply to a like or unlike request on a wall post. A success flag in the reply posts
 * a result code to the wall's handler and refreshes the wall. Error code 200 asks for publish
 * permission, and any other error shows its message as a toast. The progress bar is hidden once
 * both checks have run.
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

// Callback for like and unlike requests on wall posts
final class LikeRequestCallback implements Request.Callback {
	final FacebookWall wall;

	LikeRequestCallback(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onCompleted(Response response) {
		if (response.getGraphObject() != null) {
			JSONObject graphResponse = response.getGraphObject()
					.getInnerJSONObject();
			try {
				boolean success = graphResponse.getBoolean("success");
				if (success) {
					// The wall's isUnlike flag picks the code: 2 for a successful unlike, 1 for a
					// like, and 5 or 4 when the flag is false.
					this.wall.facebookHandler.sendEmptyMessage(this.wall.isUnlike
							? 2 : 1);
				} else {
					this.wall.facebookHandler.sendEmptyMessage(this.wall.isUnlike
							? 5 : 4);
				}
				this.wall.refresh();
			} catch (JSONException e) {
				Log.i("FacebookWall", "JSON error " + e.getMessage());
			}
		}
		FacebookRequestError error = response.getError();
		if (error != null) {
			if (error.getErrorCode() == 200) {
				FacebookHelper.requestPublishPermissions(wall.frameActivity,
						Arrays.asList("publish_actions"));
			} else {
				String message = error.getErrorMessage();
				// The toast shows only the text after the first ')'. With no ')', indexOf gives -1
				// and the whole message is kept.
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
