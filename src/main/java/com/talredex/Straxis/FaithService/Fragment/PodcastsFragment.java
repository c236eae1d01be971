/*
 * A tab page that lists podcasts and plays the audio ones. Showing the page loads the feed through
 * DownloadTask, or reuses a list already held; onValue then fills the list, or shows dialog 0 for
 * an empty feed or dialog 1 for a failed load. Picking a row goes to selectPodcast, which toggles
 * or prepares the AudioPlayer and posts playback codes to handler. PodcastMessageHandler turns
 * those codes into adapter state. Hiding the page pauses playback, and release stops and frees the
 * player.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.TabDialogHost;
import com.talredex.Straxis.FaithService.Model.Podcast;
import com.talredex.Straxis.FaithService.Model.Podcasts;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.AudioPlayer;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.analytics.AnalyticsTracker;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

public final class PodcastsFragment extends TabDialogHost implements ObjectCallback {
    /**
     * Also read by the adapter for drawables and dp conversion.
     */
    Context context;
    PodcastAdapter adapter;
    View.OnClickListener itemClickListener = new PodcastClickListener(this);
    private AudioPlayer audioPlayer;
    /**
     * Built with a callback, so messages go to PodcastMessageHandler on the Looper of the thread
     * that constructs the fragment.
     */
    Handler handler = new Handler(new PodcastMessageHandler(this));
    /**
     * Index into the podcast list of the last picked row, shared with the click listener and
     * message handler; -1 until a row is picked.
     */
    int selectedIndex = -1;
    private ListView listView;
    private ProgressBar progressBar;

    private Podcasts podcasts;
    private DownloadTask dataLoader;

    public PodcastsFragment(final Context context) {
        this.context = context;
    }

    @Override
    protected final void retry() {
        loadPodcasts();
    }

    @Override
    public final void init(final Context context, final Bundle savedInstanceState) {
        super.init(context, savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LayoutIds.list_with_progress, null);
        listView = (ListView) view.findViewById(ViewIds.list);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progress);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        setView(view);
        // The player is given the same handler, so its messages reach PodcastMessageHandler.
        audioPlayer = new AudioPlayer(context, handler);
        AppUtils.updateListFocus(listView);
        // With the "coverflow" home style, focus moving down from the list goes to the coverflow;
        // otherwise it goes to the default target.
        if(context.getResources().getString(StringIds.home_style).equalsIgnoreCase("coverflow")){
            listView.setNextFocusDownId(ViewIds.coverflow_focus);
        }else{
            listView.setNextFocusDownId(ViewIds.default_focus);
        }


        if(ApplicationController.resourceFlag&&ApplicationController.defaultUiName.length()>0) {
            AnalyticsTracker.getInstance().initialize(getContext(),ApplicationController.defaultUiName);
        }
    }

    @Override
    public final void onValue(final Object value, final int id) {
        // 200 marks a successful load. A new adapter is built on every call, including cached
        // reloads, so the highlighted row and playback state start again from -1.
        if(id == 200) {
            podcasts = (Podcasts) value;
            if((podcasts != null) && !podcasts.getPodcasts().isEmpty()) {
                adapter = new PodcastAdapter(this, this.context, LayoutIds.podcast_row, podcasts.getPodcasts());
                listView.setAdapter(adapter);

                // Without accessibility only the play button in each row starts selection.
                if (ApplicationController.checkAccessibilityEnabled()) {
                    listView.setOnItemClickListener(new PodcastItemClickListener(this));
                }
                progressBar.setVisibility(ProgressBar.GONE);
                listView.setVisibility(ListView.VISIBLE);
            } else {
                showDialog(0);
            }
        } else {
            showDialog(1);
        }
    }

    @Override
    protected final void onShow() {
        super.onShow();
        loadPodcasts();
    }

    /**
     * Pausing rather than stopping keeps the same-URL branch in selectPodcast available to resume
     * later.
     */
    @Override
    protected final void onHide() {
        super.onHide();
        if(audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    protected final void release() {
        super.release();
        if(audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
    }

    /**
     * Needs onValue to have succeeded first, since adapter and podcasts are used directly; which
     * must be a valid index into the list.
     */
    public final void selectPodcast(int which) {
        selectedIndex = which;
        adapter.setSelectedPosition(selectedIndex);

        Podcast podcast = podcasts.getPodcasts().get(selectedIndex);

        if(AnalyticsTracker.getInstance() == null && !TextUtils.isEmpty(ApplicationController.defaultUiName)) {
            AnalyticsTracker.getInstance().initialize(getContext(),ApplicationController.defaultUiName);
        }

        AnalyticsTracker.trackEvent("FaithService", "Podcast Selected", podcast.getTitle());

        String fileExtension = AppUtils.getFileExtension(podcast.getUrl());

        // Only URLs with an mp4, mp3 or m4a extension are played; other podcasts are tracked but
        // nothing starts.
        if(fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a")) {
            // For the URL already loaded, playing pauses and paused resumes, each posting its
            // state code so the row redraws; in any other state nothing happens.
            if((audioPlayer.getUrl() != null) && audioPlayer.getUrl().equals(podcast.getUrl())) {
                if(audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    handler.sendEmptyMessage(1/* paused */);
                } else if(audioPlayer.isPaused()) {
                    audioPlayer.play(audioPlayer.getUrl());
                    handler.sendEmptyMessage(0/* playing */);
                }
            } else {
                // A new URL is prepared without posting a state here, so the row keeps its old
                // look until a code reaches handler.
                try {
                    audioPlayer.prepare(podcast.getUrl());
                } catch(IllegalArgumentException e) {
                    e.printStackTrace();
                } catch(IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the list and shows the spinner. A non-empty cached list is shown again at once through
     * onValue; otherwise the feed is downloaded and the result arrives in onValue.
     */
    private void loadPodcasts() {
        listView.setVisibility(ListView.GONE);
        progressBar.setVisibility(ProgressBar.VISIBLE);

        if((podcasts != null) && !podcasts.getPodcasts().isEmpty()) {
            onValue(podcasts, 200);
        } else {
            dataLoader = new DownloadTask(context, "podcasts", "podcasts", AppUtils.buildFeedUrl(context, StringIds.podcasts_feed), podcasts, Podcasts.class, false, this);
            dataLoader.start();
        }
    }
}
