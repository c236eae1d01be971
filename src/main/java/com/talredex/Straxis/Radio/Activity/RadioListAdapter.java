/*
 * Binds each RadioDetails to a station row with a background, a logo or the station name, a
 * play/stop button and, for the playing station, the song line and progress. Each bind also writes
 * shared state back into RadioActivity: the last bound row's play button, and the playing row as
 * currentView. Rows are matched to the static playback service by radio id to pick the loading,
 * playing or stopped look. setMetaData and updateSong push song changes in from outside.
 */
package com.talredex.Straxis.Radio.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Radio.Model.RadioDetails;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.Iterator;
import java.util.List;

/*******************************
 * RadioListAdapter Custom Array Adapter
 * onClick calls startStop()
 *******************************/
public final class RadioListAdapter extends ArrayAdapter<RadioDetails> implements View.OnClickListener {
    /**
     * Title view of the most recently bound row. It is null until getView first runs, and
     * updateSong and setMetaData write to it.
     */
    TextView songTitle;
    private LinearLayout songLayout;
    private int layout;
    final RadioActivity activity;

    public RadioListAdapter(RadioActivity paramRadioActivity, Context context, int paramInt,
            List<RadioDetails> paramList) {
        super(context, paramInt, paramList);
        activity = paramRadioActivity;
        layout = paramInt;
    }

    // Refreshes the song title only when it has changed
    final void updateSong(String song) {
        // Skipping identical text keeps repeated metadata from calling notifyDataSetChanged, which
        // makes the list rebind its visible rows through getView.
        if (!this.songTitle.getText().equals(song)) {
            Log.d("RadioActivity", "updating song " + song);
            this.songTitle.setText(song);
            this.songTitle.invalidate();
            this.songTitle.setSelected(true);
            notifyDataSetChanged();
        }
    }

    // Keeps the latest song line for rows bound later and shows it in the bound row
    final void setMetaData(String song) {
        this.activity.currentSong = song;
        // songTitle stays null until the first row is bound; until then only the stored song
        // changes.
        if (this.songTitle != null) {
            updateSong(song);
        }
    }

    /**
     * Shows at most one star out of three: value n shows star n and hides the rest, so 3 shows
     * only star3 and 0 shows none. The star views come from the given row and are kept in the
     * activity's shared imageViews list. A value above 3 makes get throw inside the try, so all
     * three stars stay hidden.
     */
    final void updateStars(View convertView, int value) {
        try {
            activity.imageViews.clear();
            if (activity.imageViews.isEmpty()) {
                activity.imageViews.add((ImageView) convertView.findViewById(ViewIds.star1));
                activity.imageViews.add((ImageView) convertView.findViewById(ViewIds.star2));
                activity.imageViews.add((ImageView) convertView.findViewById(ViewIds.star3));
            }
            Iterator<ImageView> localIterator = activity.imageViews.iterator();
            ImageView localImageView1;
            while (localIterator.hasNext()) {
                localImageView1 = localIterator.next();
                // The star keeps its space in the layout.
                localImageView1.setVisibility(View.INVISIBLE);
            }
            if (value > 0) {
                ImageView localImageView2 = activity.imageViews.get(value - 1);
                localImageView2.setVisibility(View.VISIBLE);
            }
        } catch (Exception localException) {
        }
        convertView.findViewById(ViewIds.starsLayout).invalidate();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so convertView may still carry another station's look; the
        // default-background, logo and name visibilities are therefore reset on each call.
        if (convertView == null)
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    layout, null);
        RelativeLayout localRelativeLayout = (RelativeLayout) convertView
                .findViewById(ViewIds.radioBackground);
        String str2 = getItem(position).getBackground();
        int i = RadioActivity.defaultKey;
        ((RelativeLayout) convertView.findViewById(ViewIds.defaultBackground)).setVisibility(View.VISIBLE);

        // A null, empty or "default" name keeps RadioActivity.defaultKey. Any other name is looked
        // up as a drawable, and an unknown name yields 0.
        if ((str2 != null) && (!str2.equalsIgnoreCase("default")) && (str2.length() != 0)) {
            // For a background of "sunset", this looks up the drawable named sunset in the
            // activity's package and hides defaultBackground.
            i = this.activity.getResources().getIdentifier(str2, "drawable",
                    this.activity.getPackageName());
            ((RelativeLayout) convertView.findViewById(ViewIds.defaultBackground))
                    .setVisibility(View.GONE);
        }
        if (i != -1)
            localRelativeLayout.setBackgroundResource(i);
        android.widget.ImageView radioLogo = (ImageView) convertView
                .findViewById(ViewIds.radioLogo);
        TextView radioName = (TextView) convertView
                .findViewById(ViewIds.radioName);
        radioLogo.setVisibility(View.VISIBLE);
        radioName.setVisibility(View.INVISIBLE);
        String str5 = getItem(position).getLogo();

