/*
 * Handler callback for messages from GroupDataPutTask. Message 1 hides the progress bar and shows
 * the details view. Message 2 also shows a "Not Authorized" toast first. Any other message returns
 * false, so the Handler's own handleMessage gets it.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class GroupDetailsMessageHandler implements Handler.Callback
{
	GroupDetailsMessageHandler(D2LGroupDetails parent)
	{
		groupDetails = parent;
	}
	
	@Override
	public final boolean handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			groupDetails.progressBar.setVisibility(View.GONE);
			groupDetails.showDetails();
		}
		else if(msg.what == 2)
		{
			Toast.makeText(groupDetails.frameActivity, "Not Authorized To Edit Group", Toast.LENGTH_SHORT).show();
			groupDetails.progressBar.setVisibility(View.GONE);
			groupDetails.showDetails();
		}
		else
		{
			return false;
		}
		return true;
	}
	
	final D2LGroupDetails groupDetails;
}
