/*
 * Checks that the subject and message are filled in, builds the JSON body for a new post or a
 * reply, and builds an authenticated POST URL for the topic's posts. It then passes the URL and
 * body to sendReply.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.d2l.auth.ApiClient;

import org.json.JSONObject;

final class SendPostClickListener
    implements android.view.View.OnClickListener
{
    final D2LPostsDetails details;

    SendPostClickListener(D2LPostsDetails d2lpostsdetails)
    {
        details = d2lpostsdetails;
    }

    @Override
    public final void onClick(View view)
    {
        String subject = details.subjectInput.getText().toString();
        String message = details.messageInput.getText().toString();
        String parentPostId = null;
        // Each empty field shows its own toast, and no request is made unless both fields are
        // non-empty.
        if (subject.length() == 0)
            Toast.makeText(details.frameActivity, "Subject Empty", Toast.LENGTH_SHORT).show();
        if (message.length() == 0)
            Toast.makeText(details.frameActivity, "Message Empty", Toast.LENGTH_SHORT).show();
        if (subject.length() > 0 && message.length() > 0)
        {
            details.progressBar.setVisibility(View.VISIBLE);
            // The message is JSON-quoted and sent as HTML content.
            String s = (new StringBuilder()).append("{ \"Content\": ").append(JSONObject.quote(message)).append(", \"Type\": \"HTML\" }").toString();
            StringBuilder s1;
            if (details.composing)
            {
                // In compose mode parentPostId stays null, which is written into the body as the
                // JSON literal null.
                parentPostId = null;
            } else
            {
                s1 = new StringBuilder();
                int parentid = details.post.getParentPostId();
                int postid = details.post.getPostId();
                // A reply to a top-level post uses that post as its parent
                int postidint;
                // Example: parent id 0 and post id 57 give 57, while parent id 12 gives 12, so a
                // reply always attaches to the top-level post.
                if (parentid == 0)
                    postidint = postid;
                else
                    postidint = parentid;
                parentPostId = s1.append(postidint).toString();
            }
            // Example body: {"ParentPostId": 57,"Subject": "Re: Week 1","Message": { "Content":
            // "Hi", "Type": "HTML" },"IsAnonymous": false}.
            s1 = (new StringBuilder()).append("{\"ParentPostId\": ").append(parentPostId).append(",\"Subject\": ").append(JSONObject.quote(subject)).append(",\"Message\": ").append(s).append(",\"IsAnonymous\": false}");
            String data = s1.toString();
            Log.d("D2LPosts", (new StringBuilder()).append("data is ").append(data).toString());
            ApiClient apiclient = details.session;
            // Example: forum 3 and topic 8 give the buildLePath prefix followed by
            // "discussions/forums/3/topics/8/posts/".
            StringBuilder s2 = (new StringBuilder()).append(D2LPostsDetails.buildLePath("1.2", details.orgId)).append("discussions/forums/").append(details.forumId).append("/topics/").append(details.topicId).append("/posts/");
            String url = apiclient.createAuthenticatedUri(s2.toString(), "POST").toString();
            details.sendReply(url, data);
        }
    }
}
