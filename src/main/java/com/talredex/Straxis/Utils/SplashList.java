/*
 * Holds a named, ordered list of image entries; addImage appends to the end.
 */
package com.talredex.Straxis.Utils;

import java.util.ArrayList;

public final class SplashList
{
    String name;
    ArrayList<ImageEntry> items = new ArrayList();

    void addImage(ImageEntry image)
    {
        items.add(image);
    }
}
