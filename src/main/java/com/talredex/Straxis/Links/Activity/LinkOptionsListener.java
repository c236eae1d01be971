/*
 * Reacts to a pick in the long-press dialog of a PDF link. "Email" shares a message built from the
 * item's title, the app name and the link, while "Print" opens the link as a PDF.
 */
package com.talredex.Straxis.Links.Activity;

import android.content.DialogInterface;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;

final class LinkOptionsListener implements DialogInterface.OnClickListener {
	final int position;
	final String[] options;
	final String link;
	final Links links;

	LinkOptionsListener(Links links, String[] options, int position,
			String link) {
		this.links = links;
		this.options = options;
		this.position = position;
		this.link = link;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes the same array that was passed to setItems, so the labels must match the
		// dialog entries; any other label does nothing.
		if (options[which].equals("Email")) {
			String title = links.feedParser.getItems().get(position)
					.getTitle();
			String message = "I think you might like " + title + " from "
					+ links.frameActivity.getResources().getString(StringIds.appName)
					+ "\n\n" + link + " \n Thanks";
			AppUtils.shareContent(links.frameActivity, title, message);
		} else if (options[which].equals("Print")) {
			AppUtils.openPdf(links.frameActivity, link);
		}
	}
}
