/*
 * Reports the outcome of the feed dialog opened by FacebookHelper.shareStory as a toast. On every
 * outcome, success, cancel or error, it clears the helper's pending story and image path so the
 * status callback does not replay them.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class ShareCompleteListener implements WebDialog.OnCompleteListener {
    final Activity activity;
    final FacebookHelper helper;


    ShareCompleteListener(FacebookHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }


    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        String text;
        if (error == null) {
            final String postId = values.getString("post_id");
            // A result with no error and no post id means the user closed the dialog, so it counts
            // as a cancel.
            if (postId != null) {
                text = "Posted story, id: " + postId;
            } else {
                text = "Publish cancelled";
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            text = "Publish cancelled";
        } else {
            // Any other exception is shown as a network error, whatever its cause.
            text = "Error posting story, No Network";
        }
        // Cleared even on failure, unlike the photo upload callback, so a failed story is not
        // retried.
        this.helper.pendingShare = null;
        this.helper.pendingImagePath = null;
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();

    }
}
