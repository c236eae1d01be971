/*
 * Turns the result codes posted by CheckinDetailsCallback into a toast and hides the progress bar;
 * on code 0 it also closes the details screen.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class CheckinDetailsMessageHandler implements Handler.Callback
{
	final FacebookCheckinDetails details;

	CheckinDetailsMessageHandler(FacebookCheckinDetails details)
	{
		this.details = details;
	}
	@Override
	public boolean handleMessage(Message msg)
    {
        switch (msg.what) {
        case 0:
        	Toast.makeText(details.frameActivity, "Succesfully Checkin", Toast.LENGTH_SHORT).show();
        	details.progressBar.setVisibility(View.INVISIBLE);
        	details.finish();
            break;
        case 1:
        	Toast.makeText(details.frameActivity, "Checkin Failed, Retry Again", Toast.LENGTH_SHORT).show();
        	details.progressBar.setVisibility(View.INVISIBLE);	
            break;
        default:
            break;      
        }
          // Returning true marks every message as handled, so the Handler's own handleMessage is
          // not called.
          return true;
    }
}
