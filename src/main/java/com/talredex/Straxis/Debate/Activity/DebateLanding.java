/*
 * Shows a debate landing screen with a countdown above a list of sub module rows. showData finds
 * the debate_countdown sub module, downloads its DebateTimer through a DownloadTask or reuses the
 * one already held, and builds the rows. onValue receives the timer, parses its target date and
 * starts a loop: tickTask posts message 5000 to handler, whose callback calls updateCountdown and
 * reposts tickTask five seconds later. onPause sets paused so the next tick sends nothing, and
 * onValue clears it again. The switchers are set up in onCreate, which must run first.
 */
package com.talredex.Straxis.Debate.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talredex.Straxis.Debate.Model.DebateTimer;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.AnimRes;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** Debate landing page with a countdown and a list of sub modules. */
public class DebateLanding extends AbstractFramedSubModule implements
		ViewSwitcher.ViewFactory,
		ObjectCallback
{
	private LinearLayout container; // drawn to
	private DebateTimer timer;
	private DownloadTask loader;
	private LinearLayout listLayout;
	private TextSwitcher hoursSwitcher;
	private TextSwitcher daysSwitcher;
	private TextSwitcher minutesSwitcher;
	private TextSwitcher titleSwitcher;

	ArrayList<RowItem> items;
	Map<RowItem, SubModuleData.SubModule> itemModules = new HashMap<RowItem, SubModuleData.SubModule>();
	
	/**
	 * Row images and colors given to the adapter, unless the inherited demoMode picks iconIds
	 * instead.
	 */
	protected int[] rowIconIds = { DrawableIds.debateRowImageFirst, DrawableIds.debateRowImageSecond, DrawableIds.debateRowImageThird, ColorIds.rowSecondaryColor,
			ColorIds.rowSecondaryColor };
	private Map<String, Drawable> iconDrawables = new HashMap<String, Drawable>();
	Map<String, Class> activityClasses = new HashMap<String, Class>();

	/**
	 * Read by CountdownTicker; when true, the tick loop stops at its next run.
	 */
	boolean paused = false;
	/**
	 * Both fields are static, so every instance shares them. targetTime is set in onValue and must
	 * be set before updateCountdown runs.
	 */
	private static Calendar now = Calendar.getInstance();
	private static Calendar targetTime;
	/**
	 * Keeps its last value, 0 at first, when the target date fails to parse; that instant is in
	 * the past, so the countdown then shows as ended.
	 */
	private long targetMillis = 0L;
	private long secondsLeft = 0L;
	private long minutesLeft = 0L;
	private long hoursLeft = 0L;
	private long daysLeft = 0L;
	/**
	 * Last values shown. Starting at -1 makes the first update set every field; after that a
	 * switcher is touched only when its value changes, so its animation plays only then.
	 */
	private long lastDays = -1L;
	private long lastHours = -1L;
	private long lastMinutes = -1L;
	private String lastTitle = "";

	// Lets the row listener reach the inherited PDF check
	static boolean isPdfUrl(String url)
	{
		return isPdf(url, false);
	}

	/**
	 * Rewrites an offset such as -0500 into the -05:00 form that parse3339 accepts and adds .000
	 * milliseconds. For a time part 21:00:00-0500, the text after T becomes 21:00:00.000-05:00.
	 */
	private static Time parseTime(String date)
	{
		if ((date == null) || (date.indexOf("T") < 0))
			return null;

		StringBuilder sb = new StringBuilder();
		// A date without a "T" gives null above; an offset of at least four characters is also
		// needed, otherwise substring or nextToken throws here, outside the try.
		String time = date.substring(0, date.indexOf("T")) + "T";
		// Only the text after T is searched for a minus sign, so the dashes of the date part do
		// not count; without one, the offset is split on plus.
		String tz = date.substring(date.indexOf("T") + 1);
		StringTokenizer tOne;
		String direction;

		if (tz.contains("-"))
		{
			direction = "-";
			tOne = new StringTokenizer(tz, "-");
		}
		else
		{
			direction = "+";
			tOne = new StringTokenizer(tz, "+");
		}
		sb.append(time);
		sb.append(tOne.nextToken()).append(".000").append(direction);

		// The offset's first two characters are taken as hours and the next two as minutes.
		String availableTimezone = tOne.nextToken();
		String firstPart = availableTimezone.substring(0, 2);
		String secondPart = availableTimezone.substring(2, 4);
		sb.append(firstPart).append(':').append(secondPart);
		date = sb.toString();

		Time timeOut;
		try
		{
			timeOut = new Time();
			// parse3339 reads the offset, then switchTimezone expresses the same instant in the
			// device's default zone.
			timeOut.parse3339(date);
			timeOut.switchTimezone(TimeZone.getDefault().getID());
		}
		catch (Exception e)
		{
			// a malformed date yields null
			return null;
		}
		return timeOut;
	}

	private void populateItems(SubModuleData data)
	{
		items = new ArrayList<RowItem>();
		new RowItem();
		// the countdown is shown above the list, not as a row
		for (SubModuleData.SubModule subModule : data.getSubModules())
		{
			// Deactivating the countdown entry changes the data object itself. showData still
			// finds it on later calls, because its label check does not test isActive.
			if (subModule.getLabel().equals("debate_countdown"))
			{
				subModule.setActive(false);
			}
		}
		for (SubModuleData.SubModule subModule : data.getSubModules())
		{
			if (subModule.isActive())
			{
				RowItem rowItem = new RowItem();
				rowItem.setTitle(subModule.getUrl());
				if (iconDrawables.containsKey(subModule.getLabel()))
				{
					rowItem.setImage(iconDrawables.get(subModule.getLabel()));
				}
				else
				{
					rowItem.setImage(iconDrawables.get("admissions_default"));
				}

				items.add(rowItem);

				itemModules.put(rowItem, subModule);
			}
		}
		
		// Arrange selected icons
		RowAdapter adapter = new RowAdapter(this, items,
				(demoMode) ? iconIds : rowIconIds);

		// Rows are added directly to listLayout with their index as tag, which
		// LandingClickListener uses to find the row in items.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View v = adapter.getView(i, null, null);
			v.setTag(Integer.valueOf(i));
			v.setOnClickListener(new LandingClickListener(this));
			listLayout.addView(v);
		}
	}

	/**
	 * Splits the time left into whole days, hours and minutes, dropping seconds. For 90061
	 * seconds: minutes are (90061/60)%60 = 1, hours are (1501/60)%24 = 1 and days are 25/24 = 1.
	 */
	final void updateCountdown()
	{
		now = Calendar.getInstance();

		if (targetTime.getTimeInMillis() > now.getTimeInMillis())
		{
			secondsLeft = (targetTime.getTimeInMillis() - now.getTimeInMillis()) / 1000;
			minutesLeft = (secondsLeft / 60) % 60;
			hoursLeft = (secondsLeft / 60 / 60) % 24;
			daysLeft = (secondsLeft / 60 / 60 / 24);

			if (daysLeft != lastDays)
			{
				daysSwitcher.setText(String.valueOf(daysLeft));
				lastDays = daysLeft;

				Log.d("DebateLanding",
						"Updating countdown days to " + String.valueOf(daysLeft));
			}

			if (hoursLeft != lastHours)
			{
				hoursSwitcher.setText(String.valueOf(hoursLeft));
				lastHours = hoursLeft;

				Log.d("DebateLanding",
						"Updating countdown hours to " + String.valueOf(hoursLeft));
			}

			if (minutesLeft != lastMinutes)
			{
				minutesSwitcher.setText(String.valueOf(minutesLeft));
				lastMinutes = minutesLeft;

				Log.d("DebateLanding",
						"Updating countdown minutes to " + String.valueOf(minutesLeft));
			}
		}
		else
		{
			// Once the target is reached, the three number switchers and their labels are hidden.
			// The ended text replaces the title only when it differs from the last one set, so
			// repeated ticks do not replay the animation.
			daysSwitcher.setVisibility(View.GONE);
			hoursSwitcher.setVisibility(View.GONE);
			minutesSwitcher.setVisibility(View.GONE);
			findViewById(ViewIds.countdownDaysLabel).setVisibility(View.GONE);
			findViewById(ViewIds.countdownHoursLabel).setVisibility(View.GONE);
			findViewById(ViewIds.countdownMinutesLabel).setVisibility(View.GONE);

			if ((timer != null) && (!lastTitle.equals(timer.getCountdown().getEndedText())))
			{
				lastTitle = timer.getCountdown().getEndedText();
				titleSwitcher.setText(Html.fromHtml(timer.getCountdown().getEndedText()));
			}
		}
	}

	/**
	 * tickTask and handler form the tick loop. The handler is bound to the looper of the thread
	 * that constructs the activity, so updates run on that thread.
	 */
	Runnable tickTask = new CountdownTicker(this);
	Handler handler = new Handler(new CountdownHandlerCallback(this));

	@Override
	protected final String getDefaultParam()
	{
		return "47";
	}

	@Override
	protected final void showData(SubModuleData data)
	{
		// With no sub modules, nothing is rebuilt and no countdown is requested.
		if (!data.getSubModules().isEmpty())
		{
			// Query the countdown module
			for (int i = 0; i < data.getSubModules().size(); i++)
			{
				// Each sub module labelled debate_countdown triggers a request or a reuse. Without
				// one, no timer is loaded and the countdown views keep their initial state.
				if (data.getSubModules().get(i).getLabel().equals("debate_countdown"))
				{
					// The countdown's category is sent as the "id" feed parameter; a null or empty
					// one uses the feed without it. It is kept apart from the inherited param, which
					// names the module for the sub-module feed.
					String param = data.getSubModules().get(i).getCategory();
					progressBar.setVisibility(View.VISIBLE);

					// A timer already held with a non-empty target date is reused through onValue
					// instead of being downloaded again.
					if ((timer == null) || (timer.getCountdown().getTargetDate().equals("")))
					{
						String url;

						if ((param == null) || (param.equals("")))
						{
							url = AppUtils.buildFeedUrl(this, StringIds.countdownFeed);
						}
						else
						{
							NameValuePair pair = new BasicNameValuePair("id", param);
							ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();

							p.add(pair);
							url = AppUtils.buildFeedUrlWithParams(this,
									StringIds.countdownFeed, p);
						}

						// Any earlier loader is stopped before the new one replaces it.
						if (loader != null)
						{
							loader.stop();
						}
						loader = new DownloadTask(this, "countdown", "countdown", url, timer,
								DebateTimer.class, false, this);
						loader.start();
					}
					else
					{
						// Reuse passes 200, the only id onValue acts on.
						onValue(timer, 200);
					}
				}
			}
			// Clear out the container
			container.removeAllViews();

			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					getResources().getDisplayMetrics());
			int headerTopPadding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

			listLayout = new LinearLayout(frameActivity);
			listLayout.setOrientation(LinearLayout.VERTICAL);
			listLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			listLayout.setPadding(padding, headerTopPadding, padding, 0);

			populateItems(data);
			container.addView(listLayout);
			// The progress bar is hidden here even while a download may still be running; onValue
			// hides it again when the timer arrives.
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onValue(Object o, int id)
	{
		// Only id 200 with a non-null object is handled; anything else is ignored and leaves the
		// countdown as it was.
		if ((id == 200) && (o != null))
		{
			this.timer = ((DebateTimer) o);

			Time time = parseTime(this.timer.getCountdown().getTargetDate());
			if (time != null)
			{
				targetMillis = time.toMillis(true);
			}

			// A fresh Calendar is set to targetMillis on each call, so a failed parse falls back
			// to the previous target.
			targetTime = Calendar.getInstance();
			targetTime.setTimeInMillis(targetMillis);

			titleSwitcher.setText(Html.fromHtml(this.timer.getCountdown().getCountdownText()));

			// The first update runs at once, and tickTask continues the loop five seconds later.
			updateCountdown();

			paused = false;
			handler.postDelayed(tickTask, 5000L);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected final String getDefaultTitle()
	{
		return getResources().getString(StringIds.debateTitle);
	}

	@Override
	public View makeView()
	{
		// Builds the views for the days, hours and minutes switchers: centered, bold, sans-serif
		// black text at size 21, which TextView reads as scaled pixels.
		TextView tv = new TextView(frameActivity);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(frameActivity.getResources().getColor(ColorIds.countdownBackground));
		tv.setTextSize(21.0F);
		tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	@Override
	protected void onCreate(Bundle savedState)
	{
		super.onCreate(savedState);
		inflateContent(LayoutIds.debateLanding);
		setTitleText(title);

		daysSwitcher = ((TextSwitcher) findViewById(ViewIds.countdownDays));
		hoursSwitcher = ((TextSwitcher) findViewById(ViewIds.countdownHours));
		minutesSwitcher = ((TextSwitcher) findViewById(ViewIds.countdownMinutes));
		titleSwitcher = ((TextSwitcher) findViewById(ViewIds.countdownTitle));
		// Factories are set before any setText call, because a TextSwitcher builds its two child
		// views from its factory.
		daysSwitcher.setFactory(this);
		hoursSwitcher.setFactory(this);
		minutesSwitcher.setFactory(this);
		titleSwitcher.setFactory(new LandingViewFactory(this));

		// One pair of Animation objects is shared by all four switchers.
		Animation in = AnimationUtils.loadAnimation(this, AnimRes.switcherIn);
		Animation out = AnimationUtils.loadAnimation(this, AnimRes.switcherOut);

		daysSwitcher.setInAnimation(in);
		daysSwitcher.setOutAnimation(out);
		hoursSwitcher.setInAnimation(in);
		hoursSwitcher.setOutAnimation(out);
		minutesSwitcher.setInAnimation(in);
		minutesSwitcher.setOutAnimation(out);
		titleSwitcher.setInAnimation(in);
		titleSwitcher.setOutAnimation(out);

		container = ((LinearLayout) findViewById(ViewIds.debateContainer));

		// Drawables
		iconDrawables.put("debate_events", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateEventsIcon));
		iconDrawables.put("debate_news", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateNewsIcon));
		iconDrawables.put("debate_maps", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateMapsIcon));
		iconDrawables.put("debate_tickets", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateTicketsIcon));
		iconDrawables.put("debate_media", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateMediaIcon));
		iconDrawables.put("debate_about", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateAboutIcon));
		iconDrawables.put("debate_register", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateRegisterIcon));
		iconDrawables.put("debate_resources", AppUtils.loadDrawableResource(frameActivity, DrawableIds.debateResourcesIcon));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// paused is set before tickTask is posted to run at once. That run finds paused set and
		// sends no message, as does any tick already scheduled, which ends the loop.
		this.paused = true;

		handler.postDelayed(tickTask, 0L);
	}
}
