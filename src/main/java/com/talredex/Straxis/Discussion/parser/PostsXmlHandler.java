/*
 * Turns each item element in a SAX stream into a Posts object. characters appends text to a shared
 * buffer, and endElement copies the trimmed text of known child elements into the current post.
 * The post is appended to the list when its item closes, and callers read getPosts after parsing.
 */
package com.talredex.Straxis.Discussion.parser;

import android.util.Log;

import com.talredex.Straxis.Discussion.Model.Posts;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PostsXmlHandler extends DefaultHandler {

  private Posts post;
  private ArrayList<Posts> posts = new ArrayList<>();
  private StringBuffer text;
  /**
   * Gates field assignment, so elements with these names outside an item are ignored.
   */
  private boolean inItem;

  public PostsXmlHandler(){
      this.text = new StringBuffer();
  }

  public final ArrayList<Posts> getPosts() {
    return this.posts;
  }

  @Override
  public final void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2) {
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
      if (this.inItem) {
        String str = this.text.toString().trim();
        // Names match case-insensitively, so pubDate and PUBDATE set the same field, and unknown
        // child names are dropped.
        if (paramString2.equalsIgnoreCase("pubDate"))
          this.post.setPubDate(str);
        else if (paramString2.equalsIgnoreCase("description"))
          this.post.setDescription(str);
        else if (paramString2.equalsIgnoreCase("topic"))
          this.post.setTopic(str);
        else if (paramString2.equalsIgnoreCase("topicid"))
          this.post.setTopicId(str);
        else if (paramString2.equalsIgnoreCase("author"))
          this.post.setAuthor(str);
        else if (paramString2.equalsIgnoreCase("authorimage"))
          this.post.setAuthorImage(str);
        else if (paramString2.equalsIgnoreCase("iservid"))
          this.post.setIservId(str);
      }
      // The item's own end tag also passes through the inItem block above, but no field name
      // matches it, so only the add happens.
      if (paramString2.equalsIgnoreCase("item")) {
        this.inItem = false;
        this.posts.add(this.post);
      }
      // Clearing after every end tag keeps one field's text from leaking into the next.
      this.text.setLength(0);
    } catch (Exception localException) {
      Log.e(getClass().getSimpleName(), " :rasied in endElement():" + localException.toString());
    }
  }

  @Override
  public final void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes) {
    try {
      // Each item starts a fresh Posts, so earlier posts already in the list are not touched.
      if (paramString2.equalsIgnoreCase("item")) {
        this.post = new Posts();
        this.inItem = true;
        return;
      }
    } catch (Exception localException) {
      // Errors are logged and the callback returns, so parsing continues.
      Log.e(getClass().getSimpleName(), " :rasied in startElement():" + localException.toString());
      return;
    }

  }
}
