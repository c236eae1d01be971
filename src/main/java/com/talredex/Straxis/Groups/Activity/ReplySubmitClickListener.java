/*
 * Copies the typed text into GroupReply.message on a tap, then either submits it through
 * GroupReply.submitPost or shows a short toast.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;
import android.widget.Toast;

final class ReplySubmitClickListener implements View.OnClickListener {
	final GroupReply reply;
	
	ReplySubmitClickListener(GroupReply reply) {
		this.reply = reply;
	}

	@Override
	public final void onClick(View v) {
		reply.message = reply.messageField.getText().toString();
			
		// The check is strictly greater than 3, so "abcd" is posted while "abc" only shows the
		// toast.
		if(reply.message.length() > 3){
			GroupReply.submitPost(reply);
		}
		else {
			Toast.makeText(reply, "Please enter more than 3 characters", Toast.LENGTH_SHORT).show();
		}
	}
}
