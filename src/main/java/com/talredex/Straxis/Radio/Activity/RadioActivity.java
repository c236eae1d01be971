/*
 * Screen that lists a module's radio stations in a gallery, plays the chosen station through a
 * bound PlaybackService and shows scrolling now-playing metadata. onCreate reads the starting
 * station from the Intent extras, starts and binds the service, and registers three broadcast
 * receivers. onReady and onResume call loadRadios, whose download reports to onStatus, which
 * builds the adapter and page indicators. The handler is the hub: the service connection and
 * ProgressThread post numbered messages to it, and metaRunnable fetches metadata that onValue
 * shows and reschedules every 15 seconds.
 */
package com.talredex.Straxis.Radio.Activity;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Common.Launch.LaunchRedirect;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Radio.Model.RadioDetails;
import com.talredex.Straxis.Radio.Model.RadioMeta;
import com.talredex.Straxis.Radio.Service.PlaybackBinder;
import com.talredex.Straxis.Radio.Service.PlaybackService;
import com.talredex.Straxis.Radio.parser.RadioFeedParser;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

public class RadioActivity extends BaseFrameActivity implements StatusCallback, ObjectCallback
{
	
    /**
     * Kept so that onDestroy unbinds with the same connection object that onCreate bound.
     */
    private ServiceConnection serviceConnection;
    /**
     * Static, so all instances share it. It is set only in onServiceConnected; until then the
     * click listener marks the play as pending.
     */
    static PlaybackService playbackService;
    private LinearLayout indicatorLayout;
    private Gallery gallery;
    Runnable metaRunnable;
    /**
     * Each receiver is given this activity; all three are registered in onCreate and unregistered
     * in onDestroy.
     */
    private MessageThreeReceiver closeReceiver = new MessageThreeReceiver(this);
    private MessageOneReceiver updateReceiver = new MessageOneReceiver(this);
    private MessageTwoReceiver errorReceiver = new MessageTwoReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener playClickListener;
    /**
     * Set by startProgress and cleared by stopProgress.
     */
    ProgressThread progressThread;
    RadioDetails currentRadio;
    RadioFeedParser radioList;
    DownloadTask loader;
    ImageView[] indicators;
    ImageView playButton;
    String scrollText;
    String currentSong;
    String metaUrl;
    /**
     * Read from the ModuleID extra with a default of 21; it becomes the mid parameter of both feed
     * URLs and part of each DownloadTask's name strings.
     */
    int moduleId;
    int radioCount;
    /**
     * Gallery position of the focused station, updated by onItemSelected; metaRunnable and
     * itemClickListener read this index rather than the clicked position.
     */
    int selectedIndex;
    /**
     * Animation frame from 0 to 3 while ticking; stopProgress sets it to -1, so the next tick
     * computes (-1 + 1) % 4 = 0.
     */
    int progressFrame;
    boolean serviceConnected;
    /**
     * serviceConnected turns true only on handler message 0; a tap before then sets playPending so
     * that message 0 starts playback instead.
     */
    boolean playPending;
    RadioListAdapter adapter;
    Handler handler;
    RadioMeta meta;
    ArrayList<ImageView> imageViews;
    protected HashMap<String, Integer> titleIndex;
    protected HashMap<String, Integer> idIndex;
    View currentView;
    static final int defaultKey = DrawableIds.radioDefault;
    
