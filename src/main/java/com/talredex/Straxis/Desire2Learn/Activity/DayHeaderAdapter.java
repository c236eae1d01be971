/*
 * Builds a list adapter that interleaves date header rows with event rows. The constructor scans
 * the events once through addDateHeaders, which records in headerDates the combined-list position
 * of a header before each event that starts on a later day than the last header. getCount,
 * getItem, getItemViewType and isEnabled all read those positions to tell headers from events and
 * to map a position back to its event. getView then fills a header layout with the day name and
 * date, or an event layout with title, subtitle and start time. Headers are computed only in the
 * constructor.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Desire2Learn.Model.Events.EventItem;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public final class DayHeaderAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Keys are positions in the combined list of headers and events, and values are the day shown
	 * at that header; insertion order follows the event order.
	 */
	private LinkedHashMap<Integer, Date> headerDates;
	private List<EventItem> items;
	/**
	 * Guards the header scan in addDateHeaders.
	 */
	private Object lock = new Object();
	private String dayPattern = "EEEE";
	private SimpleDateFormat dayFormat = new SimpleDateFormat(dayPattern);
	/**
	 * Time of day for event rows, for example "09:30 AM"; the US locale keeps the AM/PM marker
	 * fixed.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
	private String datePattern = "MMM dd yyyy";
	private SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
	/**
	 * Reads only the date part of an event time, which gives midnight of that day in the default
	 * time zone.
	 */
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private boolean showTimes;
	private Calendar calendar;
	/** The yesterday. */
	private Date yesterday;
	/** The current day. */
	private Date dayStart;
	/**
	 * Day of the most recent header; it starts one day before the constructor's date and moves
	 * forward as headers are added.
	 */
	private Date lastDate;
	/**
	 * Compared against unpaddedUiLayout in getView to decide whether the last row gets bottom
	 * padding.
	 */
	private int layoutType;
	final D2LEvents events;
	
	public DayHeaderAdapter(D2LEvents paramEvents, Context context, List<EventItem> items, Date date)
	{
		super();
		this.events = paramEvents;
		this.headerDates = new LinkedHashMap();
		activity = (Activity)context;
		this.items = items;
		this.showTimes = true;
		// Moves the given date to a fixed clock time (HOUR 12 with AM resolves to noon under the
		// lenient calendar), then steps back one day for lastDate. An event dated on the given day
		// or later, parsed at midnight, is after lastDate and gets a header; an event dated on an
		// earlier day does not.
		calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR,12); 
		calendar.set(Calendar.MINUTE, 0); 
		calendar.set(Calendar.SECOND, 0); 
		calendar.set(Calendar.AM_PM, 0); 
		dayStart = calendar.getTime();		
		calendar.setTime(dayStart);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		yesterday = calendar.getTime();
		lastDate = calendar.getTime();
		// Headers must exist before the list asks for rows, since getCount and every position
		// lookup depend on them.
		addDateHeaders(items);
		layoutType = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));
	}
	
	// Records a date header position before each event that starts a new day; returns the number of headers added.
    private int addDateHeaders(List<EventItem> eventItems)
    {        
    	// headerCount is the number of headers placed so far and counter is the index of the
    	// current event, so counter + headerCount is that event's position in the combined list.
    	int headerCount = 0;
    	int counter = 0;
    	
        synchronized (lock)
        {
        	for(EventItem eventItem : eventItems)
        	{
	    		String eventTime;
	    				
	    		// The date-time field is used when present; otherwise the date-only field is used.
	    		if(eventItem.getStartDateTime() != null)
	    			eventTime = eventItem.getStartDateTime();
	    		else
	    			eventTime = eventItem.getStartDate();
        		
				String eventEndTime;
				
				if(eventItem.getEndDateTime() != null)
					eventEndTime = eventItem.getEndDateTime();
				else
					eventEndTime = eventItem.getEndDate();
				
				// Keeps only the text before the first "T". A null or empty start or end string
				// would make this throw, so each event needs both values.
				StringTokenizer strTokenizer = new StringTokenizer(eventTime, "T");
				String eventTimeDatePart = strTokenizer.nextToken();
				
				strTokenizer = new StringTokenizer(eventEndTime, "T");
				String eventEndTimeDatePart = strTokenizer.nextToken();
        	    
        	    Date eventDate = null;
        	    Date eventEndDate = null;
        	    
            	// On a parse failure only the stack trace is printed. An unparsable start leaves
            	// eventDate null, but a failing end still leaves the parsed start in use.
            	try
	    		{
        	    	eventDate = isoDateFormat.parse(eventTimeDatePart);
        	    	eventEndDate = isoDateFormat.parse(eventEndTimeDatePart);
	    		}
	    		catch(ParseException e)
	    		{
	    			e.printStackTrace();
	    		}
            	
            	// Skipped events still advance counter, so later header positions stay aligned
            	// with item indexes.
            	if(eventDate == null)
            	{
            		counter++;
            		continue;
            	}
        	    
        	    // A header opens when the event starts after the last header date. lastDate then
        	    // moves to this event's start, not its end.
        	    if(eventDate.after(lastDate))
        	    {
	        	    // Example: events A and B on one day and C on the next give headers at 0 and
	        	    // 3, with A at 1, B at 2 and C at 4.
	        	    headerDates.put(counter + headerCount, eventDate);
	        	    headerCount++;
        	    	lastDate = eventDate;
        	    }
        	    
        	    counter++;
        	}
        }
        
        return headerCount;
	}
    
    /**
     * Returning false makes the list ask isEnabled for each position, so header rows can be made
     * non-clickable.
     */
    public final boolean areAllItemsEnabled()
    {
        return false;
    }

    public final int getCount()
    {
        // One row per header plus one row per event.
        return headerDates.size() + items.size();
    }

    // Returns the header date at this position, or the event after skipping the headers before it.
    public final Object getItem(final int pos)
    {
        final Object retValue = null;

        if ((headerDates != null) && headerDates.containsKey(pos))
            return headerDates.get(pos);

        // Counting the headers before pos turns it into an event index. With headers at 0 and 3,
        // pos 4 has 2 headers before it and maps to event index 2. The scan is linear in pos.
        int headerCount = 0;

        for (int i = 0; i < pos; i++)
        {
            if ((headerDates != null) && headerDates.containsKey(i))
                headerCount++;
        }

        // A position past the last event returns null.
        if ((pos - headerCount) < items.size())
            return items.get(pos - headerCount);

        return retValue;
    }

    public final long getItemId(final int pos)
    {
        return pos;
    }

    /**
     * Type 0 is a header and type 1 is an event. getViewTypeCount returns 2 to match, so recycled
     * views come back with the right layout.
     */
    public final int getItemViewType(final int pos)
    {
        if ((headerDates != null) && headerDates.containsKey(pos))
            return 0;

        return 1;
    }

    public final int getViewTypeCount()
    {
        return 2;
    }

    public final boolean hasStableIds()
    {
        return false;
    }

    public final boolean isEnabled(final int pos)
    {
        // Header rows cannot be selected or clicked.
        if ((headerDates != null) && headerDates.containsKey(pos))
            return false;

        return true;
    }

    public final View getView(final int pos, final View view, final ViewGroup parent)
    {
    	View finalView = view;
        final int type = getItemViewType(pos);

        switch (type)
        {
            case 0:
            {
                // A recycled view already has the header layout, because getItemViewType keeps the
                // two layouts apart.
                if (view == null)
                {
                	LayoutInflater linflater = (LayoutInflater) activity.getSystemService(
	        			Context.LAYOUT_INFLATER_SERVICE);
	        	 
	        		finalView = linflater.inflate(LayoutIds.eventDayHeader, null);
                }

				TextView dayText = (TextView) finalView
						.findViewById(ViewIds.headerDay);
				TextView dateText = (TextView) finalView
						.findViewById(ViewIds.headerDate);
				Date day = (Date) getItem(pos);
				dayText.setTextColor(this.events.getResources().getColor(
		    			ColorIds.headerText));
				dateText.setTextColor(this.events.getResources().getColor(
		    			ColorIds.headerText));
				// The day name uses the default locale, while the date uses the US pattern "MMM dd
				// yyyy".
				dayText.setText(this.dayFormat.format(day));
				dateText.setText(this.dateFormat.format(day));
				break;
            }

            default:
            {
                if (view == null)
                {
                	LayoutInflater linflater = (LayoutInflater) activity.getSystemService(
	        			Context.LAYOUT_INFLATER_SERVICE);
	        	 
	        		finalView = linflater.inflate(LayoutIds.eventRow, null);
	        		// The row background is set only when the view is inflated; recycled rows keep
	        		// the one they already have.
	        		finalView.setBackgroundDrawable(BaseDesire2Learn.getMiddleRowDrawable());
                }
                
                if(layoutType != LayoutIds.unpaddedUiLayout)
                {
	                // Only the last row gets a bottom padding of 40 scaled by uiScale. Other rows
	                // are reset to 0 because a recycled view may have been the last row before.
	                if(pos == getCount() - 1)
	            	{
	            		int padding = (int)(40 * ApplicationController.uiScale);
	                	finalView.setPadding(0, 0, 0, padding);
	            	}
	            	else
	            		finalView.setPadding(0, 0, 0, 0);
                }

                TextView summaryView = (TextView) finalView.findViewById(ViewIds.eventTitle);
                TextView descView = (TextView)finalView.findViewById(ViewIds.eventSubtitle);
                TextView timeView = (TextView) finalView.findViewById(ViewIds.eventTime);
                
                if(getItem(pos) != null)
                {
                	EventItem eventItem = (EventItem)getItem(pos);
                	
                	if(summaryView != null)
                	{
                		if(eventItem.getTitle() != null && eventItem.getTitle().length() > 0)
                		{
                			summaryView.setText(eventItem.getTitle());
                			summaryView.setVisibility(View.VISIBLE);
                		}
                		else
                			summaryView.setVisibility(View.GONE);
                	}
                	
                	if(descView != null)
                		descView.setText(((EventItem)getItem(pos)).getSubtitle());                               
                    
                    if(showTimes && timeView != null)
                    {
                    	timeView.setVisibility(View.VISIBLE);
                    	Log.d("EventAdapter", "event time " + eventItem	.getStartDateTime());
                    			
	                	
	                	String eventTimeStr = null;
	            		
	            		try
	            		{
	            			String eventTime;
		            		if(eventItem.getStartDateTime() != null)
		            			eventTime = eventItem.getStartDateTime();
		            		else
		            			eventTime = eventItem.getStartDate();
		            		
		            		// A trailing "Z" is appended when absent, so both forms reach
		            		// events.isoDateFormat ending in "Z".
		            		if(!eventTime.endsWith("Z"))
		            			eventTime += "Z";
		            		
		            		Date startTime = this.events.isoDateFormat.parse(eventTime);
		            		eventTimeStr = this.timeFormat.format(startTime);
	            		}
	            		catch (ParseException e)
	            		{
	            			// If parsing fails, eventTimeStr stays null and a row that is not
	            			// all-day is given null as its time text.
	            			e.printStackTrace();
	            		}
	                
	                	// If all day event, show that in the time column instead of the time
	                	if(((EventItem)getItem(pos)).isAllDay())
	                	{
	                		timeView.setText(activity.getResources().getString(StringIds.allDay));
	                	}
	                	else
	                		timeView.setText(eventTimeStr);
                    }                    
                }
                else
                {
                	summaryView.setText("");
                	descView.setText("");
                	timeView.setText("");
                }
                
                // The tag carries the row's event, or null, for click handlers.
                finalView.setTag(getItem(pos));
                
                break;
            }
        }

        // Every row, header or event, passes through the theme step before it is returned.
        return BaseActivity.applyThemeToView(activity, finalView);
    }
}
