/*
 * Dialog button handler that views the stored URI, such as a store search, with an ACTION_VIEW
 * intent started from the owning task's activity.
 */
package com.talredex.Straxis.Utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriClickListener implements DialogInterface.OnClickListener
{
	final PdfDownloadTask owner;

	final Uri uri;
	
	OpenUriClickListener(PdfDownloadTask owner, Uri uri) {
		this.owner = owner;
		this.uri = uri;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
	}
}
