/*
 * Handles taps on content rows. It reads the Material from the row's tag and picks the topics or
 * modules endpoint by the material's type. It then starts a DownloadTask whose result goes to
 * content.topicClickListener, which decides what to open.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Content.ContentElement;
import com.talredex.Straxis.Desire2Learn.Model.Content.Material;
import com.talredex.Straxis.Desire2Learn.Model.Topic;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.loader.DownloadTask;

final class ContentClickListener implements View.OnClickListener {
	ContentClickListener(D2LContent content) {
		this.content = content;
	}

	final D2LContent content;

	@Override
	public void onClick(View vi) {
		content.progressBar.setVisibility(View.VISIBLE);
		Material material = (Material) vi.getTag();
		String url = "";
		// Type 1 is a topic and type 0 a module; any other type leaves the path segment empty and
		// uses the ContentElement target and class below.
		if (material.getType() == 1) {
			content.selectedTopic = new Topic();
			url = "topics";
		} else if (material.getType() == 0) {
			url = "modules";
			content.selectedElementCopy = new ContentElement();
		}

		content.trackEvent("Desire2Learn", "Content Selected",
				material.getTitle());
		// For org 7 and a topic with id 12, the path is the org-unit API prefix followed by
		// 7/content/topics/12.
		Uri uri = content.session.buildUri(content.getResources()
				.getString(StringIds.orgUnitApiPath) + content.orgId + "/content/" + url
				+ "/" + material.getId(), "GET");
		content.loader = new DownloadTask(content.frameActivity, "d2l"
				+ content.orgId + url + material.getId(), "d2l"
				+ content.orgId + url + material.getId(), uri.toString(),
				(material.getType() == 1 ? content.selectedTopic
						: content.selectedElementCopy),
				(material.getType() == 1 ? Topic.class : ContentElement.class),
				false, content.topicClickListener);
		content.loader.cancel();
		content.loader.start();
	}
}
