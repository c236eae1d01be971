/*
 * Click handler that Info sets on the terms link. It opens TermOfUse without the Title or
 * fromSetting extras that the sub-module path passes.
 */
package com.talredex.Straxis.Info.Activity;

import android.content.Intent;
import android.view.View;

final class TermsClickListener implements android.view.View.OnClickListener {
	
	final Info owner ;
	TermsClickListener(Info owner) {
		this.owner = owner ;
	}
	@Override
	public final void onClick(View v) { 
		owner.startActivity(new Intent(owner, TermOfUse.class));
	}

}
