/*
 * onCreate fills the fields from extras and wires the share icon. onResume then either downloads
 * the event by guid or binds the extra values at once. On the download path, onStatus overwrites
 * every field before calling bindViews, so the views, sharing and addToCalendar all use whichever
 * source filled the fields last. addToCalendar asks the device calendar provider for a matching
 * row in calendar 1 before inserting. Two small listener classes route the add row's clicks to
 * addToCalendar and the share icon's clicks to shareHelper.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.parser.EventFeedParser;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Common.Launch.LaunchRedirect;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows one calendar event and lets the user share it or add it to the device calendar. The event
 * comes from intent extras, or from a feed download when a guid is present. Download results
 * arrive through onStatus.
 */
public class CalendarDetails extends BaseFrameActivity implements ShareProvider, StatusCallback {
    private String title;
    private String description;
    private String eventDate;
    private String eventDay;
    private String eventLocation;
    private String eventTime;
    /**
     * AppUtils.parseDate reads this value for the start instant. A "T00:00:00" inside it marks the
     * event as all day, both here and in bindViews.
     */
    private String eventUtcTime;
    /**
     * Shown in place of the formatted time only when it is longer than two characters.
     */
    private String eventTimeOverride;
    private String link;
    private String guid;
    /**
     * True only for a guid longer than three characters. It decides between downloading the event
     * and showing the extras.
     */
    private boolean hasGuid;
    /**
     * Package-visible so that CalendarDetailsShareListener can open the chooser.
     */
    ShareManager shareHelper;
    /**
     * Read from the feedURL extra on each resume, then extended with the guid parameter in
     * loadEvent.
     */
    private String feedUrl;
    private EventFeedParser eventsCallback;
    /**
     * Holds the current download, so a new load can stop the previous one first.
     */
    private DownloadTask loader;
    private RelativeLayout addEventLayout;

