/*
 * Retries loading the campus map feed for the search screen after a failed download.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;
import android.view.View;

import com.talredex.Straxis.XCampusMap.parser.CampusMapCache;
import com.talredex.Straxis.loader.DownloadTask;

final class SearchRetryListener implements DialogInterface.OnClickListener
{
	SearchRetryListener(CampusMapSearch owner)
	{
		this.owner = owner;
	}

	final CampusMapSearch owner;

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{
		owner.progressBar.setVisibility(View.VISIBLE);
		// A fresh cache and a new DownloadTask replace mapManager and loader. The task is keyed
		// "CampusMap_" plus moduleId and fetched from url, with the search activity passed in both
		// owner slots.
		owner.mapManager = new CampusMapCache();
		owner.loader = new DownloadTask(owner, "CampusMap_" + owner.moduleId, null, owner.url, owner.mapManager, false, owner);
		owner.loader.start();
	}
}
