package com.talredex.Straxis.SubModuleConfig.Activity;

import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;

final class TopNavItemTagClickListener implements View.OnClickListener {
	final TopNavActivity activity;
		
		TopNavItemTagClickListener(TopNavActivity topNavActivity)
		{
			activity = topNavActivity;
		}
		
		@Override
		public final void onClick(View view) {
			// The view's tag must hold a SubModuleData.SubModule, or the cast throws. A null tag
			// is passed on as null.
			SubModuleData.SubModule module = (SubModuleData.SubModule)view.getTag();
			
			activity.onModuleSelected(module);
		}
	}
