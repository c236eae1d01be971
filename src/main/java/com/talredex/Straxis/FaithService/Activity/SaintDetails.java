package com.talredex.Straxis.FaithService.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Model.Saint;
import com.talredex.Straxis.FaithService.Model.Saints;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.AudioPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saint detail screen that shows a saint's name, formatted date and HTML description, plus an
 * optional audio player. Player state is shared with three helpers. The play click listener
 * starts, pauses or resumes playback. The playback callback handles the AudioPlayer's numbered
 * messages, 0 for started, 1 for finished, 2 for reset and 3 for paused. The progress handler
 * ticks elapsed time once a second. When opened from the MRU list, the first saint of the passed
 * list is shown and a "More" header field is offered. onSetupView then opens the full saint list.
 */
public class SaintDetails extends BaseFrameActivity
{
    Saint saint;
    /**
     * Value sent to progressHandler when playback starts. That handler ignores the message
     * content.
     */
    protected int messageCode = 0;
    /**
     * Elapsed playback in whole seconds. -1 means no tick has happened yet, so the first tick sets
     * it to 0.
     */
    int elapsedSeconds = -1;
    TextView elapsedView;
    TextView durationView;
    ProgressBar audioProgressBar;
    ProgressBar loadingBar;
    ImageView playButton;
    AudioPlayer player;
    /**
     * Set when playback reports completion (message 1). The next play click then prepares the
     * track again instead of resuming it.
     */
    boolean finished;
    private RelativeLayout playerLayout;
    Context context;
    private Saints saintList;
    private boolean fromMru;

    /**
     * Each helper is built with this screen so it can change these same fields. The AudioPlayer
     * posts its state messages through playbackHandler.
     */
    Handler playbackHandler = new Handler( new SaintDetailsPlaybackCallback( this ) );
    View.OnClickListener playClickListener = new SaintDetailsPlayClickListener( this );
    Handler progressHandler = new SaintDetailsProgressHandler( this );

    @Override
    protected final void onSetupView( final View view )
    {
        // Opens the FaithSaint screen with the same saint list and MRU flag, then closes this one
        // so the two don't stack.
        Intent intent = new Intent( this, FaithSaint.class );
        intent.putExtra( "saints", saintList );
        intent.putExtra( "isMRU", fromMru );
        startActivity( intent );
        finish();

    }

    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        context = this;

        // The "saint" extra must be present: a launch with no extras fails here.
        saint = ( Saint )getIntent().getExtras().get( "saint" );
        fromMru = getIntent().getBooleanExtra( "isMRU", false );

        inflateContent( LayoutIds.saint_details );

        this.setTitleRes( StringIds.saint_details_title );

        if( fromMru )
        {
            saintList = getIntent().getParcelableExtra( "saints" );

            // The MRU path replaces the single saint with the list's first entry. A null or empty
            // list keeps the "saint" extra.
            if( saintList != null && saintList.getSaints().size() > 0 )
            {
                saint = saintList.getSaints().get( 0 );
            }

            this.backButton.setVisibility( View.VISIBLE );
            this.searchField.setText( "More" );
            this.searchField.setVisibility( View.VISIBLE );
        }

        // Created before the views are looked up, and handed the playback handler that updates
        // those views.
        player = new AudioPlayer( context, playbackHandler );

        audioProgressBar = ( ProgressBar )findViewById( ViewIds.saint_audio_progress );
        loadingBar = ( ProgressBar )findViewById( ViewIds.saint_audio_loading );
        elapsedView = ( TextView )findViewById( ViewIds.saint_audio_elapsed );
        durationView = ( TextView )findViewById( ViewIds.saint_audio_duration );
        playButton = ( ImageView )findViewById( ViewIds.saint_audio_play );
        playerLayout = ( RelativeLayout )findViewById( ViewIds.saint_audio_layout );
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if( player == null )
        {
            return;
        }

        // A playing track is only paused, so returning can resume it. An idle player is released.
        if( player.isPlaying() )
        {
            player.pause();
        }
        else
        {
            player.release();
        }
    }

    @Override
    protected void onDestroy()
    {
        if( player != null )
        {
            player.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as full month name, day and year.
        SimpleDateFormat format = new SimpleDateFormat( "MMMM d, yyyy" );
        SimpleDateFormat inputFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

        TextView title = ( TextView )findViewById( ViewIds.saint_name );
        title.setText( saint.getName() );

        TextView subTitle = ( TextView )findViewById( ViewIds.saint_date );

        try
        {
            Date date = inputFormat.parse( saint.getDate() );
            subTitle.setText( format.format( date ) );
        }
        catch( ParseException e )
        {
            // On a parse failure the date line keeps its layout text.
            e.printStackTrace();
        }

        WebView webView = ( WebView )findViewById( ViewIds.saint_web_view );
        String html = saint.getDescription();
        // A null base URL means relative links in the description have no base to resolve against.
        webView.loadDataWithBaseURL( null, html, "text/html", "utf-8", null );
        webView.getSettings().setJavaScriptEnabled( true );
        webView.setWebViewClient( new SaintWebViewClient( this ) );

        ImageView player = ( ImageView )findViewById( ViewIds.saint_audio_play );
        // The player row shows only when the saint has a media URL, so the play listener is
        // attached only then.
        if( saint.getMediaUrl() != null )
        {
            playerLayout.setVisibility( View.VISIBLE );
            player.setOnClickListener( playClickListener );
        }
        else
        {
            playerLayout.setVisibility( View.GONE );
        }

        AppUtils.setFocusableRecursive( context, title );
        AppUtils.setFocusableRecursive( context, subTitle );
        AppUtils.setFocusableRecursive( context, player );

        // The search field is visible only on the MRU path, and then the title's up and left focus
        // go to the header's right button.
        if( this.searchField.getVisibility() == View.VISIBLE )
        {
            title.setNextFocusUpId( ViewIds.header_right_button );
            title.setNextFocusLeftId( ViewIds.header_right_button );
        }

        player.setNextFocusRightId( ViewIds.saint_web_view );
        player.setNextFocusLeftId( ViewIds.saint_date );
        linkFocusAll( webView, ViewIds.saint_web_view );
    }
}
