/*
 * Downloads the saints feed and, when onValue receives a non-empty result, hands the whole Saints
 * list to SaintDetails with isMRU set to true. It then finishes itself with no transition, so it
 * never shows content of its own. A null or empty result shows dialog 0, and any callback id other
 * than 200 shows dialog 1.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Model.Saints;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

/**
 * Fetches the saints and goes straight to their details.
 */
public class FaithSaintLanding extends BaseFrameActivity implements ObjectCallback {
	private DownloadTask loader;
	private Saints saints;

	@Override
	public final void onValue(final Object value, final int callbackId) {
		if (callbackId == 200) {
			saints = (Saints) value;
			if (saints != null && !saints.getSaints().isEmpty()) {
				if (!saints.getSaints().isEmpty()) {
					// Show the saint details
					Intent i = new Intent(this, SaintDetails.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					i.putExtra("saints", saints);
					i.putExtra("isMRU", true);
					startActivity(i);
					// Together with FLAG_ACTIVITY_NO_ANIMATION, a (0, 0) transition removes the
					// switch animation, so this screen does not visibly appear between the caller
					// and SaintDetails.
					overridePendingTransition(0, 0);
					finish();
				}
			} else {
				showDialog(0);
			}
		} else {
			showDialog(1);
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setTitleRes(StringIds.saintsTitle);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		// saints is assigned only in onValue, so on a new instance it is still null here and the
		// else branch starts the download.
		if (saints != null && !saints.getSaints().isEmpty()) {
			onValue(saints, 200);
		} else {
			loader = new DownloadTask(this, "saints", "saints", AppUtils.buildFeedUrl(
					this, StringIds.saintsFeed), saints, Saints.class, false, this);
			loader.start();
		}
	}

}
