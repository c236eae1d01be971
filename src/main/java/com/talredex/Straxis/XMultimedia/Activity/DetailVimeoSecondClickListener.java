package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * 
 * Detail Vimeo Second Clicklistener class inherits the OnClick Listener.
 * 
 * 
 */
final class DetailVimeoSecondClickListener implements View.OnClickListener {

	final DetailVimeo detailVimeo;

	DetailVimeoSecondClickListener(DetailVimeo paramDetailVimeo) {
		this.detailVimeo = paramDetailVimeo;
	}

	@Override
	public final void onClick(View paramView) {
		DetailVimeo.openPlayerPage(this.detailVimeo);
	}
}
