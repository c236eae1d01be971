/*
 * Copies the editor text into reply.replyText and calls DiscussionReply.submitReply only when it
 * is longer than 3 characters; otherwise it shows a short toast.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.view.View;
import android.widget.Toast;

final class ReplySubmitClickListener implements View.OnClickListener {
  final DiscussionReply reply;

  ReplySubmitClickListener(DiscussionReply param) {
    reply = param;
  }

  @Override
  public final void onClick(View paramView) {
    reply.replyText = reply.replyEditor.getText().toString();
    // Length counts every character, including spaces: "abc" is rejected, while "abcd" or four
    // spaces pass.
    if (reply.replyText.length() > 3) {
      DiscussionReply.submitReply(reply);
    } else {
      Toast.makeText(reply, "Please enter more than 3 characters", Toast.LENGTH_SHORT).show();
    }
  }
}
