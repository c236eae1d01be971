/*
 * SAX handler that builds a PhotoStream from XML in which FEED, IMAGE and COMMENT elements become
 * Feed, Image and Comment objects. startElement creates the object and raises a matching flag,
 * characters collects text in a shared buffer, and endElement sends the trimmed text to a setter
 * chosen by the flags. A feed or image joins the PhotoStream only at its closing tag. Each comment
 * is attached to the image being parsed. Exceptions in any callback are logged and swallowed, so
 * parsing continues past a bad element.
 */
package com.talredex.Straxis.XMultimedia.feedparser;

import android.util.Log;

import com.talredex.Straxis.XMultimedia.Model.PhotoStream;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Comment;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Feed;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Image;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class PhotoStreamParser extends DefaultHandler {
    private PhotoStream photoStream = null;

    private Feed currentFeed = null;
    private Image currentImage = null;
    private Comment currentComment = null;

    private StringBuffer textBuffer = new StringBuffer();

    /**
     * endElement tests inFeed first, then an image outside a comment, then a comment. inImage
     * stays true while a comment is open, so after COMMENT closes, later tags go back to the
     * image.
     */
    private boolean inFeed = false, inImage = false, inComment = false;

    /**
     * The PhotoStream exists from construction, so getPhotoStream never returns null. Reusing one
     * parser keeps adding to the same stream.
     */
    public PhotoStreamParser() { super(); photoStream = new PhotoStream(); }

    public final PhotoStream getPhotoStream() { return photoStream; }

    /**
     * SAX may split one text node across several calls, so the pieces are appended rather than
     * assigned.
     */
    @Override public final void characters(final char[] ch, final int start, final int length) {
        try {
            textBuffer.append(ch, start, length);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :raised in characters()..." + e.toString());
        }
    }

    @Override public final void endElement(String uri, String localName, String qName) {
        try {
            // The buffer is cleared at every closing tag, so temp holds only text seen since the
            // previous end tag.
            final String temp = textBuffer.toString().trim();

            if (inFeed) {
                if (localName.equalsIgnoreCase("NAME")) {
                    currentFeed.setName(temp);
                } else if (localName.equalsIgnoreCase("TYPE")) {
                    currentFeed.setType(temp);
                } else if (localName.equalsIgnoreCase("ID")) {
                    currentFeed.setId(temp);
                } else if (localName.equalsIgnoreCase("FEED")) {
                    inFeed = false;
                    photoStream.addFeed(currentFeed);
                }
            } else if (inImage && !inComment) {
                if(localName.equalsIgnoreCase("TITLE")) {
                    currentImage.setTitle(temp);
                } else if(localName.equalsIgnoreCase("ISERVGUID")) {
                    currentImage.setIservGuid(temp);
                } else if(localName.equalsIgnoreCase("CAPTION")) {
                    currentImage.setCaption(temp);
                } else if (localName.equalsIgnoreCase("HIGHRESLINK")) {
                    currentImage.setHighResLink(temp);
                } else if (localName.equalsIgnoreCase("LOWRESLINK")) {
                    currentImage.setLowResLink(temp);
                } else if (localName.equalsIgnoreCase("CREATEDON")) {
                    currentImage.setCreatedOn(temp);
                } else if (localName.equalsIgnoreCase("FEED_ID")) {
                    currentImage.setFeedId(temp);
                } else if (localName.equalsIgnoreCase("LINK")) {
                    currentImage.setLink(temp);
                } else if (localName.equalsIgnoreCase("MEDIA_ID")) {
                    currentImage.setMediaId(temp);
                } else if (localName.equalsIgnoreCase("COMMENT_COUNT")) {
                    // Empty or non-numeric text makes parseInt throw. The catch logs it, leaves
                    // the count unset and skips the buffer reset below.
                    currentImage.setCommentCount(Integer.parseInt(temp));
                } else if (localName.equalsIgnoreCase("LIKE_COUNT")) {
                    currentImage.setLikeCount(Integer.parseInt(temp));
                } else if (localName.equalsIgnoreCase("IMAGE")) {
                    inImage = false;
                    // Images go straight into the PhotoStream, not into currentFeed. Any link to a
                    // feed is only the FEED_ID value stored on the image.
                    photoStream.addImage(currentImage);
                }
            } else if (inComment) {
                if(localName.equalsIgnoreCase("TEXT")) {
                    currentComment.setText(temp);
                } else if(localName.equalsIgnoreCase("CREATEDON")) {
                    currentComment.setCreatedOn(temp);
                } else if(localName.equalsIgnoreCase("USERNAME")) {
                    currentComment.setUsername(temp);
                } else if (localName.equalsIgnoreCase("PROFILE_PICTURE")) {
                    currentComment.setProfilePicture(temp);
                } else if (localName.equalsIgnoreCase("COMMENT")) {
                    inComment = false;
                    // currentImage must already be set by an enclosing IMAGE start tag. Otherwise
                    // this throws, and the catch only logs it.
                    currentImage.addComment(currentComment);
                }
            }
            // Without this reset, a parent's closing tag would read its children's text as well.
            textBuffer.setLength(0);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
    }

    @Override public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        try {
            // A new start tag replaces the current object of that kind, so nesting two FEEDs drops
            // the outer one before it closes.
            if (localName.equalsIgnoreCase("FEED")) {
                currentFeed = new Feed();
                inFeed = true;
            } else if (localName.equalsIgnoreCase("IMAGE")) {
                currentImage = new Image();
                inImage = true;
            } else if(localName.equalsIgnoreCase("COMMENT")) {
                currentComment = new Comment();
                inComment = true;
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), " :rasied in startElement()..." + e.toString());
        }
    }

}
