/*
 * On click, opens url with an ACTION_VIEW intent when it is non-null and non-empty. It then kills
 * the app's own process in every case, so an empty url simply exits the app.
 */
package com.talredex.Straxis;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlExitListener implements DialogInterface.OnClickListener {

	final Straxis activity;
	final String url;
	
	OpenUrlExitListener(Straxis activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int position) {
    	if (url != null && url.length() > 0) {
    		Intent i = new Intent(Intent.ACTION_VIEW);
    		i.setData(Uri.parse(url));
    		activity.startActivity(i);
    	}
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
