/*
 * Handles codes from SlideLikeCallback on the slide screen: 2 shows the progress bar and reloads
 * the likes of the current photo, and 3 shows a failure toast. Other codes are ignored.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class SlideMessageHandler extends Handler 
{
	final SlideWithButtons buttons;

	SlideMessageHandler(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
    public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		case 2:
			
			buttons.progressBar.setVisibility(View.VISIBLE);
			buttons.requestPhotoLikes(buttons.currentPhotoId);
			break;
        case 3:
        	
        	int duration = Toast.LENGTH_SHORT;
        	Toast toast = Toast.makeText(buttons, "We are unable to submit your like, Please try again!", duration);
        	toast.show();
        	break;
		}
	}
}
