/*
 * Opens the balance page in the in-app web view when the balance icon is tapped, passing the
 * configured balance URL and a fixed title as intent extras.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class BalanceClickListener implements View.OnClickListener {
	final DiningLanding landing;

	BalanceClickListener(DiningLanding diningLanding) {
		landing = diningLanding;
	}

	public final void onClick(View v) {

		// An empty balance URL resource turns the tap into a no-op, so no web view starts.
		if (landing.getResources().getString(StringIds.balance_url).length() > 0) {
			Intent balanceLinkIntent = new Intent(landing,
					URLWebView.class);
			balanceLinkIntent.putExtra(
					"Link",
					landing.getResources().getString(StringIds.balance_url));
			
			balanceLinkIntent.putExtra(
							"Title", "Balance");
			landing.startActivity(balanceLinkIntent);
		}

	}
}
