/*
 * Builds one list row per podcast, showing its title and the weekday, day of month and upper-cased
 * short month taken from the podcast's "yyyy-MM-dd HH:mm:ss" date string. The owning fragment
 * supplies three things: the page-width setting, the context for resources, and the click listener
 * put on each row's play button. The button's tag holds the row position so the listener can find
 * the podcast. The fragment pushes the selected row and a playback state in through
 * setPlaybackState, then calls notifyDataSetChanged so getView redraws that row with a pause icon
 * or a spinner.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.FaithService.Model.Podcast;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

final class PodcastAdapter extends ArrayAdapter<Podcast> {
    final PodcastsFragment fragment;
    /**
     * Row that playback applies to; -1 matches no row, so every row shows the play icon.
     */
    private int selectedPosition = -1;
    /**
     * Playback code for the selected row: 0 playing, 1 paused, 2 buffering; -1 or any other value
     * leaves the default play icon.
     */
    private int playbackState = -1;
    /**
     * dayFormat gives the full weekday name, monthFormat the short month name, which is
     * upper-cased later, and date the day number without a leading zero. dateFormat parses the
     * stored timestamp. All use the default locale.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE"), monthFormat = new SimpleDateFormat("MMM"),
            date = new SimpleDateFormat("d"), dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int layoutResId;

    public PodcastAdapter(PodcastsFragment podcastsFragment, final Context context, final int resource, final List<Podcast> objects) {
        super(context, resource, objects);
        fragment=podcastsFragment;
        layoutResId = resource;
    }

    /**
     * Moves only the highlight; the old playback state stays, so the new row shows the last
     * reported state until a new message arrives.
     */
    public void setSelectedPosition(final int position) {
        selectedPosition = position;
    }

    /**
     * Called from PodcastMessageHandler; the caller must call notifyDataSetChanged for rows to
     * redraw.
     */
    public void setPlaybackState(final int position, final int state) {
        selectedPosition = position;
        playbackState = state;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;
        // first check to see if the view is null. if so, we have to inflate it.
        if(v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled views skip inflation, so every field below is set again each time to clear
            // what a former row left.
            v = vi.inflate(layoutResId, null);
        }

        // Unless the page uses the unpadded host layout, the last row gets 40 dp of bottom padding
        // and every other row none; the reset matters because a recycled view may carry that
        // padding.
        if(fragment.pageWidth != LayoutIds.unpadded_host) {
            if(position == getCount() - 1) {
                v.setPadding(0, 0, 0, AppUtils.dpToPx(fragment.context, 40f));
            } else {
                v.setPadding(0, 0, 0, 0);
            }
        }

        TextView title = (TextView) v.findViewById(ViewIds.podcast_title);
        TextView dayOfWeek = (TextView) v.findViewById(ViewIds.podcast_day);
        TextView date_month = (TextView) v.findViewById(ViewIds.podcast_month);

        TextView date_date = (TextView) v.findViewById(ViewIds.podcast_date);

        // Each field is parsed on its own. If a date fails to parse, that field is cleared.
        try {
            // Each field parses the same date string; a ParseException blanks only that field.
            dayOfWeek.setText(dayFormat.format(dateFormat.parse(this.getItem(position).getDate())));
        } catch(ParseException e) {
            e.printStackTrace();
            dayOfWeek.setText("");
        }
        try {
            date_date.setText(date.format(dateFormat.parse(this.getItem(position).getDate())));
        } catch(ParseException e) {
            e.printStackTrace();
            date_date.setText("");
        }
        try {
            date_month.setText(monthFormat.format(dateFormat.parse(this.getItem(position).getDate())).toUpperCase());
        } catch(ParseException e) {
            e.printStackTrace();
            date_month.setText("");
        }

        title.setText(this.getItem(position).getTitle());

        // Icon, listener, visibility and spinner are reset for every row before the selected-row
        // check, since a recycled view may still show pause or buffering.
        ImageView ivPlayStatus = (ImageView) v.findViewById(ViewIds.podcast_play_status);
        ivPlayStatus.setBackgroundDrawable(fragment.context.getResources().getDrawable(DrawableIds.play_button));
        ivPlayStatus.setOnClickListener(fragment.itemClickListener);
        // PodcastClickListener parses this tag back into the list index.
        ivPlayStatus.setTag(position);
        ivPlayStatus.setVisibility(ImageView.VISIBLE);
        ((ProgressBar) v.findViewById(ViewIds.podcast_progress)).setVisibility(ProgressBar.GONE);
        // Case 1 keeps the play icon; case 2 hides the icon with INVISIBLE, which keeps its space,
        // and shows the spinner.
        if(position == selectedPosition) {
            switch(playbackState) {
                case 0:// playing
                    ivPlayStatus.setBackgroundDrawable(fragment.context.getResources().getDrawable(DrawableIds.pause_button));
                    break;
                case 1:// paused
                    break;
                case 2:// buffering
                    ((ProgressBar) v.findViewById(ViewIds.podcast_progress)).setVisibility(ProgressBar.VISIBLE);
                    ivPlayStatus.setVisibility(ImageView.INVISIBLE);
                    break;
            }
        }

        return v;

    }
}
