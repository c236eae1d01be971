/*
 * Builds a SplashList from image-list XML through SAX callbacks. Character data collects in
 * textBuffer, and each endElement trims it, stores it in root or the current image according to
 * the tag name, then clears the buffer. An IMAGE start tag creates a new ImageEntry and adds it to
 * root at once, so later FILENAME and PATH tags fill the latest image. Every callback logs and
 * swallows its exceptions, so parsing goes on after a bad element.
 */
package com.talredex.Straxis.Utils;

import android.util.Log;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class ImageListHandler extends DefaultHandler {

    private StringBuffer textBuffer = new StringBuffer();

    ImageEntry currentImage;
    final SplashScreen parser;
    SplashList root = new SplashList();

    private ImageListHandler(SplashScreen parser) {
        this.parser = parser;
    }

    /**
     * The byte argument is ignored.
     */
    ImageListHandler(SplashScreen parser, byte marker) {
        this(parser);
    }

    public final void characters(char[] ch, int start, int length) {
        try {
            textBuffer.append(ch, start, length);
        } catch (Exception exception) {
            Log.e(this.getClass().getSimpleName(), " :raised in characters()..."
                    + exception.toString());
        }
    }

    public final void endElement(String uri, String localName, String qName) {
        try {

            String text = textBuffer.toString().trim();
            if (localName.equalsIgnoreCase("CURRENTDIR")) {
                root.name=text;
            } else if (localName.equalsIgnoreCase("FILENAME")) {
                currentImage.fileName = text;
            } else if (localName.equalsIgnoreCase("PATH")) {
                    // Drops the first character, so "/img/a.png" becomes "img/a.png"; an empty
                    // PATH throws here, which is logged and skips clearing the buffer.
                    text = text.substring(1);
                    currentImage.path = text;
            }
            textBuffer.setLength(0);
        } catch (Exception exception) {
            Log.e(this.getClass().getSimpleName(), " :rasied in endElement()..."
                    + exception.toString());
        }
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes) {

        try {
            if (localName.equalsIgnoreCase("IMAGE")) {
                currentImage = new ImageEntry(Objects.requireNonNull(root));
                root.addImage(currentImage);
            }
        } catch (Exception exception) {
            Log.e(this.getClass().getSimpleName(), " :rasied in startElement()..."
                    + exception.toString());
        }

    }

}
