/*
 * Click handler that Info attaches to its details link only when the links are shown. It opens
 * URLWebView with the details URL from resources, the caller tag "Info" and the title "Details".
 */
package com.talredex.Straxis.Info.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

/**
 * Opens the configured details link in a web view.
 */
final class DetailsLinkClickListener implements android.view.View.OnClickListener {
	final Info owner ;
	DetailsLinkClickListener(Info owner) {
		this.owner = owner ;
	}
	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner, URLWebView.class);
		i.putExtra("Link", owner.getResources().getString(StringIds.details_url));
		i.putExtra("Callingfrom", "Info");
		i.putExtra("Title", "Details");
		owner.startActivity(i);
	}
	
}
