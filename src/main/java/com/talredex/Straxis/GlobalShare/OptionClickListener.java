/*
 * Handles a choice in ShareManager's dialog. The clicked index looks up the label in
 * owner.options, the same list OptionAdapter renders, so index and row match. That label is
 * compared with the five share labels to start a Facebook story share, the TwitterShare activity,
 * an email chooser, an SMS app or a generic text share, all with content from owner.shareData. The
 * Facebook label is compared ignoring case, the others exactly. The first match wins, and a label
 * that matches none does nothing.
 */
package com.talredex.Straxis.GlobalShare;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talredex.Straxis.GlobalShare.Services.Twitter.TwitterShare;

//onClickListener works when user click one of those options of alerdialog
final class OptionClickListener implements DialogInterface.OnClickListener {
	final ShareManager owner;

	OptionClickListener(ShareManager owner) {
		this.owner = owner;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onClick(DialogInterface dialog, int option) {

		//register the facebookHelper
		if (owner.options.get(option).message.equalsIgnoreCase(owner.facebookLabel)) {
			// The listener is attached before sharing, so a logout reported during the share
			// triggers a new login.
			owner.facebookHelper.setListener(owner.sessionCallback);
			owner.facebookHelper.shareStory(owner.shareData.getShareData(), owner.activity);
		} else if (owner.options.get(option).message.equals(owner.twitterLabel)) {

			Intent twitterIntent = new Intent(owner.activity, TwitterShare.class);

			// Only non-null fields are copied, each under a "ShareData." key that TwitterShare
			// reads.
			if(owner.shareData.getShareData().getName() != null) twitterIntent.putExtra("ShareData.name", owner.shareData.getShareData().getName());
			if(owner.shareData.getShareData().getUrlResource() != null) twitterIntent.putExtra("ShareData.urlResource", owner.shareData.getShareData().getUrlResource());
			if(owner.shareData.getShareData().getUrlImgThumbnail() != null) twitterIntent.putExtra("ShareData.urlImgThumbnail", owner.shareData.getShareData().getUrlImgThumbnail());
			if(owner.shareData.getShareData().getCaption() != null) twitterIntent.putExtra("ShareData.caption", owner.shareData.getShareData().getCaption());
			if(owner.shareData.getShareData().getDescription() != null) twitterIntent.putExtra("ShareData.description", owner.shareData.getShareData().getDescription());
			if(owner.shareData.getShareData().getMessage() != null) twitterIntent.putExtra("ShareData.message", owner.shareData.getShareData().getMessage());
			if(owner.shareData.getShareData().getTwitterMessage() != null) twitterIntent.putExtra("ShareData.twitterMessage", owner.shareData.getShareData().getTwitterMessage());

			owner.activity.startActivity(twitterIntent);
		}
		else if (owner.options.get(option).message.equals(owner.emailLabel)) {

			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_SUBJECT, owner.shareData.getShareData().getEmailSubject());
			email.putExtra(Intent.EXTRA_TEXT, owner.shareData.getShareData().getEmailBody());

			// The message/rfc822 type steers the chooser toward email clients.
			email.setType("message/rfc822");
			owner.activity.startActivity(Intent.createChooser(email, "Send mail..."));

		} else if (owner.options.get(option).message.equals(owner.smsLabel)) {
			Intent sms = new Intent(Intent.ACTION_VIEW);
			// The "sms:" URI has no recipient, so the user picks one; the body reuses the Twitter
			// message text.
			sms.setData(Uri.parse("sms:"));
			sms.putExtra("sms_body", owner.shareData.getShareData().getTwitterMessage());

			owner.activity.startActivity(sms);
		}
		else if (owner.options.get(option).message.equals(owner.moreLabel)) {
			Intent shareIntent =
					new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, owner.shareData.getShareData().getEmailSubject());
			shareIntent.putExtra(Intent.EXTRA_TEXT, owner.shareData.getShareData().getEmailBody());

			shareIntent.setType("text/plain");

			// A text/plain share of the email subject and body lets any app that accepts text be
			// chosen, under the provider's chooser title.
			owner.activity.startActivity(Intent.createChooser(shareIntent, owner.shareData.getChooserTitle()));
		}
	}
}
