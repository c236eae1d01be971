/*
 * Click handler that opens the share helper of the DetailVimeo instance it was built with.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

final class DetailVimeoShareClickListener implements View.OnClickListener {

	final DetailVimeo detailVimeo;

	DetailVimeoShareClickListener(DetailVimeo paramDetailVimeo) {
		this.detailVimeo = paramDetailVimeo;
	}

	@Override
	public final void onClick(View paramView) {
		// The shareHelper field is read at click time, not captured when this listener is
		// constructed.
		this.detailVimeo.shareHelper.show();
	}
}
