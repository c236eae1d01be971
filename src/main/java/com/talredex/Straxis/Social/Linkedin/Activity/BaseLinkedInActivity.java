/*
 * Base screen for LinkedIn activities. On creation it reads the module id from the "ModuleID"
 * extra, using 58 when the extra is absent. It also opens the private "LIKEDIN_OAUTH" preferences,
 * where the OAuth token and secret live under "linkedin_t" and "linkedin_s".
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;

/**
 * Abstract class allowing subclasses to operate on a 
 * LinkedIn API.
 */
public abstract class BaseLinkedInActivity extends BaseFrameActivity {
	
	protected int moduleId;
	protected SharedPreferences preferences;
		
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		moduleId = getIntent().getIntExtra("ModuleID", 58);
			
		preferences = 
        this.getSharedPreferences("LIKEDIN_OAUTH",
        Context.MODE_PRIVATE);
		
		final String t = preferences.getString("linkedin_t", null);
		final String s = preferences.getString("linkedin_s", null);
	}
}
