/*
 * Keeps the DetailVimeo screen passed in at construction and forwards each click to the static
 * DetailVimeo.openPlayerPage with that screen.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * Opens the video's player page on click.
 */
final class DetailVimeoPlayClickListener implements View.OnClickListener {

	final DetailVimeo detailVimeo;

	DetailVimeoPlayClickListener(DetailVimeo paramDetailVimeo) {
		this.detailVimeo = paramDetailVimeo;
	}

	@Override
	public final void onClick(View paramView) {
		DetailVimeo.openPlayerPage(this.detailVimeo);
	}
}
