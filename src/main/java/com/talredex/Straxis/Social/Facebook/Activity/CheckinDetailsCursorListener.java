/*
 * Hides the message field's cursor when a tap leaves the selection inside the text's last
 * tagLength characters, and shows it anywhere else.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

final class CheckinDetailsCursorListener implements View.OnClickListener
{
	final FacebookCheckinDetails details;

	CheckinDetailsCursorListener(FacebookCheckinDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(View arg0)
	{
		// Example: with a text length of 30 and a tagLength of 8, this is true for a selection
		// start of 23 or more.
		boolean visible = (details.messageField.getSelectionStart() > ( details.messageField.getText().length() - details.tagLength));
        if (visible){
            details.messageField.setCursorVisible(false);
        }else {
            details.messageField.setCursorVisible(true);
        }
	}
}
