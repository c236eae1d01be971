/*
 * Streams internet radio from a background Android service through a single MediaPlayer. playUrl
 * resolves a station URL, downloading and parsing one or two levels of m3u or pls playlists, and
 * on old platforms routes the stream through a local proxy before preparing the player
 * asynchronously. onPrepared then marks the player prepared, and startPlayback starts audio, posts
 * an ongoing notification and sends a sticky UPDATE broadcast. The prepared and paused flags are
 * read and written under the service lock, and they gate the play, pause, stop and query methods.
 * Queued playlist URLs are played as each stream completes, and CallStateListener pauses and
 * resumes around phone calls.
 */
package com.talredex.Straxis.Radio.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Radio.Model.RadioDetails;
import com.talredex.Straxis.Radio.parser.M3uParser;
import com.talredex.Straxis.Radio.parser.PlaylistParser;
import com.talredex.Straxis.Radio.parser.PlsParser;
import com.talredex.Straxis.Radio.shoutcast.LocalProxy;
import com.talredex.Straxis.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class PlaybackService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{

	private TelephonyManager telephonyManager;
	/**
	 * True from onPrepared until the next reset in playUrl or stop in stopPlayback; the play,
	 * pause, stop and query methods check it before touching the player.
	 */
	private boolean prepared;
	/**
	 * Set by pausePlayback and cleared by startPlayback; isPaused and isStopped read it together
	 * with prepared.
	 */
	private boolean paused;
	/**
	 * Protected so CallStateListener, in the same package, can set it when a call pauses playback
	 * and clear it on resume; a pause the user made is therefore not undone when a call ends.
	 */
	protected boolean pausedByCall;
    /**
     * Raised in onBind and lowered in onUnbind; zero together with no playback lets the service
     * stop itself.
     */
    private int bindCount;
	
	/**
	 * Entries of the last parsed playlist that have not yet been played; playUrl and onCompletion
	 * take them from the front with remove(0).
	 */
	private List<String> playlistUrls;
	private RadioDetails radioDetails;
	/**
	 * Kept so the previous sticky UPDATE broadcast can be removed before a new one is sent, or
	 * when playback is reset.
	 */
	private Intent stickyUpdateIntent;
    private NotificationManager notificationManager;
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;

    //Wowza related attribute
    private boolean wowzaSession = false;

    /**
     * Created on the first playUrl on platforms up to Froyo, reused afterwards and stopped in
     * onDestroy.
     */
    private LocalProxy proxyServer;

    /**
     * Copies the response body in 16 KB chunks into the cache file playlist_data, overwriting any
     * earlier copy. It then picks a parser by whether the URL contains m3u or pls and replaces
     * playlistUrls with the result. A URL containing neither leaves playlistUrls as it was.
     */
    private void loadPlaylist(String url) throws IOException
    {
        Log.d("PlaybackService", "downloading " + url);
        URL u = new URL(url);
        URLConnection uc = u.openConnection();
        uc.connect();
        InputStream is = uc.getInputStream();

        if (is == null)
            Log.e("PlaybackService", "Unable to create InputStream for url: + url");

        File dest = new File(getCacheDir(), "playlist_data");
        FileOutputStream fos = new FileOutputStream(dest);
        int len;
        byte[] buff = new byte[16384];

        while ((len = is.read(buff)) > 0)
        {
            fos.write(buff, 0, len);
        }

        is.close();
        fos.close();

        PlaylistParser pp;
        // A URL containing both m3u and pls is read as m3u, since that test comes first.
        if (url.contains("m3u"))
        {
            pp = new M3uParser(dest);
        } else if (!url.contains("pls"))
        {
            return;
        } else
        {
            pp = new PlsParser(dest);
        }
        playlistUrls = pp.readUrls();
    }

	private void resetNotification()
	{
        notificationManager.cancel(1);
		if (stickyUpdateIntent != null)
			getApplicationContext().removeStickyBroadcast(stickyUpdateIntent);
		getApplicationContext().sendBroadcast(new Intent(
				"com.straxis.TestRadio.PlaybackService.CLOSE"));		
	}
	
	/**
	 * Called from onPrepared and by CallStateListener when a call ends; before the player is
	 * prepared it only logs. Each run rebuilds the notification from the current radioDetails, so
	 * setRadioDetails must have been called first.
	 */
	public synchronized final void startPlayback()
	{
		if (!prepared)
		{
			Log.e("PlaybackService", "@Play not prepared");
			return;
		}
		mediaPlayer.start();
		paused = false;
		
		Notification notification = new Notification(DrawableIds.notification_icon, "Radio",
				System.currentTimeMillis());
		// These flags keep the notification in place until cancel(1) in pausePlayback or
		// resetNotification.
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		// The intent is handed to resolveActivityClass, which puts the ModuleID on it when group
		// login is pending.
		Intent notificationIntent = new Intent();
		notificationIntent.setClass(PlaybackService.this, ActivityPicker.resolveActivityClass(getApplicationContext(), 21, notificationIntent));
		notificationIntent.putExtra("RADIO_TITLE", radioDetails.getName());
		notificationIntent.putExtra("RADIO_URL", radioDetails.getId());
		notificationIntent.putExtra("RADIO_IMAGE", radioDetails.getGenre());
		
		//Note: The notification starts an activity outside of any activity context,
		//so it requires a separate task (FLAG_ACTIVITY_NEW_TASK)
		notificationIntent.setAction(Intent.ACTION_VIEW);
		notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
		notificationIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		
		// FLAG_CANCEL_CURRENT drops any earlier pending intent, so tapping the notification
		// carries this station's extras rather than a previous station's.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(getApplicationContext(),
				getApplicationContext().getResources().getString(StringIds.app_name) + " Radio", "Playing "+radioDetails.getName(),
				pendingIntent);
		notificationManager.notify(1, notification);
		// Only one UPDATE sticky broadcast lingers, because the previous one is removed before the
		// new one is sent.
		if (stickyUpdateIntent != null)
			getApplicationContext().removeStickyBroadcast(stickyUpdateIntent);
		stickyUpdateIntent = new Intent(
				"com.straxis.TestRadio.PlaybackService.UPDATE");
		getApplicationContext().sendStickyBroadcast(stickyUpdateIntent);		
	}

	public final void setRadioDetails(RadioDetails radioDetails)
	{
		this.radioDetails = radioDetails;
	}

	/**
	 * Returns once preparation has been requested; playback begins later, in onPrepared. Playlist
	 * downloads run on the calling thread, and an IOException from a download or from
	 * setDataSource reaches the caller.
	 */
	public final void playUrl(String url) throws IOException
	{
		if (isPlaying())
			stopPlayback();
		String urlToStream = url;

		// check if its type of m3u or pls..i.e Playlist
		boolean bIsPlayList = url.contains("m3u") ? true : url.contains("pls");
	
		// A playlist is received...m3u or pls
		if (bIsPlayList)
		{
			// Parse the playlist and get the url
			loadPlaylist(url);
			// An empty playlist returns with nothing prepared; any earlier stream was already
			// stopped above.
			if (playlistUrls.size() <= 0)
			{
				return;
			}
			// The first entry is played now, and the rest stay queued for onCompletion.
			urlToStream = playlistUrls.remove(0);
			// in case of m3u playlist, a relative URL is received
			if (urlToStream != null && urlToStream.length() > 0 && urlToStream.contains(".m3u"))
			{
				// Create a complete local url from available relative path.
				String relativePath = urlToStream;
				// For a playlist at a/b/list.m3u the root is a/b, so a relative entry media.m3u
				// becomes a/b/media.m3u.
				String rootPath = url.substring(0, url.lastIndexOf("/"));

                wowzaSession = relativePath.contains("wowzasessionid");

				// complete url for 2nd level playlist; an absolute entry is kept as it is
				if (!relativePath.startsWith("http"))
					urlToStream = rootPath + "/" + relativePath;
			
				// This second download replaces playlistUrls, so only the inner playlist's
				// remaining entries stay queued.
				loadPlaylist(urlToStream);
				if (playlistUrls.size() <= 0)
				{
					return;
				}
				urlToStream = playlistUrls.remove(0);
			}
		}
		
		Log.d("PlaybackService", "URL to stream :" + urlToStream);
        String version = Build.VERSION.SDK;
        Log.d("PlaybackService", "SDK Version " + version);
        int iVersion = Build.VERSION.SDK_INT;

        // Older platforms stream through a local proxy
        if (iVersion <= Build.VERSION_CODES.FROYO)
        {
            // Only one proxy is started; later calls reuse it and its port.
            if (proxyServer == null)
            {
                proxyServer = new LocalProxy();
                proxyServer.init();
                proxyServer.start();

                Log.d("PlaybackService", "Switching to proxy");

            }
            // The stream URL becomes the loopback address with the proxy's port, followed by the
            // whole original URL as the path, so the player fetches through the proxy.
            urlToStream = String.format("http://127.0.0.1:%d/%s", proxyServer.getPort(), urlToStream);

            Log.d("PlaybackService", "Switching to proxy" + urlToStream);
        }

	   // The reset-to-prepareAsync sequence holds the service lock, so the query methods never see
	   // prepared as true while a new source is loading.
	   synchronized (this)
       {
            // reset() returns the player to idle, so setDataSource is legal whatever state it was
            // in; it is not prepared again until onPrepared.
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(urlToStream);
            // MediaPlayer applies the stream type only if it is set before preparing.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is done asynchronously
            mediaPlayer.prepareAsync();
            Log.d("PlaybackService", "Waiting to prepare");
        }
	}

	/**
	 * paused is set even when nothing is prepared. The notification is cancelled, but the sticky
	 * UPDATE broadcast stays until the next start or reset.
	 */
	public synchronized final void pausePlayback()
	{
		if (prepared)
			mediaPlayer.pause();
		paused = true;
        notificationManager.cancel(1);
	}

	/**
	 * MediaPlayer.stop is only legal on a prepared or started player, hence the check. The
	 * notification and broadcasts are reset in every case, and queued playlistUrls are kept.
	 */
	public synchronized final void stopPlayback()
	{
        Log.d("PlaybackService", "Stop Called");
		if (prepared)
		{

			mediaPlayer.stop();
			prepared = false;
		}
		resetNotification();
	}

	public synchronized final boolean isPlaying()
	{
		return (prepared && mediaPlayer.isPlaying());
	}

	public synchronized final boolean isPaused()
	{
		return (prepared && paused);
	}

	/**
	 * A station was handed over but is neither prepared nor paused; a service that never got a
	 * station is not stopped.
	 */
	public synchronized final boolean isStopped()
	{
		return (radioDetails != null && !prepared && !paused);
	}

	public  synchronized final boolean isPrepared()
	{
		return prepared;
	}

	public final RadioDetails getRadioDetails()
	{
		return radioDetails;
	}

	/**
	 * bindCount rises here on each call, and a fresh binder is returned each time.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
        bindCount++;
        Log.d("PlaybackService", "Bound to service "+bindCount);

		return new PlaybackBinder(this);
	}

	/**
	 * Also reached after onError, because that returns false. Plays the next queued URL if one
	 * exists, logging failures instead of throwing. With none left, the service stops itself if no
	 * client is bound.
	 */
	@Override
	public void onCompletion(MediaPlayer mp)
	{
        Log.d("PlaybackService", "Completed");
		synchronized (this)
		{
			if (!prepared)
			{
				Log.e("PlaybackService", "MediaPlayer refused to play");
			}
		}
		resetNotification();		
		// An entry that is not itself a playlist leaves the queue untouched in playUrl, so each
		// completion consumes exactly one entry until the list is empty.
		if (null != playlistUrls && playlistUrls.size() > 0)
		{
			String url = playlistUrls.remove(0);
			try
			{
				playUrl(url);
			} catch (IllegalArgumentException e)
			{
				Log.e("PlaybackService", "", e);
			} catch (IllegalStateException e)
			{
				Log.e("PlaybackService", "", e);
			} catch (IOException e)
			{
				Log.e("PlaybackService", "", e);
			}
		} else if (bindCount == 0 && ! isPlaying())
		{
			stopSelf();
		}
	}

	/**
	 * Creates the one MediaPlayer with this service as its completion, error and prepared
	 * listener, and starts listening for call-state changes until onDestroy.
	 */
	@Override
	public void onCreate()
	{
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new CallStateListener(this);
		// Register for telephony events:
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

	}

	@Override
	public void onDestroy()
	{
        Log.d("PlaybackService", "Service Destoryed");
		super.onDestroy();
		// stopPlayback runs before release, so stop() still has a live player. Nulling mediaPlayer
		// afterwards makes a late onPrepared leave prepared false.
		stopPlayback();
		synchronized (this)
		{
			if (mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		// Unregistering keeps CallStateListener from reaching a destroyed service.
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		// The local proxy, when one was started, goes with the service.
		if (proxyServer != null)
			proxyServer.stop();
	}

	/**
	 * Broadcasts ERROR to clients. Returning false tells MediaPlayer the error was not handled, so
	 * it goes on to call onCompletion, which moves to the next queued entry.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		Log.e("PlaybackService", "onError " + what + " " + extra);
		synchronized (this)
		{
			if (!prepared)
			{
				Log.e("PlaybackService", "MediaPlayer throwing error");
			}
		}
	    getApplicationContext().sendBroadcast(new Intent("com.straxis.TestRadio.PlaybackService.ERROR"));
		return false;
	}

	/**
	 * prepared is set under the lock before startPlayback, which checks it; a released player
	 * leaves the flag false, so startPlayback then only logs.
	 */
	@Override
	public void onPrepared(MediaPlayer mp)
	{
	    Log.d("PlaybackService", "Prepared");
		synchronized (this)
		{
			if (mediaPlayer != null)
			{
				prepared = true;
			}
		}
		startPlayback();
	}

    /**
     * When the last client leaves and nothing is playing, the service stops itself. Returning
     * false means onRebind is not requested.
     */
    @Override
    public boolean onUnbind(Intent intent)
    {
        bindCount--;
        Log.d("PlaybackService", "Unbinding service, "+bindCount);
        if (!isPlaying() && bindCount == 0)
        {
            stopSelf();
        }
        return false;
    }

}
