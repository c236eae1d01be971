/*
 * A clickable span that takes only the URL from a wrapped URLSpan and opens it in the in-app web
 * view, titled with the event's name.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.talredex.Straxis.WebView.Activity.URLWebView;

final class  LinkSpan extends ClickableSpan {
	LinkSpan(D2LEventDetails eventDetails, URLSpan span) {
		this.details = eventDetails;
		this.span = span;
	}

	final URLSpan span;
	final D2LEventDetails details;

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(details.frameActivity,
				URLWebView.class);
		intent.putExtra("Title", details.eventName);
		intent.putExtra("Link", span.getURL());
		details.startActivity(intent);
	}
}
