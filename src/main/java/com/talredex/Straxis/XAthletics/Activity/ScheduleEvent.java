/*
 * Downloads and lists the games of one sport, and lets the user open a game, copy the schedule to
 * the calendar, or switch to the news screen. onCreate reads the intent extras and wires the tabs
 * and list. onResume and onReady each start a DownloadTask that fills scheduleData and reports
 * back through onStatus, which attaches the game adapter and item listener. The tab, item and
 * save-dialog listeners each receive this activity and read its package-visible fields, such as
 * scheduleData, gameName, extras and progressBar.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Common.Launch.LaunchRedirect;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.parser.ScheduleParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")
public class ScheduleEvent extends BaseFrameActivity implements StatusCallback {
    static boolean calendarSynced = false;
    RelativeLayout newsTab = null;
    RelativeLayout scheduleTab = null;
    LinearLayout newsBar = null;
    RelativeLayout bottomTab = null;
    Bundle extras;
    String gameName = null;
    String sportId = null;
    private ListView scheduleList;
    int pendingCount = 0;
    /**
     * This field is shared with the download task, the list adapter and the click listeners.
     * onDestroy sets it to null, and both onSetupView and onResume test for null first.
     */
    ScheduleParser scheduleData = new ScheduleParser();
    boolean isTabletLayout = false;
    private boolean newsEnabled = true;
    private boolean showHeader = true;
    private String guid;
    /**
     * True when the intent carried a guid longer than three characters; it switches the feed
     * request from the sport id to the guid.
     */
    private boolean usingGuid;
    private View.OnClickListener tabClickListener = new ScheduleToNewsClickListener(this);

    private DialogInterface.OnClickListener saveDialogListener = new SaveDialogClickListener(this);
    private DownloadTask request;

    @Override
    public final void onStatus(int result) {
        // Only a result of 200 counts as success. An empty schedule leaves the list untouched and
        // shows a toast, and any other result hides the progress bar and calls showDialog(1).
        if (result == 200) {
            if (scheduleData.getSchedule().getGameCount() > 0) {
                // The adapter is built from the same getGames() list that
                // ScheduleItemClickListener indexes by position.
                scheduleList.setAdapter(new GameScheduleAdapter(this, frameActivity,
                        scheduleData.getSchedule().getGames(), LayoutIds.cP));
                if (showHeader && scheduleData.getSchedule().getGameCount() > 0) {
                    searchField.setText(getResources().getString(StringIds.dv));
                    searchField.setVisibility(View.VISIBLE);
                }
                scheduleList.setOnItemClickListener(new ScheduleItemClickListener(this));
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, StringIds.cW, Toast.LENGTH_LONG).show();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    protected final void onSetupView(View myFragmentView) {
        super.onSetupView(myFragmentView);
        // If we are able to save the calendar as of yet
        if (scheduleData == null || scheduleData.getSchedule().getGameCount() == 0) {
            // No games returned, nothing to save
        } else {
            // The prompt is built only when scheduleData is non-null and holds at least one game.
            // The null test runs first, so data cleared in onDestroy never reaches getSchedule().
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(StringIds.cX))
                    .setPositiveButton("Yes", saveDialogListener)
                    .setNegativeButton("No", saveDialogListener).show();
        }
    }

    /**
     * Requests the schedule by sport id alone, under the tag Athletics_Schedule, without the
     * campus or guid parameters that onResume adds.
     */
    @Override
    protected final void onReady() {
        progressBar.setVisibility(View.VISIBLE);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("s", sportId));
        final String url = AppUtils.buildFeedUrlWithParams(this,
                StringIds.v, params);
        request = new DownloadTask(this,
                "Athletics_Schedule", null, url, scheduleData, false, this);
        request.start();
    }

    /**
     * Rebuilds a label from space-separated tokens: the token after the second space, one space,
     * then the token after the first space together with the space that ends it. For "A B C D" the
     * first loop collects C, a space is added, and the second loop appends "B ", giving "C B ".
     * With only one space, "A B" gives " B". tempDate collects the other characters but is not
     * part of the result.
     */
    @Override
    public final String formatLabel(String date) {
        StringBuilder tempStamp = new StringBuilder();
        StringBuilder tempDate = new StringBuilder();
        Log.e(this.getClass().getSimpleName(), " Date in Getview str " + date);
        int spacePos = 0;
        for (int i = 0; i < date.length(); i++) {
            if (date.charAt(i) == ' ') {
                spacePos++;
                if (spacePos == 2) {
                    // copy the token after the second space
                    for (int j = i + 1; j < date.length(); j++) {
                        if (date.charAt(j) == ' ') {
                            // Moving i onto the space that ended the token makes the outer loop
                            // resume after it, so that space is not counted again.
                            i = j;
                            break;
                        }
                        tempStamp.append(date.charAt(j));
                    }
                }
            } else {
                tempDate.append(date.charAt(i));
            }
        }

        tempStamp.append(' ');
        for (int i = 0; i < date.length(); i++) {
            if (date.charAt(i) == ' ') {
                // copy the token after the first space, including its trailing space
                for (int j = i + 1; j < date.length(); j++) {
                    char c = date.charAt(j);
                    tempStamp.append(c);
                    if (c == ' ') {
                        break;
                    }
                }
                break;
            }
            // Add the day from starting till the space comes.
            tempDate.append(date.charAt(i));
        }

        return tempStamp.toString();
    }

    /**
     * Back goes to the main screen through LaunchRedirect.openMain with the guid from the extras,
     * which may be null.
     */
    @Override
    protected void onBackButtonPressed(View v) {
        new LaunchRedirect();
        LaunchRedirect.openMain(this, guid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.cO);
        frameActivity = this;
        isTabletLayout = ApplicationController.checkAccessibilityEnabled();
        extras = getIntent().getExtras();
        showHeader = getResources().getBoolean(BoolIds.G);
        newsEnabled = extras.getBoolean("AthleticsNewsEnabled");
        gameName = extras.getString("GameName");
        sportId = extras.getString("SportId");
        // Both the SportId and SportID keys are accepted; the second is read only when the first
        // is missing.
        if (sportId == null) sportId = extras.getString("SportID");
        guid = extras.getString("guid");
        // With a qualifying guid, scheduleData is replaced by a fresh parser and the title comes
        // from TitleBarName instead of GameName.
        if (guid != null && guid.length() > 3) {
            usingGuid = true;
            scheduleData = new ScheduleParser();
            gameName = extras.getString("TitleBarName");
        } else usingGuid = false;
        AppUtils.applyVisibility(this, ViewIds.pR, ViewIds.pS);
        AppUtils.applyVisibility(this, ViewIds.pV, ViewIds.pW);
        setTitleText(gameName);

        // The news bar is hidden unless the extras enable athletics news. Both the news tab and
        // the ViewIds.pS view use the shared tabClickListener, which switches to AthleticsNews.
        newsBar = (LinearLayout) findViewById(ViewIds.pQ);
        newsBar.setBackgroundColor(Color.BLACK);
        if (!newsEnabled) newsBar.setVisibility(View.GONE);
        else newsBar.setVisibility(LinearLayout.VISIBLE);
        newsTab = (RelativeLayout) findViewById(ViewIds.pT);
        newsTab.setOnClickListener(tabClickListener);
        View fallbackTab = findViewById(ViewIds.pS);
        fallbackTab.setOnClickListener(tabClickListener);
        scheduleTab = (RelativeLayout) findViewById(ViewIds.pX);
        scheduleList = (ListView) findViewById(ViewIds.pU);
        // Tab backgrounds are set only when isTabletLayout, taken from
        // checkAccessibilityEnabled(), is false; when it is true, the list gets a two-pixel
        // divider instead.
        if (!isTabletLayout) {
            newsTab.setBackgroundResource(ColorIds.A);
            scheduleTab.setBackgroundResource(ColorIds.H);
        }
        if (isTabletLayout) {
            scheduleList.setDivider(getResources().getDrawable(ColorIds.j));
            scheduleList.setDividerHeight(2);
        }
        AppUtils.updateListFocus(scheduleList);
        linkFocusLeftUp(scheduleList, ViewIds.pU);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(9999);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.stop();
        }
        scheduleData = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The campus id defaults to "none", which keeps the CampusId parameter out of the request.
        final SharedPreferences pref = getSharedPreferences("u360prefs",
                MODE_PRIVATE);
        String campusId = pref.getString(
                "athleticsCampusID", "none");
        // A download starts only when there is no schedule or it has no games, so returning to the
        // activity with games loaded keeps the current list.
        if (scheduleData == null || scheduleData.getSchedule().getGameCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            String scheduleURL;
            if (!usingGuid) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("s", sportId));
                if (!campusId.equals("none")) params.add(new BasicNameValuePair("CampusId", campusId));
                scheduleURL = AppUtils.buildFeedUrlWithParams(this, StringIds.v,
                        params);
            } else {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("guid", guid));
                // In guid mode an empty campus id is skipped as well; the sport-id branch only
                // skips "none".
                if (!campusId.equals("none") && !campusId.isEmpty()) params.add(new BasicNameValuePair("CampusId", campusId));
                scheduleURL = AppUtils.buildFeedUrlWithParams(this, StringIds.r, params);
            }

            if (request != null) {
                request.stop();
            }
            // Any earlier request is stopped first. The tag then joins campus and sport, so campus
            // none and sport 7 give Athletics_Schedule_none_7. Guid requests call disableKeepFile
            // before starting.
            request = new DownloadTask(this, "Athletics_Schedule_" + campusId + "_" + sportId, null, scheduleURL, scheduleData, false, this);
            if (usingGuid) request.disableKeepFile();
            request.start();
        }
    }
}
