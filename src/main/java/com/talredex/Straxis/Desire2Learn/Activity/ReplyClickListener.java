/*
 * Opens the reply panel with the subject prefilled and moves focus to the message field. Example:
 * "Week 1" becomes "Re: Week 1", and replying to "Re: Week 1" gives "Re: Re: Week 1".
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener
{
    final D2LPostsDetails details;

    ReplyClickListener(D2LPostsDetails instance)
    {
        details = instance;
    }

    @Override
    public final void onClick(View view)
    {
        details.composeLayout.setVisibility(View.VISIBLE);
        StringBuilder s = (new StringBuilder()).append("Re: ");
        String subject = details.post.getSubject();
        String replySubject = s.append(subject).toString();
        details.subjectInput.setText(replySubject);
        details.messageInput.requestFocus();
    }
}
