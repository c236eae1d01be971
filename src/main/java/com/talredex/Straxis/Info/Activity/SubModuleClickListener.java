/*
 * Handles a click on an info row by looking up its source sub-module and acting on its label in
 * this order: a mapped activity, share app, user-type dialog, email support, and otherwise the
 * intent from buildIntent. Each branch is followed by a tracking event.
 */
package com.talredex.Straxis.Info.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.StringIds;

final class SubModuleClickListener implements android.view.View.OnClickListener {
	final Info owner ;
	SubModuleClickListener(Info owner) {
		this.owner = owner ;
	}
	@Override
	public final void onClick(View v) {
		// The Integer tag set by buildMenu indexes subModules, and the copy found there is the key
		// for originalModules.
		SubModule subModule = owner.subModules.get((Integer)v.getTag()) ; 
		SubModule original = owner.originalModules.get(subModule) ;
		if (owner.activityMap.containsKey(original.getLabel())) { 
			Intent intent = new Intent (owner, owner.activityMap.get(original.getLabel()) );
			intent.putExtra("Title", original.getUrl());
			intent.putExtra("fromSetting", true);
			owner.startActivityForResult(intent, 0);
		} else  if ( original.getLabel().equalsIgnoreCase("info_shareapp") ) {
			owner.shareHelper.show();
		} else if ( original.getLabel().equalsIgnoreCase("usertype") ) {
			// The dialog gets the config's segments and preselects the stored user type before it
			// is shown.
			owner.userTypeSelector.setSegments(owner.config.getConfig().getSegments());
			owner.userTypeSelector.restoreSelection(owner.userType);
			owner.userTypeSelector.show();
		} else if ( original.getSummary().equalsIgnoreCase("Email") ||
				original.getLabel().equalsIgnoreCase("info_emailsupport")) { 
			// An empty category falls back to the support address resource. Otherwise the category
			// is used as the address.
			String email = original.getCategory().isEmpty() ?
					owner.getResources().getString(StringIds.support_email) :
						original.getCategory() ;
			Intent dIntent = new Intent(Intent.ACTION_SEND);
			dIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
			// The "message/rfc822" type limits the chooser to email handlers.
			dIntent.setType("message/rfc822");
			owner.startActivity(Intent.createChooser(dIntent, owner.getResources()
						.getString(StringIds.email_chooser_title)));
		} else {
			Intent intent = owner.buildIntent(original) ;
			owner.startActivityForResult(intent, 0);
		}
		
		// Every branch above reaches this tracking call, with the URL as both label and value.
		owner.trackEvent("Info", "Selected " + original.getUrl(),
				original.getUrl());
	}
}
