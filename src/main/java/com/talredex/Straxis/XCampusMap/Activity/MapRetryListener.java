/*
 * Retries loading the campus map feed after a failed download by starting a new DownloadTask.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;
import android.view.View;

import com.talredex.Straxis.XCampusMap.parser.CampusMapCache;
import com.talredex.Straxis.loader.DownloadTask;

final class MapRetryListener implements DialogInterface.OnClickListener
{
	MapRetryListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final DialogInterface dialog, 
			final int which)
	{
		owner.progressBar.setVisibility(View.VISIBLE);
		// A new cache and a new task replace the owner's fields, so the earlier attempt's objects
		// are dropped. The task key is "CampusMap_" plus moduleId, for example "CampusMap_7".
		owner.campusMapCache = new CampusMapCache();
		owner.mapTask = new DownloadTask(owner, "CampusMap_" + owner.moduleId, null, owner.feedUrl, owner.campusMapCache, false, owner);
		owner.mapTask.start();
	}
}
