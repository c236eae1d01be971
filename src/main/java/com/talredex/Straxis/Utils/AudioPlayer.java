/*
 * Streams audio from a URL through one MediaPlayer, with this object as its prepared, error and
 * completion listener. prepare resets the player, sets the source and calls prepareAsync.
 * onPrepared then starts playback, records the duration and sets the playing flag. The caller's
 * Handler gets empty messages: 2 once preparation is requested, 0 when playback starts, and 1 when
 * setup throws or playback completes. The playing and paused flags decide whether pause and stop
 * touch the player.
 */
package com.talredex.Straxis.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import com.talredex.Straxis.Radio.shoutcast.LocalProxy;
import com.talredex.Straxis.StringIds;

public final class AudioPlayer implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Stays 0 until onPrepared copies the player's duration, so getDuration is only meaningful
     * after message 0.
     */
    private int duration = 0;
    private MediaPlayer player;
    private Handler handler;
    private Context context;
    private boolean paused = false;

    private String currentUrl;
    private boolean playing;
    private LocalProxy proxy = null;

    private boolean loading;

    public AudioPlayer(Context context, Handler handler) {

        this.context = context;
        this.handler = handler;

        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
    }

    /**
     * Only a playing player is paused, but paused is set either way, so a later stop or prepare
     * still calls player.stop.
     */
    public void pause() {
        if (playing)
            player.pause();

        paused = true;
        playing = false;
    }

    public void prepare(String url) {
        Log.d("AudioPlayer", "play url " + url);
        currentUrl = url;

        if (playing || paused) {
            stop();

        }

        // Playlist URLs are not streamed directly
        boolean m3u = (currentUrl.contains("m3u") || currentUrl.contains("pls"));

        // A URL containing m3u or pls anywhere, such as a path ending in .pls, is not prepared at
        // all and no message is sent.
        if (m3u == false) {

            Log.d("AudioPlayer", "URL to stream :" + currentUrl);
            String url2stream = currentUrl;
            int sdkVersion = Build.VERSION.SDK_INT;

            Log.d("AudioPlayer", "SDK Version " + Build.VERSION.SDK);
            // Older platforms stream through a local proxy
            if (sdkVersion <= Build.VERSION_CODES.FROYO) {
                if (proxy == null) {
                    proxy = new LocalProxy();
                    proxy.init();
                    proxy.start();
                    Log.d("AudioPlayer", "Switching to proxy");
                }

                url2stream = String.format("http://127.0.0.1:%d/%s", proxy.getPort(), currentUrl);
                Log.d("AudioPlayer", "Switching to proxy" + url2stream);
            }

            synchronized (this) {
                try {
                    // reset returns the player to the idle state that setDataSource requires when
                    // an earlier stream was loaded.
                    player.reset();
                    player.setDataSource(url2stream);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns at once and playback begins only in onPrepared, so
                    // playing stays false until then.
                    player.prepareAsync();
                    Log.d("AudioPlayer", "Waiting to prepare");

                    // loading
                    handler.sendEmptyMessage(2);
                    loading = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * When already playing, this stops and re-prepares url, and onPrepared starts it. Otherwise
     * url is only recorded and the existing player is started, which resumes the stream prepared
     * before.
     */
    public void play(String url) {

        currentUrl = url;

        if (playing) {
            stop();
            prepare(url);
            return;
        }

        player.start();
        playing = true;
        paused = false;

    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * player.stop runs only while a started or paused state is recorded; any proxy is stopped and
     * dropped, so the next prepare on an old platform builds a new one.
     */
    public void stop() {
        if (paused || playing) {
            player.stop();
        }

        if (proxy != null) {
            proxy.stop();
            proxy = null;
        }

        playing = false;
        paused = false;
    }

    public String getUrl() {
        return currentUrl;
    }

    /**
     * player becomes null, so the object cannot be reused, because prepare and play dereference
     * it.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }

        if (proxy != null) {
            proxy.stop();
            proxy = null;
        }
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * Marking the end as paused rather than idle makes a later stop or prepare call player.stop.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // stopped
        handler.sendEmptyMessage(1);
        playing = false;
        paused = true;
    }

    /**
     * The alert's only button dismisses it. Returning false tells MediaPlayer the error was not
     * handled, so it also calls onCompletion, which sends message 1.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("AudioPlayer");
        alert.setMessage(StringIds.AUDIO_PLAYER_ERROR);
        alert.setCancelable(true);
        alert.setPositiveButton("OK", new DismissClickListener(this));
        alert.create().show();

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        this.duration = mp.getDuration();
        playing = true;
        paused = false;

        // playing
        handler.sendEmptyMessage(0);
    }

}
