package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * 
 * DetailVimeo Third Clicklistener inherits the OnClick Listener.
 * 
 * 
 */
final class DetailVimeoThirdClickListener implements View.OnClickListener {

	final DetailVimeo detailVimeo;

	DetailVimeoThirdClickListener(DetailVimeo paramDetailVimeo) {
		this.detailVimeo = paramDetailVimeo;
	}

	@Override
	public final void onClick(View paramView) {
		DetailVimeo.openPlayerPage(this.detailVimeo);
	}
}
