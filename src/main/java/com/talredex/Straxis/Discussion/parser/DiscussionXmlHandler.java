/*
 * Builds a list of Discussion objects from SAX events. startElement opens a Discussion on
 * DISCUSSION, attaches a fresh topic list on TOPICS and adds a new Topic with its id attribute on
 * TOPIC. characters collects text into one shared buffer, and endElement assigns the trimmed text
 * by local name to the current topic or discussion, then closes scopes. Callers read
 * getDiscussions once parsing ends; each callback logs and swallows its own exceptions.
 */
package com.talredex.Straxis.Discussion.parser;

import android.util.Log;

import com.talredex.Straxis.Discussion.Model.Discussion;
import com.talredex.Straxis.Discussion.Model.Topic;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class DiscussionXmlHandler extends DefaultHandler {

  private Discussion discussion;
  private ArrayList<Discussion> discussions = new ArrayList<Discussion>();
  private boolean inDiscussion;
  private boolean inTopic;
  /**
   * The buffer is cleared only at end tags, so text between a start tag and a child's start tag is
   * prefixed to that child's text before trimming.
   */
  private StringBuffer text;
  private Topic topic;
  private ArrayList<Topic> topics;

  public DiscussionXmlHandler() {
    this.text = new StringBuffer();
    this.inDiscussion = false;
  }

  public final ArrayList<Discussion> getDiscussions() {
    return this.discussions;
  }

  @Override
  public final void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2) {
    // A failure here is logged and the parse goes on with the remaining events.
    try {
      this.text.append(paramArrayOfChar, paramInt1, paramInt2);
      return;
    } catch (Exception localException) {
      Log.e(getClass().getSimpleName(), " :raised in characters()..." + localException.toString());
    }
  }

  @Override
  public final void endElement(String paramString1, String paramString2, String paramString3) {
    try {
      // Outside a DISCUSSION element no text is assigned, whatever the tag name.
      if (this.inDiscussion) {
        String str = this.text.toString().trim();
        // Inside a TOPIC only NAME and CREATEDON are used; IMAGE or ID there is ignored.
        if (this.inTopic) {
          // Field tags match case-insensitively, so "name" works, but DISCUSSION, TOPICS and TOPIC
          // below must be exact uppercase.
          if (paramString2.equalsIgnoreCase("NAME"))
            topic.setName(str);
          else if (paramString2.equalsIgnoreCase("CREATEDON"))
            topic.setCreatedOn(str);
        } else {
          if (paramString2.equalsIgnoreCase("NAME"))
            discussion.setName(str);
          else if (paramString2.equalsIgnoreCase("IMAGE"))
            discussion.setImage(str);
          else if (paramString2.equalsIgnoreCase("ID"))
            discussion.setId(str);
          else if (paramString2.equalsIgnoreCase("CREATEDON"))
            discussion.setCreatedOn(str);
        }
      }

      // The discussion is added only when it closes, and tags after it are ignored until the next
      // DISCUSSION opens.
      if (paramString2.equals("DISCUSSION")) {
        this.inDiscussion = false;
        this.discussions.add(discussion);
      }
      if (paramString2.equals("TOPIC")) {
        this.inTopic = false;
      }
      // Cleared after every end tag so the next element starts with an empty buffer.
      this.text.setLength(0);
    } catch (Exception localException) {
      Log.e(getClass().getSimpleName(), " :rasied in endElement():" + localException.toString());
    }
  }

  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes) {
    try {
      if (paramString2.equals("DISCUSSION")) {
        this.discussion = new Discussion();
        this.inDiscussion = true;
      } else if (paramString2.equals("TOPICS")) {
        this.topics = new ArrayList<Topic>();
        // The list is attached before any topics are added, so each later add shows up in the
        // discussion.
        this.discussion.setTopics(this.topics);
      } else if (paramString2.equals("TOPIC")) {
        this.inTopic = true;
        this.topic = new Topic();
        // SAX's Attributes.getValue returns null when the attribute is absent, so such a topic
        // keeps a null id.
        this.topic.setId(paramAttributes.getValue("id"));
        // A TOPIC needs an earlier TOPICS in the same discussion, because topics is null until
        // then.
        this.topics.add(this.topic);
      }
    } catch (Exception localException) {
      Log.e(getClass().getSimpleName(), " :rasied in startElement():" + localException.toString());
    }
  }
}
