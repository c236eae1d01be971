/*
 * Handles the result of the upload started by FacebookHelper.sharePhoto. An error is only logged
 * and the pending photo is kept, so a later open or token-refresh state retries it. On success it
 * clears the helper's pending story and image path and shows a toast.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

final class PhotoUploadCallback implements Request.Callback {
    final Activity activity;
    final FacebookHelper helper;

    PhotoUploadCallback(FacebookHelper helper, Activity activity) {
        super();
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Response response) {
        FacebookRequestError error = response.getError();
        if (error != null) {
            Log.i("FaceBookHelper", error.getErrorMessage());
        } else {
            // Clearing the path stops SessionStatusCallback from uploading again; pendingMessage
            // stays set but is only read together with a path.
            this.helper.pendingShare = null;
            this.helper.pendingImagePath = null;
            Toast.makeText(activity, "Image Posted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }
}
