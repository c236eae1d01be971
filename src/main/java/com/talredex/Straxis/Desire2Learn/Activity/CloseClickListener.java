/*
 * Handles the close button of the post details screen. In compose mode it finishes the whole
 * activity; otherwise it only hides the reply panel.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class CloseClickListener
    implements android.view.View.OnClickListener
{
    final D2LPostsDetails details;

    CloseClickListener(D2LPostsDetails d2lpostsdetails)
    {
        details = d2lpostsdetails;
    }

    @Override
    public final void onClick(View view)
    {
        if (details.composing)
        {
            details.finish();
        } else
        {
            details.composeLayout.setVisibility(View.GONE);
        }
    }
}
