/*
 * Maps a selected top-nav section to its sports screen and builds the intent that starts it. The
 * label picks SportsNews, SportsSchedule, SportsRoster or SportsImageGrid, and the intent carries
 * the full section list, title and sport id under the keys that Athletics also uses. Any other
 * label yields null, which the caller has to check.
 */
package com.talredex.Straxis.XAthletics;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsImageGrid;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsNews;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsRoster;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsSchedule;

import java.util.ArrayList;

public final class AthleticsNavigator {

	public static Intent buildLaunchIntent(final Activity contextActivity, final SubModule selectedOption,
			final ArrayList<SubModule> subMenuList, final String packageTitle, final String navigatorId) {

		Intent launchIntent = null;
		
		if (selectedOption.getLabel().equals("athletics_news")) {

			launchIntent = new Intent(contextActivity, SportsNews.class);
		} else if (selectedOption.getLabel().equals("athletics_schedule")) {

			launchIntent = new Intent(contextActivity, SportsSchedule.class);
		} else if (selectedOption.getLabel().equals("athletics_roster")) {

			launchIntent = new Intent(contextActivity, SportsRoster.class);
		} else if (selectedOption.getLabel().equals("athletics_photos")) {

			launchIntent = new Intent(contextActivity, SportsImageGrid.class);
		}
		
		// Logs the section count and the selected section's weight under the "TAG" tag.
		Log.d("TAG" , ""+subMenuList.size());
		Log.d("TAG" , ""+selectedOption.getWeight());
		
		// Extras are attached only when the label matched one of the four sections.
		if (launchIntent != null) {
			
			launchIntent.putParcelableArrayListExtra("topNavModules", subMenuList);
			launchIntent.putExtra("GameName", packageTitle);
			launchIntent.putExtra("SportID", navigatorId);
		}
		
		return launchIntent;
	}
}