    /**
     * Inserts the event into calendar 1 through the calendar content provider, unless a matching
     * row is already there. The outcome is reported in a toast.
     */
    final void addToCalendar() {
        ContentValues values = new ContentValues();
        Date dateTime = AppUtils.parseDate(eventUtcTime);
        values.put("dtstart", dateTime.getTime());
        // dtend equals dtstart, so the inserted event has zero duration.
        values.put("dtend", dateTime.getTime());
        values.put("title", title);
        values.put("description", description);
        values.put("eventLocation", eventLocation);

        boolean isAllDay = false;

        // The all-day case needs eventTime to be non-null and a UTC time at exact midnight. A UTC
        // time containing T00:00:00 with eventTime set gives allDay 1; with eventTime null it
        // stays a timed event.
        if (eventTime != null && eventUtcTime.contains("T00:00:00")) {
            values.put("allDay", 1);
            isAllDay = true;
        }
        values.put("calendar_id", 1);
        // Uses the device's default zone id, not UTC.
        values.put("eventTimezone", TimeZone.getDefault().getID());
        values.put("hasAlarm", 0);

        Uri baseUri;

        try {

            boolean exists = false;
            baseUri = Uri.parse("content://com.android.calendar/events");
            String selection;
            String[] selectionArgs;
            String eventTitle = title;
            String eventStart = Long.toString(dateTime.getTime());
            ContentResolver resolver = getContentResolver();
            Cursor queryCursor;
            // An all-day event matches any all-day row in calendar 1 with the same title, whatever
            // that row's start. A timed event must also match dtstart, passed as the millisecond
            // string built above.
            if (isAllDay) {
                selection = "calendar_id = ? AND title = ?  AND allDay = 1";
                selectionArgs = new String[]{"1", eventTitle};
                queryCursor = resolver.query(
                        Uri.parse("content://com.android.calendar/events"),
                        new String[]{"calendar_id", "title"},
                        selection,
                        selectionArgs,
                        null);

            } else {
                selection = "calendar_id = ? AND title = ? AND dtstart = ?";
                selectionArgs = new String[]{"1", eventTitle, eventStart};
                queryCursor = resolver.query(
                        Uri.parse("content://com.android.calendar/events"),
                        new String[]{"calendar_id", "title", "dtstart"},
                        selection,
                        selectionArgs,
                        null);
            }

            // Any matching row counts as a duplicate, and then the insert is skipped.
            if (queryCursor.getCount() > 0) {
                exists = true;
            }
            // The cursor is closed before the insert and before either toast.
            queryCursor.close();

            if (exists) {
                Toast.makeText(frameActivity, "Event Already Added!", Toast.LENGTH_SHORT).show();

            } else {
                getContentResolver().insert(baseUri, values);
                Toast.makeText(frameActivity, "Event Added!", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            // Any exception from the query or the insert ends here. Nothing is retried and no row
            // is written.
            Toast.makeText(frameActivity, "Event could not be added", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onBackButtonPressed(View view) {
        new LaunchRedirect();
        getApplication();
        // guid stays null until onResume has read it from the extras.
        LaunchRedirect.openMain(this, guid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.calendarDetails);

        // The extras bundle must exist. Each field is null when its key is missing.
        Bundle extras = getIntent().getExtras();
        description = extras.getString("Des");
        title = extras.getString("Title");
        eventDate = extras.getString("EventDate");
        eventDay = extras.getString("EventDay");
        eventLocation = extras.getString("EventLocation");
        link = extras.getString("Link");
        eventTime = extras.getString("EventTime");
        eventUtcTime = extras.getString("EventUTCTime");
        eventTimeOverride = extras.getString("EventTimeOverride");

        setTitleRes(StringIds.calendarDetailsTitle);
        shareHelper = new ShareManager(this, this);
        // The secondary icon acts as the share button and opens shareHelper's chooser.
        secondaryIcon.setVisibility(View.VISIBLE);
        secondaryIcon.setOnClickListener(new CalendarDetailsShareListener(this));
    }

    /**
     * Fills the detail views from the fields. The display text of the time is built locally, so
     * eventTime keeps holding the raw time.
     */
    private void bindViews() {
        // These locals share names with the fields, so the fields are reached through this.
        final TextView detailDesc;
        final TextView eventDate;
        final TextView eventDay;
        final TextView eventLocation;

        detailDesc = (TextView) findViewById(ViewIds.eventDescription);
        eventDate = (TextView) findViewById(ViewIds.eventDate);

        addEventLayout = (RelativeLayout) findViewById(ViewIds.addEventLayout);
        TextView eventAdd = (TextView) findViewById(ViewIds.addEventText);

        // The add-event row is always made visible and clickable, whichever source filled the
        // fields.
        addEventLayout.setVisibility(View.VISIBLE);
        addEventLayout.setOnClickListener(new CalendarDetailsAddListener(this));

        // Without a description, the description view keeps whatever visibility the layout gives
        // it.
        if (description != null) {
            detailDesc.setVisibility(View.VISIBLE);
            String writtenText = description;
            detailDesc.setText(formatString(writtenText));
        }

        RelativeLayout titleLayout = (RelativeLayout) findViewById(ViewIds.eventTitleLayout);
        TextView eventName = (TextView) findViewById(ViewIds.eventTitle);
        eventName.setText(title);
        eventName.setVisibility(View.VISIBLE);

        SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd yyyy");
        Date eventDateObject = null;
        // The pattern must match the one onStatus formats eventDate with. If parsing
        // fails, eventDateObject stays null and is still passed to formatTime.
        try {
            eventDateObject = outFormat.parse(this.eventDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // date only
        if (this.eventTime == null) {
            eventDate.setText(this.eventDate);
        } else {        // date & time
            String displayTime;
            // The order of choice is: an override longer than two characters wins, then a midnight
            // UTC time shows the all-day string, and otherwise the raw time is formatted against
            // the parsed date.
            if (this.eventTimeOverride.length() > 2) {
                displayTime = this.eventTimeOverride;
            } else if (this.eventUtcTime.contains("T00:00:00")) {
                displayTime = frameActivity.getResources().getString(StringIds.allDay);
            } else {
                displayTime = AppUtils.formatTime(eventDateObject, this.eventTime);
            }
            // The visible text joins the two parts as date, comma, space, then time.
            eventDate.setText(this.eventDate + ", " + displayTime);
        }

        eventDate.setVisibility(View.VISIBLE);
        eventDate.setTextColor(Color.GRAY);
        eventDay = (TextView) findViewById(ViewIds.eventDay);
        eventDay.setText(this.eventDay);
        eventDay.setTextColor(Color.GRAY);
        eventDay.setVisibility(View.VISIBLE);

        eventLocation = (TextView) findViewById(ViewIds.eventLocation);
        eventLocation.setText(this.eventLocation);
        eventLocation.setTextColor(Color.GRAY);
        eventLocation.setVisibility(View.VISIBLE);

        // In debug dump mode the add text is drawn in the highlight color.
        if (ApplicationController.debugDumpEnabled) {
            int color = frameActivity.getResources().getColor(ColorIds.highlightText);
            eventAdd.setTextColor(color);
        }

        // With accessibility on, focus is linked from the description when there is one, else from
        // the date. The title layout and the back button are also linked for left and right
        // navigation.
        if (ApplicationController.checkAccessibilityEnabled()) {
            AppUtils.setFocusableRecursive(frameActivity, detailDesc);
            if (description != null) {
                linkFocusAll(detailDesc, ViewIds.eventDescription);
            } else {
                linkFocusAll(eventDate, ViewIds.eventDate);
            }
            AppUtils.setFocusableRecursive((Context) frameActivity, (View) titleLayout);
            titleLayout.setNextFocusLeftId(ViewIds.back_button);
            findViewById(ViewIds.back_button).setNextFocusRightId(ViewIds.eventTitleLayout);
            AppUtils.setFocusableRecursive(frameActivity, eventDate);
            AppUtils.setFocusableRecursive(frameActivity, eventDay);
        }

    }

    /**
     * Downloads the single event named by guid. The result comes back in onStatus with
     * the HTTP status.
     */
    private void loadEvent() {
        progressBar.setVisibility(View.VISIBLE);
        eventsCallback = new EventFeedParser();

        // The guid is joined with '&' after whatever query the feed URL already holds. Each call
        // appends to the current value of feedUrl.
        feedUrl += "&guid=" + guid;

        // Stops a previous download before the field is replaced.
        if (loader != null) {
            loader.stop();
        }
        // This activity is passed as the StatusCallback, and eventsCallback is the parser whose
        // events onStatus reads.
        loader = new DownloadTask(this, "C2DM_Event", null, feedUrl, eventsCallback, false, this);
        loader.disableKeepFile();
        loader.start();
    }

    /**
     * Builds the share payload from the current fields. Without a description, the title fills the
     * description slot.
     */
    @Override
    public final ShareData getShareData() {
        ShareData shareData = new ShareData();
        shareData.setPrefix("");
        shareData.setTitle(title);
        if (description != null) {
            shareData.setDescription(description);
        } else {
            shareData.setDescription(title);
        }
        // The link and its label are set only for a non-empty link.
        if (link != null && !link.equalsIgnoreCase("")) {
            shareData.setLink(link);
            shareData.setLinkLabel(getResources().getString(StringIds.shareLinkLabel));
        }
        // Details read day, date and then location, separated by spaces and trimmed, so a missing
        // location leaves just the day and the date.
        StringBuilder builder = new StringBuilder(eventDay);
        builder.append(" ").append(eventDate);
        if (eventLocation != null) {
            builder.append(" ").append(eventLocation);
        }
        shareData.setDetails(builder.toString().trim());
        // The prefix is empty, so the short text is a space, the title cut by getShortTitle(40),
        // and a trailing space.
        shareData.setShortText(shareData.getPrefix() + " " + shareData.getShortTitle(40) + " ");
        shareData.setFullText(shareData.getTitle() + " " + shareData.getDescription() + " " + shareData.getDetails());
        shareData.setSubject(shareData.getTitle());
        return shareData;
    }

    /**
     * Each share channel is on only when its string resource reads exactly "true".
     */
    @Override
    public final boolean isFacebookEnabled() {
        return getResources().getString(StringIds.shareEnabled).equals("true");
    }

    @Override
    public final boolean isTwitterEnabled() {
        return getResources().getString(StringIds.printEnabled).equals("true");
    }

    @Override
    public final boolean isEmailEnabled() {
        return getResources().getString(StringIds.emailEnabled).equals("true");
    }

    @Override
    public final boolean isSmsEnabled() {
        return getResources().getString(StringIds.socialEnabled).equals("true");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onResume read its guid and feedURL instead of the
        // old ones.
        this.setIntent(intent);
    }

    @Override
    public final String getChooserTitle() {
        return getResources().getString(StringIds.shareHeaderTitle);
    }

    /**
     * Status 200 with a parsed list binds only the first event. Status 200 with no list or an
     * empty one shows dialog 0, and any other status shows dialog 1.
     */
    @Override
    public final void onStatus(int status) {
        if (status == 200) {
            if (eventsCallback.getEvents() == null || eventsCallback.getEvents().isEmpty()) {
                progressBar.setVisibility(View.GONE);
                showDialog(0);
            } else {
                // Only the first event is used. Its date is re-formatted with the MMM dd yyyy
                // pattern that bindViews parses eventDate back with.
                CalendarEvent item = eventsCallback.getEvents().get(0);
                description = item.getDescription();
                title = item.getTitle();
                SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy");
                eventDate = format.format(item.getDate());
                // The EEEE pattern gives the full weekday name in the default locale, e.g. Monday.
                SimpleDateFormat format2 = new SimpleDateFormat("EEEE");
                eventDay = format2.format(item.getDate());
                eventLocation = item.getLocation();
                link = item.getLink();
                // The times are kept as the list passes them, for bindViews and addToCalendar.
                eventTime = item.getTime();
                eventUtcTime = item.getUtcTime();
                eventTimeOverride = item.getTimeOverride();
                // Views are bound only after every field has been replaced. The spinner is hidden
                // after binding.
                bindViews();
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            showDialog(1);
        }
    }

    @Override
    protected final void onReady() {
        // Starts a download here as well as from onResume, whatever hasGuid holds.
        loadEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cancel the event notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(9999);

        // The extras are read on every resume, so an intent stored by onNewIntent takes effect
        // here.
        guid = getIntent().getExtras().getString("guid");
        feedUrl = getIntent().getExtras().getString("feedURL");
        // For example, a three-character guid counts as absent, and the extras are bound directly.
        hasGuid = (guid != null && guid.length() > 3);

        if (hasGuid) {
            loadEvent();
        } else {
            bindViews();
        }
    }
}
