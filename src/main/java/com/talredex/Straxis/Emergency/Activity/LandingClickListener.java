/*
 * Opens the module behind a tapped main row on the emergency landing screen and records a tracking
 * event.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;

final class LandingClickListener implements View.OnClickListener {
	final EmergencyLanding landing;

	LandingClickListener( EmergencyLanding landing ) {
		this.landing = landing;
	}
	@Override
	public final void onClick(View v) {
		try {
			// The tag is the row's index in mainItems, and moduleByItem maps that item back to its
			// SubModule.
			final SubModule module = landing.moduleByItem.get( landing.mainItems.get( (Integer) v.getTag() ) ); 
			Intent intent = landing.buildIntent( module );
			landing.startActivityForResult( intent, 0 );
			landing.trackEvent( "Emergency", "Called Emergency Numbers", module.getUrl());
		} catch(Exception e) {
			Toast.makeText(  landing.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
		}
		
	}
}