        // The bundled radiologo.png is loaded on every bind and used for rows whose logo is null
        // or empty, scaled first on high-density devices.
        Drawable localDrawable = AppUtils.loadDrawable(this.activity.frameActivity, "radiologo.png");
        // If the logo is empty and radiologo.png could not be loaded, control falls to the else
        // branch, and loadDrawable is called with that null or empty name.
        if (((str5 == null)
                || (str5.length() == 0)) && (localDrawable != null)) {
            if (ApplicationController.isHighDensityDevice) {
                radioLogo.setImageDrawable(AppUtils.scaleDrawable(this.activity.frameActivity, localDrawable));
            } else
                radioLogo.setImageDrawable(localDrawable);
        } else {
            String str1 = str5;
            // A logo of "default" maps to the name radiologo; any other value goes to loadDrawable
            // as it is.
            if ("default".equalsIgnoreCase(str1)) {
                str1 = "radiologo";
            }
            try {
                localDrawable = AppUtils.loadDrawable(this.activity.frameActivity, str1);
                if (localDrawable != null) {

                    if (ApplicationController.isHighDensityDevice)
                        radioLogo.setImageDrawable(AppUtils.scaleDrawable(this.activity.frameActivity, localDrawable));
                    else {
                        radioLogo.setImageDrawable(localDrawable);
                    }
                } else {
                    // No logo available: show the station name instead
                    radioLogo.setVisibility(View.INVISIBLE);
                    radioName.setVisibility(View.VISIBLE);
                    radioName.setText(getItem(position).getName());
                }
            } catch (Exception localException) {
            }
        }
        // This activity field is overwritten on each bind, so after a layout pass it points at the
        // last bound row's button; the focus links from focusLeftView and linkFocusLeftUp use that
        // same button.
        activity.playButton = ((ImageView) convertView
                .findViewById(ViewIds.playButton));
        activity.playButton.setClickable(true);
        activity.playButton.setOnClickListener(this);
        activity.playButton.setTag(Integer.valueOf(position));
        AppUtils.setFocusableRecursive(this.activity.frameActivity, this.activity.playButton);
        activity.findViewById(
                ViewIds.focusLeftView).setNextFocusRightId(
                        ViewIds.playButton);
        this.activity.linkFocusLeftUp(this.activity.playButton,
                ViewIds.playButton);
        ProgressBar progressBar = (ProgressBar) convertView
                .findViewById(ViewIds.loadingProgress);
        TextView textView16 = (TextView) convertView
                .findViewById(ViewIds.loadingText);
        // Both fields are replaced on each bind, so setMetaData and updateSong act on the last
        // bound row's views, which is not necessarily the playing station's row.
        this.songLayout = (LinearLayout) convertView.findViewById(ViewIds.songLayout);
        this.songTitle = ((TextView) convertView
                .findViewById(ViewIds.songTitle));
        // While the service holds a radio but is not prepared yet, only the row whose id matches
        // that radio shows the loading spinner and text.
        if ((RadioActivity.playbackService != null)
                && (!RadioActivity.playbackService.isPrepared()) && (RadioActivity.playbackService.getRadioDetails() != null)) {
            if (!RadioActivity.playbackService.getRadioDetails().getId()
                    .equals(getItem(position).getId())) {
                progressBar.setVisibility(View.INVISIBLE);
                textView16.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                textView16.setVisibility(View.VISIBLE);
            }
        }
        if ((RadioActivity.playbackService != null)
                && (RadioActivity.playbackService.isPlaying())) {
            this.activity.handler.post(this.activity.metaRunnable);
            this.activity.handler.post(this.activity.metaRunnable);
            // Rows other than the playing station get the play icon, no spinner and no song line.
            // updateStars(currentView, 3) acts on the activity's stored playing row, not on this
            // row.
            if (!RadioActivity.playbackService.getRadioDetails().getId()
                    .equals(getItem(position).getId())) {
                this.activity.playButton.setImageDrawable(this.activity
                        .getApplicationContext().getResources()
                        .getDrawable(DrawableIds.radioPlay));
                progressBar.setVisibility(View.INVISIBLE);
                textView16.setVisibility(View.INVISIBLE);
                updateStars(this.activity.currentView, 3);
                this.songLayout.setVisibility(View.GONE);
            } else {
                this.activity.playButton.setImageDrawable(this.activity
                        .getApplicationContext().getResources()
                        .getDrawable(DrawableIds.radioStop));
                progressBar.setVisibility(View.INVISIBLE);
                textView16.setVisibility(View.INVISIBLE);
                // Records this row as the activity's currentView; the progress updater is started
                // only if no progressThread exists yet.
                this.activity.currentView = convertView;
                if (this.activity.progressThread == null) {
                    this.activity.startProgress();
                }
                // Null and "none" both mean there is no song; the song layout then keeps whatever
                // visibility the recycled view had.
                if ((this.activity.currentSong != null) && (!this.activity.currentSong.equals("none"))) {
                    this.songLayout.setVisibility(View.VISIBLE);
                    Log.d("Song-Playing:", this.activity.currentSong);
                    this.songTitle.setText(this.activity.currentSong);
                    this.songLayout.invalidate();
                    this.songTitle.setSelected(true);
                }
            }
        } else if ((RadioActivity.playbackService != null)
                && (RadioActivity.playbackService.isStopped())
                && (RadioActivity.playbackService.getRadioDetails().getId()
                        .equals(getItem(position).getId()))) {
            // When stopped, only the row of the service's last radio goes back to the play icon
            // and stops the activity's progress, and other rows keep their state. While preparing,
            // neither branch runs and the button keeps its recycled icon.
            this.activity.playButton.setImageDrawable(this.activity
                    .getApplicationContext().getResources()
                    .getDrawable(DrawableIds.radioPlay));
            progressBar.setVisibility(View.INVISIBLE);
            textView16.setVisibility(View.INVISIBLE);
            this.activity.stopProgress();
            this.songLayout.setVisibility(View.GONE);
        }

        return BaseActivity.applyThemeToView(this.activity.frameActivity, convertView);
    }

    public final void onClick(View paramView) {
        // Every bound row's button has this same id, so a click on any row calls the same
        // startStop.
        if (paramView.getId() == ViewIds.playButton)
            this.activity.startStop();
    }
}
