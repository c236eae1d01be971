/*
 * Opens the post details screen for the photo currently shown, with request code 0 so the result
 * comes back to the slide screen.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;

final class SlideDetailsClickListener implements View.OnClickListener
{
	final SlideWithButtons buttons;

	SlideDetailsClickListener(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(buttons, FacebookPostDetails.class);
		intent.putExtra("photoid", buttons.currentPhotoId);
        buttons.startActivityForResult(intent, 0);
	}
}
