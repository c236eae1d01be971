// Stand-in for the Facebook Android SDK 3 (com.facebook.widget.WebDialog): the feed dialog; the stand-in posts the story at once.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}

	private static int postCount;

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	/** Posts the story when the session is open (values hold its post_id), else reports an error. */
	public void show() {
		if (listener == null) {
			return;
		}
		if (session != null && session.isOpened()) {
			Bundle values = new Bundle();
			values.putString("post_id", session.getAccessToken() + "_" + (++postCount));
			listener.onComplete(values, null);
		} else {
			listener.onComplete(new Bundle(), new FacebookException("Session is not open"));
		}
	}
}
