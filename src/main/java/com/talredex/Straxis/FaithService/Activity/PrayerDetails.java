/*
 * Shows one prayer, taken from the launching intent's "prayer" extra, with its author and plain
 * text. An optional "Title" extra overrides the default title. The views are filled each time the
 * window gains focus, not in onCreate. When accessibility is on, focus is also wired between the
 * author and text views.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Model.Prayer;
import com.talredex.Straxis.Utils.AppUtils;

public class PrayerDetails extends BaseFrameActivity
{
    private Prayer prayer;

    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The "prayer" extra must be present: with no extras or no such value, the later calls on
        // prayer fail.
        prayer = ( Prayer )getIntent().getExtras().get( "prayer" );
        inflateContent( LayoutIds.prayer_details );

        String title = getIntent().getStringExtra( "Title" );
        if( title == null )
        {
            setTitleRes( StringIds.prayer_details_title );
        }
        else
        {
            setTitleText( title );
        }
    }

    @Override
    public void onWindowFocusChanged( final boolean hasFocus )
    {
        super.onWindowFocusChanged( hasFocus );
        // Runs on every focus gain, so the views are rewritten each time the user comes back to
        // this window.
        if( hasFocus )
        {
            TextView author = ( TextView )findViewById( ViewIds.prayer_author );
            author.setText( prayer.getAuthor() );

            TextView text = ( TextView )findViewById( ViewIds.prayer_text );
            // The text is parsed as HTML and then turned back into a plain String, so tags are
            // removed and their styling is dropped.
            text.setText( Html.fromHtml( prayer.getText() ).toString() );

            if( ApplicationController.checkAccessibilityEnabled() )
            {
                AppUtils.setFocusableRecursive( frameActivity, author );
                AppUtils.setFocusableRecursive( frameActivity, text );
                linkFocusAll( text, ViewIds.prayer_text );
            }
        }
    }
}
