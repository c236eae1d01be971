/*
 * Shows one sport's roster as a list and opens a detail screen for the chosen participant.
 * onTabsReady, called on every resume, downloads the roster into rosterFeed only while it has no
 * participants, and otherwise redraws it through onStatus(200). onListItemSelected passes the
 * chosen participant as a Parcelable to SportsRosterDetails, together with the game name.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.XAthletics.AthleticsNavigator;
import com.talredex.Straxis.XAthletics.parser.RosterParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SportsRoster extends TopNavStyler {
    private String gameName;
    private String sportId;
    /**
     * Built in the constructor, so the null test in onTabsReady never passes. An empty participant
     * list is what triggers a download.
     */
    private RosterParser rosterFeed;

    TargetSize imageCallback = new RosterSizer(this);

    public SportsRoster() {
        this.rosterFeed = new RosterParser();
    }

    @Override
    protected final void onTabsReady() {
        this.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
        String campusId = appPrefs.getString("athleticsCampusID", "none");

        // A roster with at least one participant is redrawn straight away, with no network
        // request.
        if ((this.rosterFeed == null) || (this.rosterFeed.getRoster().getParticipants().size() == 0)) {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("s", this.sportId));
            if ((!campusId.equals("none")) && (!campusId.isEmpty())) {
                params.add(new BasicNameValuePair("CampusId", campusId));
            }
            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.roster_feed_url, params);
            if (this.task != null) {
                this.task.stop();
            }
            // Unlike the news and schedule tasks, the task name does not include the sport id.
            this.task = new DownloadTask(this, "Athletics_Roster", null, url, this.rosterFeed, false, this);
            this.task.start();
        } else {
            onStatus(200);
        }
    }

    @Override
    protected final String getCurrentParam() {
        return "athletics_roster";
    }

    @Override
    public final void onStatus(int result) {
        if (result == 200) {
            // A 200 result with participants fills the list, then restores its saved state. An
            // empty roster shows a toast, and unlike news and schedule it keeps the stored campus
            // id.
            if (this.rosterFeed.getRoster().getParticipants().size() > 0) {
                this.listView.setAdapter(new RosterAdapter(this, this, this.rosterFeed.getRoster().getParticipants(), LayoutIds.roster_list_item));
                this.listView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                restoreListState();
            } else {
                this.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, StringIds.no_roster_message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any code other than 200 hides the spinner and opens dialog 1.
            this.progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    protected final void onListItemSelected(int pos) {
        Intent intent = new Intent(this, SportsRosterDetails.class);
        intent.putExtra("GameName", this.gameName);
        // The participant travels under the "participant" key, which SportsRosterDetails reads
        // with getParcelableExtra.
        intent.putExtra("participant", (Parcelable) this.rosterFeed.getRoster().getParticipants().get(pos));
        startActivityForResult(intent, 0);
        // The tracking label is the participant's toString result.
        trackEvent("Athletics", this.gameName + " - Selected Player", this.rosterFeed.getRoster().getParticipants().get(pos).toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.gameName = getIntent().getStringExtra("GameName");

        this.sportId = getIntent().getStringExtra("SportID");

        this.titleView.setText(this.gameName);

        setTitle(this.gameName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onTabsReady();
    }

    @Override
    protected final void onModuleSelected(SubModuleData.SubModule module) {
        // Reselecting the roster tab is ignored. Any other module opens its own screen and this
        // one finishes.
        if (!module.getLabel().equals("athletics_roster")) {
            startActivity(AthleticsNavigator.buildLaunchIntent(this, module, this.modules, this.gameName, this.sportId));
            finish();
        }
    }
}
