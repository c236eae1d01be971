/*
 * Turns the numeric result codes posted by the comment, like and share callbacks into a toast on
 * the details screen. Success codes 0, 2, 5 and 6 call requestAuth(), and 0 also clears the
 * comment box. Failure codes 1, 3 and 7 hide the progress bar.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class PostDetailsHandler extends Handler
{
	final FacebookPostDetails details;

	PostDetailsHandler(FacebookPostDetails fpd)
	{
		details = fpd;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		String msgText = "";
        switch (msg.what)
        {
            case 0:
                msgText = "Comment Posted";
                details.commentInput.setText("");
                details.requestAuth();
                break;
            case 1:
                msgText = "We are unable to submit your comment, Please try again!";
                details.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                msgText = "Liked";
                details.requestAuth();
                break;
            case 3:
                msgText = "We are unable to submit your Like, Please try again!";
                details.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 5:
                msgText = "UnLiked";
                details.requestAuth();
                break;
            case 6:
                msgText = "Post Shared";
                details.requestAuth();
                break;
            case 7:
                msgText = "We are unable to share this post, Please try again!";
                details.progressBar.setVisibility(View.INVISIBLE);
                break;
        }

        // Runs after every message. A code that matches no case keeps the empty default text.
        Toast.makeText(details, msgText, Toast.LENGTH_SHORT).show();
	}
}
