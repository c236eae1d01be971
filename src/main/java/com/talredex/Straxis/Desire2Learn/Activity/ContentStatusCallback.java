/*
 * Receives the result of a content download and acts on it. A Topic with a URL opens in the web
 * view, and a module with materials opens a nested D2LContent screen. Other statuses log out, show
 * a toast or show a dialog. The progress bar is hidden on every path, because the last line runs
 * after each branch.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Desire2Learn.Model.Content.ContentElement;
import com.talredex.Straxis.Desire2Learn.Model.Topic;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.loader.ObjectCallback;

final class ContentStatusCallback implements ObjectCallback {
	ContentStatusCallback(D2LContent content) {
		this.content = content;
	}

	final D2LContent content;

	@Override
	public void onValue(Object data, int statusCode) {
		int status = content.session.resolveStatus(statusCode);
		// 1: success, 2: session no longer valid, 4: operation not permitted
		if (status == 1) {
			if (data != null && data instanceof Topic) {
				content.selectedTopic = (Topic) data;
				// A topic without a URL opens nothing; only the progress bar is hidden.
				if (content.selectedTopic.getUrl() != null) {
					Intent intent = new Intent(content.frameActivity,
							URLWebView.class);
					intent.putExtra("Title", content.selectedTopic.getTitle());
					content.getApplication();
					// The link is built on the session's host from the org id and the topic id.
					// For example, org 7 with topic 12 ends in
					// "/d2l/le/content/7/viewContent/12/View".
					String url = content.session.createAuthenticatedUri(
							"/d2l/le/content/" + content.orgId+"/viewContent/" +content.selectedTopic.getId()+"/View", "GET").buildUpon().clearQuery().build().toString();
					Log.d("D2LContent", "redirecting to link " + url);
					intent.putExtra("Link", url);
					content.startActivity(intent);
				}
			} else if (data != null && data instanceof ContentElement) {
				content.selectedElementCopy = (ContentElement) data;
				// An empty module keeps the user on this screen; otherwise the module goes along
				// as an extra, so the new screen lists its materials under the same org id and
				// course title.
				if (content.selectedElementCopy.getMaterials().isEmpty()) {
					Toast.makeText(content.frameActivity, "Content is Empty",
							Toast.LENGTH_SHORT).show();
					content.progressBar.setVisibility(View.GONE);
				} else {
					Intent intent = new Intent(content.frameActivity,
							D2LContent.class);
					intent.putExtra("moduleData", content.selectedElementCopy);
					intent.putExtra("courseTitle", content.getIntent()
							.getStringExtra("courseTitle"));
					intent.putExtra("orgId", content.orgId);
					content.startActivity(intent);
				}
			}
		} else if (status == 2) {
			content.logout();
		} else if (status == 4) {
			Toast.makeText(content.frameActivity,
					"No Permission For This Operation", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Any resolved status other than 1, 2 or 4 ends up here.
			content.showDialog(1);
		}
		content.progressBar.setVisibility(View.GONE);
	}
}
