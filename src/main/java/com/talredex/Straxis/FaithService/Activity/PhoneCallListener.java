/*
 * Opens the dialer pre-filled with the stored number by sending an ACTION_DIAL intent with a tel:
 * URI, and shows a short toast if starting it throws.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class PhoneCallListener implements View.OnClickListener {
	final FaithContact contact;
	final String phoneNumber;
	PhoneCallListener(FaithContact faithcontact, String s) {
		contact = faithcontact;
		phoneNumber = s;
	}

	@Override
	public final void onClick(View view) {
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(phoneNumber).toString());
			intent.setData(uri);
			// Any exception, such as no app being able to handle the dial intent, falls back to
			// the toast.
			contact.startActivityForResult(intent, 0);
		} catch (Exception exception) {
			Toast.makeText(contact.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
		}
	}
}
