/*
 * Lists one sport's game schedule, offers to copy it into the device calendar, and formats
 * schedule dates for the list. onTabsReady, called on every resume, starts a download only while
 * the schedule has no games, and has no redraw branch. onStatus fills the list with a
 * ScheduleGameAdapter and, if configured, shows a banner. onSetupView asks the user about the
 * calendar once games are loaded, and both buttons go to the same dialogListener.
 * saveGamesToCalendar inserts one event per parsable game, skipping any event already present.
 * formatLabel reorders a date string into month and day.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XAthletics.AthleticsNavigator;
import com.talredex.Straxis.XAthletics.Model.Game;
import com.talredex.Straxis.XAthletics.parser.ScheduleParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;

public class SportsSchedule extends TopNavStyler {
    /**
     * Kept for the activity's life. Its game count decides whether onTabsReady downloads and
     * whether onSetupView shows the calendar prompt.
     */
    protected ScheduleParser scheduleFeed;
    ScheduleGameAdapter scheduleAdapter;
    String gameName;
    private String sportId;
    /**
     * Defaults to true here, then is replaced in onCreate by the show_schedule_banner resource.
     */
    private boolean showBanner;
    private android.content.DialogInterface.OnClickListener dialogListener;

    public SportsSchedule() {
        this.scheduleFeed = new ScheduleParser();
        this.showBanner = true;
        this.dialogListener = new ScheduleDialogClickListener(this);
    }

    // Adds each game as a calendar event unless a matching event already exists. ScheduleParser
    // keeps <title> in opponent, <opponent> in title, the time override in venue, the location in
    // time and the raw event time in result, so they are read from there.
    void saveGamesToCalendar(ArrayList<Game> games) {
        for (Game game : games) {
            String title = game.getOpponent();
            String opponent = game.getTitle();
            String subtitle = game.getVenue();
            String location = game.getTime();
            // Matches dates like "Sat, 05 Oct 2013 19:00:00 -0500". kk is the 1-24 hour, and day
            // and month names are parsed in English.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
            Date date;
            try {
                // A game whose time does not parse is logged and skipped, and the loop goes on
                // with the next game.
                date = format.parse(game.getResult());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            ContentValues values = new ContentValues();
            // Events go to calendar_id 1, the same id the duplicate query below matches as "1".
            values.put("calendar_id", Integer.valueOf(1));
            // The time override is appended only when longer than 2 characters, e.g. "Final" gives
            // "Title, Final", while null or "vs" is left off.
            if (subtitle != null && subtitle.length() > 2) {
                title = title + ", " + subtitle;
            }
            values.put("title", title);
            String opponentLine = "";
            if (!opponent.isEmpty()) {
                opponentLine = "Opponent: " + opponent + "\n";
            }
            // For example, opponent "State" and game name "Soccer" give "Opponent: State\nGame:
            // Soccer". An empty opponent leaves only the "Game:" line.
            values.put("description", opponentLine + "Game: " + this.gameName);
            values.put("eventLocation", location);
            // Start and end are the same instant, so each event has no length.
            values.put("dtstart", Long.valueOf(date.getTime()));
            values.put("dtend", Long.valueOf(date.getTime()));
            values.put("allDay", Integer.valueOf(0));
            values.put("hasAlarm", Integer.valueOf(0));
            values.put("eventTimezone", TimeZone.getDefault().getID());
            Uri eventsUri;
            // Newer platforms use the com.android.calendar authority, and older ones use the plain
            // calendar authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                eventsUri = Uri.parse("content://com.android.calendar/events");
            } else {
                eventsUri = Uri.parse("content://calendar/events");
            }
            boolean exists = false;
            try {
                // The arguments follow the placeholder order: calendar id, title, location and
                // start time in milliseconds. This matches exactly what a previous insert stored,
                // so saving twice adds nothing.
                String[] selectionArgs = {"1", title, location, String.valueOf(date.getTime())};
                Cursor cursor = this.frameActivity.getContentResolver()
                        .query(eventsUri, null,
                        "((calendar_id = ?) AND (title = ?) AND (eventLocation = ?)AND (dtstart = ?))", selectionArgs, null);
                exists = cursor.getCount() > 0;
                cursor.close();
            } catch (Exception e) {
                // If the query throws, exists stays false and the event is inserted anyway.
                Log.e("Schedule", e.getMessage());
            }
            if (!exists) {
                this.frameActivity.getContentResolver().insert(eventsUri, values);
            }
        }
        // The spinner is hidden and the toast is shown after the loop, even if some games were
        // skipped.
        this.progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "All Schedules saved in Calendar!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onTabsReady() {
        String campusId;

        SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
        campusId = appPrefs.getString("athleticsCampusID", "none");

        // The spinner is shown only when a download starts. A loaded schedule is not redrawn here,
        // so the list keeps its current adapter.
        if ((this.scheduleFeed == null) || (this.scheduleFeed.getSchedule().getGameCount() == 0)) {
            this.progressBar.setVisibility(View.VISIBLE);
            List params = new ArrayList();
            params.add(new BasicNameValuePair("s", this.sportId));

            if ((!campusId.equals("none")) && (!campusId.isEmpty())) {
                params.add(new BasicNameValuePair("CampusId", campusId));
            }
            String url = AppUtils.buildFeedUrlWithParams(this, StringIds.schedule_feed_url, params);

            if (this.task != null) {
                this.task.stop();
            }
            // The task name includes the sport id, as with the news feed.
            this.task = new DownloadTask(this, "Athletics_Schedule_" + this.sportId, null, url, this.scheduleFeed, false, this);
            this.task.start();
        }
    }

    @Override
    protected final void onSetupView(View view) {

        super.onSetupView(view);

        // The calendar prompt appears only once the schedule holds at least one game.
        if ((this.scheduleFeed == null)
                || (this.scheduleFeed.getSchedule().getGameCount() == 0)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                getResources().getString(StringIds.schedule_dialog_message))
                .setPositiveButton("Yes", this.dialogListener)
                .setNegativeButton("No", this.dialogListener).show();
    }

    @Override
    protected final String getCurrentParam() {
        return "athletics_schedule";
    }

    @Override
    public final void onStatus(int result) {
        if (result == 200) {
            // With games, the list gets the schedule selector, a new adapter and the item click
            // listener, and is then re-laid out and shown.
            if (this.scheduleFeed.getSchedule().getGameCount() > 0) {
                this.progressBar.setVisibility(View.GONE);
                this.listView.setSelector(DrawableIds.schedule_list_selector);
                this.scheduleAdapter = new ScheduleGameAdapter(this, this, this.scheduleFeed.getSchedule().getGames(), LayoutIds.schedule_list_item);
                this.listView.setAdapter(this.scheduleAdapter);
                // The banner text goes into searchField and is shown only when the
                // show_schedule_banner resource allows it.
                if ((this.showBanner) && (this.scheduleFeed.getSchedule().getGameCount() > 0)) {
                    this.searchField.setText(getResources().getString(StringIds.schedule_banner_text));
                    this.searchField.setVisibility(View.VISIBLE);
                }

                this.listView.setOnItemClickListener(new ScheduleItemClickListener(this));
                this.listView.requestLayout();
                this.listView.invalidate();
                this.listView.setVisibility(View.VISIBLE);
                restoreListState();
            } else {
                // Empty schedule: the toast is shown and the stored campus id is reset to "none",
                // so the next request carries only "s".
                this.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, StringIds.no_schedule_message, Toast.LENGTH_LONG).show();
                SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = appPrefs.edit();
                editor.putString("athleticsCampusID", "none");
                editor.commit();
            }
        } else {
            // Any code other than 200 hides the spinner and opens dialog 1.
            this.progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    public final String formatLabel(String date) {
        StringBuilder tempDate = new StringBuilder();
        StringBuilder dateTime = new StringBuilder();

        int noOfSpaces = 0;

        Log.e(getClass().getSimpleName(), " Date in Getview str " + date);

        // Collects the word after the second space. Moving j to the space that ends that word
        // makes later spaces count past 2, so only one word is taken.
        for (int j = 0; j < date.length(); j++) {
            char ch = date.charAt(j);

            if (ch == ' ') {
                noOfSpaces++;

                if (noOfSpaces == 2) {
                    for (int i = j + 1; i < date.length(); i++) {
                        char chr = date.charAt(i);
                        if (chr == ' ') {
                            j = i;
                            break;
                        }
                        dateTime.append(chr);
                    }
                }
            } else {
                tempDate.append(ch);
            }

        }

        // The separator goes in even when no third word was found. For "5 Oct", the result is "
        // Oct".
        dateTime.append(' ');

        // Appends the word after the first space, along with the space that ends it, and then
        // stops.
        for (int j = 0; j < date.length(); j++) {
            char ch = date.charAt(j);

            if (ch == ' ') {
                for (int i = j + 1; i < date.length(); i++) {
                    char chr = date.charAt(i);
                    dateTime.append(chr);
                    if (chr == ' ') {
                        break;
                    }

                }
                break;
            } else {
                tempDate.append(ch);
            }

        }
        return dateTime.toString();
    }

    @Override
    protected final void onListItemSelected(int pos) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.gameName = getIntent().getStringExtra("GameName");

        this.sportId = getIntent().getStringExtra("SportID");

        // The resource value replaces the constructor's default before any onStatus call.
        this.showBanner = getResources().getBoolean(BoolIds.show_schedule_banner);

        setTitleText(this.gameName);
        // Removing the divider leaves the row spacing to the schedule list item layout and
        // selector.
        this.listView.setDividerHeight(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onTabsReady();
    }

    @Override
    protected final void onModuleSelected(SubModuleData.SubModule module) {
        Log.d("Test", "" + module.getWeight());
        // Reselecting the schedule tab is ignored. Any other module launches with the shared
        // module list, and this activity finishes.
        if (!module.getLabel().equals("athletics_schedule")) {
            startActivity(AthleticsNavigator.buildLaunchIntent(this, module, this.modules, this.gameName, this.sportId));
            finish();
        }
    }
}
