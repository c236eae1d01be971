package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * 
 * Detail Vimeo First Clicklistener class inherits the OnClick Listener.
 * 
 * 
 */
final class DetailVimeoFirstClickListener implements View.OnClickListener {

	final DetailVimeo detailVimeo;

	DetailVimeoFirstClickListener(DetailVimeo paramDetailVimeo) {
		this.detailVimeo = paramDetailVimeo;
	}

	@Override
	public final void onClick(View paramView) {
		this.detailVimeo.shareHelper.show();
	}
}