	public RadioActivity() {
		radioList = new RadioFeedParser();
		metaRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				// Builds the metadata URL from mid and the selected station's icon value as rid,
				// then starts a new DownloadTask with this activity as its callback, so the reply
				// arrives in onValue.
				ArrayList params = new ArrayList();
				params.add(new BasicNameValuePair("mid", moduleId + ""));
				params.add(new BasicNameValuePair("rid", radioList.getRadios().get(selectedIndex).getIcon()));
				metaUrl = AppUtils.buildFeedUrlWithParams(RadioActivity.this, StringIds.radioMetaUrl, params);
				loader = new DownloadTask(frameActivity, "RadioMeta_" + moduleId, "RadioMeta", metaUrl, meta, RadioMeta.class, true, RadioActivity.this);
				loader.disableKeepFile();
				loader.start();
			}
		};
		
		// Created in the constructor, so it uses the looper of the thread that builds the
		// activity, and messages from ProgressThread and the service connection are handled there.
		handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{				
				    // Message 0 comes from onServiceConnected: it marks the service ready, starts
				    // any play requested before binding on a PlayerInitiator thread and refreshes
				    // the list.
				    case 0:
				    	serviceConnected = true;
						if (playPending)
						{
							(new Thread(new PlayerInitiator(RadioActivity.this))).start();
							playPending = false;
						}
						
						if(adapter != null)
						{
							adapter.notifyDataSetChanged();
						}
						return;
					
				    case 1: 
						if(adapter != null)
						{
							adapter.notifyDataSetChanged();
						}
			            return;
			            
				    // Message 2 hides the spinner and opens dialog 0; message 3 only hides the
				    // spinner.
				    case 2:
				    	progressBar.setVisibility(View.INVISIBLE);
				    	showDialog(0);
					
						return;
						
					case 3:
						progressBar.setVisibility(View.INVISIBLE);
						return;
						
					// Message 4 is sent each second by ProgressThread; frames run 0, 1, 2, 3, 0
					// and the stars on currentView are redrawn with each one.
					case 4:
						progressFrame = ++progressFrame % 4;
						if(adapter != null)
						{
							adapter.updateStars(currentView, progressFrame);	
						}
						return;
				}
			}
		};
        
		itemClickListener = new AdapterView.OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				trackEvent("Radio","Played Radio","Played Radio");
				// Uses selectedIndex, not position, so startStop can call this listener with any
				// view and still act on the focused station.
				currentRadio = radioList.getRadios().get(selectedIndex);
				try{
	            // Stops the bottom bar's player if it is playing before the radio service is
	            // touched, and ignores any exception from that check.
	            if(BottomBar.getMediaPlayer() != null && BottomBar.getMediaPlayer().isPlaying())
	            {
	         	  bottomBar.stopPlayback();
	            }
				}catch(Exception e){}
				// When nothing is bound yet or the service holds this station's id, a tap moves
				// through the states: unbound sets pending, unprepared starts the player and
				// metadata, playing pauses, and paused resumes. A service holding a different
				// station, or none, so that getRadioDetails is null, is stopped and a new
				// PlayerInitiator starts.
				if (playbackService == null || (playbackService.getRadioDetails() != null && playbackService.getRadioDetails().getId().equals(currentRadio.getId())))
				{
					// Until the service is bound, playback starts once it connects
					if (!serviceConnected)
					{
						playPending = true;
					}
					else if (!playbackService.isPrepared()) 
					{
						(new Thread(new PlayerInitiator(RadioActivity.this))).start();
						handler.post(metaRunnable);
					} 
					else if (playbackService.isPlaying())
					{
						playbackService.pausePlayback();
						stopProgress();
					}
					else if(playbackService.isPaused())
					{
						playbackService.startPlayback();
						startProgress();
					}
				} 
				else
				{
					playbackService.stopPlayback();
					(new Thread(new PlayerInitiator(RadioActivity.this))).start();
				}
				
				// Runs after every tap; with stations already loaded it only calls onStatus(200),
				// which rebuilds the adapter and indicators and reselects currentRadio.
				loadRadios();
			}
		};
        
		// titleIndex starts with one entry that maps "default" to defaultKey, while idIndex and
		// imageViews start empty.
		titleIndex = new HashMap<String, Integer>();
        idIndex = new HashMap<String, Integer>();
        imageViews = new ArrayList<ImageView>();
        titleIndex.put("default", defaultKey);
        // Handler for the bottom bar's main button: it pauses the radio service if playing, then
        // toggles the bar's player when idle or stops it otherwise; exceptions are swallowed so
        // the relayout still runs.
        playClickListener = new View.OnClickListener() 
        {
        	
			@Override
			public void onClick(View v) 
			{
				getBottomBar().invalidateView();
				try{
				if (playbackService != null && playbackService.isPlaying())
		        {
					playbackService.pausePlayback();
					playButton.setImageDrawable(getApplicationContext().getResources().getDrawable(DrawableIds.radioPlay));
		        }
				
				if(BottomBar.isIdle())
				{
					getBottomBar().togglePlayback();
				}
				else
				{
					getBottomBar().stopPlayback();
				}
				}catch(Exception e){}
				getBottomBar().getView().requestLayout();
		    } 
        };
	}
	
	
	
	/**
	 * Clears running and interrupts so the thread leaves its sleep at once; with no thread,
	 * nothing happens, so repeated calls have no effect.
	 */
	final void stopProgress() 
	{
		if (progressThread != null)
		{
			progressThread.setRunning(false);
			progressThread.interrupt();
			progressThread = null;
			progressFrame = -1;
		}
	}
	
	final void startProgress() 
	{
		// running is set before start so the loop does not exit on its first check.
		progressThread = null;
		progressThread = new ProgressThread(this, (byte) 0);
		progressThread.setRunning(true);
		progressThread.start();
	}
    
    /**
     * Downloads the station list only when none is loaded; otherwise it calls
     * onStatus(200) to rebuild the views from the list already held.
     */
    final void loadRadios()    
    {
		ArrayList parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("mid", moduleId + ""));
		String radioURL = AppUtils.buildFeedUrlWithParams(this, StringIds.radioFeedUrl, parameters);
		// A null or empty station list triggers a download; any loader already held, including a
		// metadata download, is stopped first.
		if (radioList.getRadios() == null || radioList.getRadios().size() == 0) 
		{
			if (loader != null)
			{
				loader.stop();
			}
			// radioList is passed as the target to fill and this activity as the status callback,
			// so completion lands in onStatus.
			loader = new DownloadTask(this, "Radio_" + moduleId, null, radioURL, radioList, false, this);
			loader.start();
			progressBar.setVisibility(View.VISIBLE);
		} 
		else
		{
			onStatus(200);
		}
    }

    /**
     * The row play button: toggles the station at selectedIndex as itemClickListener does.
     */
    final void startStop()
    {
        itemClickListener.onItemClick(gallery, currentView, selectedIndex, selectedIndex);
    }

    public final void stopPlayback() 
    {
		// Pauses rather than stops the service, and removes any queued metaRunnable so no further
		// metadata fetch is scheduled from here.
		if (playbackService != null && playbackService.isPlaying())
        {
			playbackService.pausePlayback();
        }
        handler.removeCallbacks(metaRunnable);
    }
    
    
	@Override
	public final void onStatus(int responseCode)
	{
		// Any code other than 200, or an empty list, goes to the else branch, which hides the
		// spinner and shows dialog 0.
		if (responseCode == 200 && radioList.getRadios().size() != 0)
		{		
			LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets 20 px of space above it and 5 px to its right.
			layParams.setMargins(0, 20, 5, 0);
			if(indicatorLayout != null)
			{
			   indicatorLayout.removeAllViews();
			}
			radioCount = radioList.getRadios().size();
			// Dots are built only for two or more stations; onItemSelected checks radioCount the
			// same way before touching indicators.
			if(radioCount > 1)
			{
				indicators = new ImageView[radioCount];
				for (int i = 0; i < indicators.length; i++)
				{
		    		  indicators[i] = new ImageView(this);
				      if(i == 0)
		    		  indicators[i].setBackgroundResource(DrawableIds.pageIndicatorSelected);
				      else
		    		  indicators[i].setBackgroundResource(DrawableIds.pageIndicator);
		    		  indicatorLayout.addView(indicators[i], layParams);
				 }
			}
		    adapter = new RadioListAdapter(this, this, LayoutIds.radioItem, radioList.getRadios());
		    gallery.setAdapter(adapter);
		    gallery.setVisibility(View.VISIBLE);
		    progressBar.setVisibility(View.INVISIBLE);
		    gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		    {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	    			{
						selectedIndex = position;
			        	if(radioCount>1){
	    				for(int i=0; i < indicators.length; i++)
	    				{
				            if(i == position)
				            {
			            	   indicators[i].setBackgroundResource(DrawableIds.pageIndicatorSelected);
				            }
				            else
				            {
				        	   indicators[i].setBackgroundResource(DrawableIds.pageIndicator);
				            }
				        }
			        	}
	    			}  
					
					@Override
					public void onNothingSelected(AdapterView<?> parent) 
					{
						
					}
	    	});
		    
			// Gallery item clicks are wired only when accessibility is on; otherwise play is
			// reached through startStop.
			if(ApplicationController.checkAccessibilityEnabled())
			{
			  gallery.setOnItemClickListener(itemClickListener);
			}
			// Finds currentRadio's index by id: for ids [a, b, c] with current b, j ends at 1 and
			// is selected; with no match, j ends equal to the size and the selection is left
			// alone.
			if (currentRadio.getId() != null) 
			{
				Iterator i = radioList.getRadios().iterator();
				int j = 0;
				do 
				{
				    if (!i.hasNext() || ((RadioDetails) i.next()).getId().equals(currentRadio.getId()))
				    {
						break;
				    }
				   ++j;
				} while (true);
				if (j < radioList.getRadios().size())
				{
					gallery.setSelection(j);
				}
			}
			
	    }
	    else
	    {
			progressBar.setVisibility(View.INVISIBLE);
			showDialog(0);
	    }
	}
	
	
	@Override
	public final void onValue(Object obj, int responseCode) 
	{
		meta = (RadioMeta) obj;
		if(meta != null && responseCode == 200)
		{
	 	    // Any queued copy is removed before re-posting, so exactly one refresh waits 15 s
	 	    // after each successful reply.
	 	    handler.removeCallbacks(metaRunnable);
		    handler.postDelayed(metaRunnable,15000);
		    if (scrollText == null || !scrollText.equals(meta.getMetadata().toString())) 
	 	    {
	 	    	scrollText = meta.getMetadata().toString();
	 	    	
	 	    	// Pad with non-breaking spaces until the text is wider than the screen
	 	    	while(true)
	 	    	{
	 	    		// Each pass measures the text at 18sp; with a 480 px screen, padding continues
	 	    		// until the text measures over 530 px.
	 	    		Paint p;
	 	            p = new Paint();
	 	            p.setTextSize(AppUtils.spToPx(frameActivity, 18F));
	 	            float scrollTextSize = p.measureText(scrollText);
	 	            float screenWidth = ApplicationController.screenWidth + 50F;
	 	            if (scrollTextSize > screenWidth)
	 	               break;
	 	            scrollText = "\240" + scrollText + "\240";
	 	        }
	 	    }
		    if (adapter != null) 
		    {
		  	   adapter.setMetaData(scrollText);
		    }
		}
		if (responseCode != 200)
	    {
	 	    // Any non-200 code hides the metadata view, even when meta is not null.
	 	    findViewById(ViewIds.radioMeta).setVisibility(View.GONE);
	    }
	}


	
	@Override
	protected final void onReady()
	{
		loadRadios();
	}
	
	 
	 
    @Override
    protected void onBackButtonPressed(View nativeView)
    {
    	// Cancels the metadata refresh before handing control to the main screen through
    	// LaunchRedirect.
    	handler.removeCallbacks(metaRunnable);
    	new LaunchRedirect();
    	getApplication();
    	LaunchRedirect.openMain(this, "Radio");
    }

    
    @Override
    protected void onCreate(Bundle icicle)
    {
	   super.onCreate(icicle);
	   // The extras bundle is required; RADIO_URL becomes the station id that is later matched
	   // against the service state and the gallery entries.
	   Bundle videobundle = getIntent().getExtras();
	   currentRadio = new RadioDetails();
	   currentRadio.setName(videobundle.getString("RADIO_TITLE"));
	   currentRadio.setId(videobundle.getString("RADIO_URL"));
	   currentRadio.setGenre(videobundle.getString("RADIO_IMAGE"));
	   inflateContent(LayoutIds.radioMain);
	   setTitleRes(StringIds.radioTitle);
	   moduleId = getIntent().getIntExtra("ModuleID", 21);
	   Intent intent = new Intent(this,PlaybackService.class);
	   serviceConnection = new ServiceConnection() 
	   {
		   @Override
		   public void onServiceConnected(ComponentName name, IBinder service) 
		   {
			   playbackService = ((PlaybackBinder)service).getService();
			   handler.sendEmptyMessage(0);
		   }
		   
		   @Override
		   public void onServiceDisconnected(ComponentName name) 
		   {
			   Log.d("RadioActivity", "Service Disconnected");
		   }
	   };
	   
	   // The service is started as well as bound with flags 0, so binding does not create it and
	   // it keeps running after onDestroy unbinds.
	   getApplicationContext().startService(intent);
	   getApplicationContext().bindService(intent, serviceConnection, 0);
	   
	   registerReceiver(closeReceiver, new IntentFilter("com.straxis.TestRadio.PlaybackService.CLOSE"));
	   registerReceiver(updateReceiver, new IntentFilter("com.straxis.TestRadio.PlaybackService.UPDATE"));
	   registerReceiver(errorReceiver, new IntentFilter("com.straxis.TestRadio.PlaybackService.ERROR"));
	   getBottomBar().getMainButton().setOnClickListener(playClickListener);
	   progressBar.setVisibility(View.INVISIBLE);
	   indicatorLayout = (LinearLayout)findViewById(ViewIds.radioIndicators); 	
	   gallery = (Gallery)findViewById(ViewIds.radioGallery);
	   NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	   notificationManager.cancel(21);
    }

 
    @Override
    protected void onDestroy() 
    {
       super.onDestroy();
       // Stops the ticker and the metadata refresh, then unbinds and unregisters the three
       // receivers from onCreate; the started service is not stopped here.
       stopProgress();
       handler.removeCallbacks(metaRunnable);
       getApplicationContext().unbindService(serviceConnection);
       unregisterReceiver(closeReceiver);
       unregisterReceiver(updateReceiver);
       unregisterReceiver(errorReceiver);
    }
 
    
    @Override
    protected void onPause() 
    {
       super.onPause();
       // The frame is saved and restored because stopProgress resets it to -1; the ticker stops
       // while paused but the current frame is kept.
       int temp = progressFrame;
       stopProgress();
       progressFrame = temp;
    }
   
    
    @Override
    protected void onResume() 
    {
       super.onResume();
       // Reloads the list, or rebuilds the views from the list already held, each time the screen
       // returns.
       loadRadios();
    }

}
