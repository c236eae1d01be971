/*
 * Shows one event, passed as the "selEvent" Parcelable extra, and offers it for sharing through
 * ShareManager. onCreate copies the title, name, description, start and end values (date-time
 * preferred over date-only) and the location name into fields. onResume fills the views once,
 * guarded by loaded, and along the way appends the location to title, adds a trailing Z to the
 * dates and sets dayOfWeek. getShareData reads the same fields, so share text built before
 * onResume differs from text built after it. The is*Enabled methods turn share channels on from
 * string resources.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Desire2Learn.Model.Events;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class D2LEventDetails extends BaseFrameActivity
  implements ShareProvider
{
  String eventName;
  ShareManager shareHelper;
  private Events.EventItem event;
  private String dayOfWeek;
  /**
   * The Z is a quoted literal, matched as UTC by the initializer below. Input must
   * carry milliseconds and end in Z.
   */
  private SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
  { this.dateParser.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
  private String title;
  private String location;
  private String description;
  private String startDate;
  private String endDate;
  private boolean loaded;

  @Override
  public final ShareData getShareData()
  {
    ShareData localShareData = new ShareData();
    // The link is empty, so the short message below starts with a single space before the title.
    localShareData.setLink("");
    localShareData.setTitle(this.eventName);
    // The message prefers title, which after onResume may already end in "\n " plus the location.
    if (this.title != null)
      localShareData.setMessage(this.title);
    else
      localShareData.setMessage(this.eventName);
    // The location and its label are added only for a non-empty name.
    if ((this.location != null) && (!this.location.equalsIgnoreCase("")))
    {
      localShareData.setLocation(this.location);
      localShareData.setLocationLabel(getResources().getString(StringIds.locationLabel));
    }
    // The details are the day, a space, the start string, then a space and the description. trim
    // drops the leading space while dayOfWeek is still null, so with no description the details
    // are the start string alone.
    StringBuilder localStringBuilder = new StringBuilder(this.dayOfWeek != null ? this.dayOfWeek : "");
    localStringBuilder.append(" ").append(this.startDate);
    if (this.description != null)
      localStringBuilder.append(" ").append(this.description);
    localShareData.setDetails(localStringBuilder.toString().trim());
    localShareData.setShortMessage(localShareData.getLink() + " " + localShareData.getShortTitle(40) + " ");
    localShareData.setFullMessage(localShareData.getTitle() + " " + localShareData.getMessage() + " " + localShareData.getDetails());
    localShareData.setSubject(localShareData.getTitle());
    return localShareData;
  }

  @Override
  public final boolean isFacebookEnabled()
  {
    // Each channel is on only when its string resource is exactly "true"; the match is
    // case-sensitive.
    return getResources().getString(StringIds.shareOptionOne).equals("true");
  }

  @Override
  public final boolean isTwitterEnabled()
  {
    return getResources().getString(StringIds.shareOptionTwo).equals("true");
  }

  @Override
  public final boolean isEmailEnabled()
  {
    return getResources().getString(StringIds.shareOptionThree).equals("true");
  }

  @Override
  public final boolean isSmsEnabled()
  {
    return getResources().getString(StringIds.shareOptionFour).equals("true");
  }

  @Override
  public final String getChooserTitle()
  {
    return getResources().getString(StringIds.shareLabel);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    inflateContent(LayoutIds.d2lEventDetails);
    // The extra must be present, because every following line in onCreate dereferences event.
    this.event = ((Events.EventItem)getIntent().getParcelableExtra("selEvent"));
    setTitleRes(StringIds.eventDetailsTitle);
    this.title = this.event.getTitle();
    this.eventName = this.event.getName();
    this.description = this.event.getDescription();
    // Prefers the date-time string and falls back to the date-only one; onResume parses whichever
    // is chosen.
    this.startDate = this.event.getStartDateTime() != null ? this.event.getStartDateTime() : this.event.getStartDate();
    this.endDate = this.event.getEndDateTime() != null ? this.event.getEndDateTime() : this.event.getEndDate();
    if (this.event.hasLocation())
      this.location = this.event.getLocation().getName();
    this.shareHelper = new ShareManager(this, this);
    this.secondaryIcon.setVisibility(View.VISIBLE);
    this.secondaryIcon.setOnClickListener(new ReloadClickListener(this));
    // Reset so that the first onResume fills the views.
    this.loaded = false;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The views are filled once per instance. Later resumes keep them, which also stops the
    // location from being appended to title a second time.
    if (this.loaded)
      return;
    TextView localTextView1 = (TextView)findViewById(ViewIds.eventTitle);
    TextView localTextView2 = (TextView)findViewById(ViewIds.eventDate);
    localTextView2.setVisibility(View.VISIBLE);
    // Title "Lecture" with location "Room 4" becomes "Lecture\n Room 4"; with a null title it
    // becomes just "Room 4".
    if ((this.location != null) && (this.location.length() > 0))
      this.title = (this.title != null ? this.title + "\n " + this.location : this.location);
    if (this.title != null)
    {
      localTextView1.setVisibility(View.VISIBLE);
      localTextView1.setText(formatString(this.title));
    }
    // route link clicks through LinkSpan instead of the default URL handling
    SpannableString localSpannableString = new SpannableString(localTextView1.getText());
    for (URLSpan localURLSpan : localTextView1.getUrls())
    {
      // Start and end are read before removal, because a removed span no longer reports its range.
      int j = localSpannableString.getSpanStart(localURLSpan);
      int k = localSpannableString.getSpanEnd(localURLSpan);
      localSpannableString.removeSpan(localURLSpan);
      // Text typed at either edge is not added to the link.
      localSpannableString.setSpan(new LinkSpan(this, localURLSpan), j, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // Putting the rewritten text back is what replaces the original URLSpans in the view.
    localTextView1.setText(localSpannableString);
    RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(ViewIds.eventLayout);
    TextView localTextView3 = (TextView)findViewById(ViewIds.eventName);
    localTextView3.setText(this.eventName);
    localTextView2.setTextColor(Color.GRAY);
    localTextView3.setVisibility(View.VISIBLE);
    TextView localTextView4 = (TextView)findViewById(ViewIds.eventDay);
    localTextView4.setTextColor(Color.GRAY);
    localTextView4.setVisibility(View.VISIBLE);
    if (this.description != null)
    {
      TextView localTextView5 = (TextView)findViewById(ViewIds.eventDescription);
      localTextView5.setText(this.description);
      localTextView5.setTextColor(Color.GRAY);
      localTextView5.setVisibility(View.VISIBLE);
    }
    // str stays null if the start date fails to parse, and the date view then shows no text.
    String str = null;
    try
    {
      SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("EEEE");
      // dateParser needs the trailing Z, so values without it get one appended; the fields keep
      // the suffix afterwards, including in share text.
      if (!this.startDate.endsWith("Z"))
        this.startDate = (this.startDate + "Z");
      if (!this.endDate.endsWith("Z"))
        this.endDate = (this.endDate + "Z");
      // The full day name for the start, formatted in the default locale and time zone after
      // parsing as UTC.
      this.dayOfWeek = localSimpleDateFormat1.format(this.dateParser.parse(this.startDate));
      // Produces the month abbreviation, a two-digit day and the year, then 12-hour time with an
      // AM/PM marker.
      SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("MMM dd yyyy, hh:mm aa");
      str = localSimpleDateFormat2.format(this.dateParser.parse(this.startDate));
      // All-day events append the allDay label instead of an end time, so endDate is parsed only
      // for timed events.
      if ((str != null) && (this.event.isAllDay()))
        str = str + ", " + this.frameActivity.getResources().getString(StringIds.allDay);
      else
        str = str + " - " + localSimpleDateFormat2.format(this.dateParser.parse(this.endDate));
    }
    catch (ParseException localParseException)
    {
      // If only the end date fails to parse, str keeps the formatted start alone, because the
      // failed concatenation is never assigned.
      localParseException.printStackTrace();
    }
    localTextView4.setText(this.dayOfWeek);
    localTextView2.setText(str);
    // Runs only when accessibility is enabled. It links left and right focus in both directions
    // between the header button and eventLayout, so directional focus can move between them.
    if (ApplicationController.checkAccessibilityEnabled())
    {
      AppUtils.setFocusableRecursive(this.frameActivity, localTextView1);
      // With no title, focus linking starts from the date view instead.
      if (this.title != null)
        linkFocusAll(localTextView1, ViewIds.eventTitle);
      else
        linkFocusAll(localTextView2, ViewIds.eventDate);
      AppUtils.setFocusableRecursive((Context)this.frameActivity, (View)localRelativeLayout);
      localRelativeLayout.setNextFocusLeftId(ViewIds.headerButton);
      findViewById(ViewIds.headerButton).setNextFocusRightId(ViewIds.eventLayout);
      AppUtils.setFocusableRecursive(this.frameActivity, localTextView2);
    }
    this.loaded = true;
  }
}
