/*
 * Shows the share options of the DetailVideo it was built with, by calling show on that screen's
 * share helper on each click.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

final class DetailVideoShareClickListener implements View.OnClickListener {
	final DetailVideo detail;

	DetailVideoShareClickListener(DetailVideo paramDetail) {
		detail = paramDetail;
	}

	@Override
	public final void onClick(View v) {
		detail.shareHelper.show();
	}
}
