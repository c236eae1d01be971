/*
 * Handles taps on calendar day buttons by moving the selection highlight and reporting the date.
 * It relies on each button's tag being its DayCell and on the adapter's selectedButton field.
 */
package com.talredex.Straxis.Calendar.Adapters;

import android.view.View;
import android.widget.Button;

import com.talredex.Straxis.DrawableIds;

/**
 * View Click listener for Calendar day cell. This controls the view
 * behaviour of selected cell.
 * 
 * 
 */
final class DayCellClickListener implements View.OnClickListener {

	final CalendarGridAdapter adapter;

	DayCellClickListener(CalendarGridAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public final void onClick(final View src) {
		// The previous selection is reset to the event background before the new tap is examined.
		if (this.adapter.selectedButton != null
				&& ((DayCell) this.adapter.selectedButton.getTag()).hasEvents) {
			this.adapter.selectedButton.setBackgroundResource(DrawableIds.calendarEventDayBackground);
		}
		final DayCell c = (DayCell) src.getTag();
		if (c.hasEvents) {
			src.setBackgroundResource(DrawableIds.calendarSelectedDayBackground);
			this.adapter.listener.onDateSelected(c.date);
			this.adapter.selectedButton = (Button) src;
		} else {
			if (this.adapter.selectedButton != null) {
				this.adapter.selectedButton.setBackgroundResource(DrawableIds.calendarSelectedDayBackground);
			}
		}
	}

}
