/*
 * One parsed image: its file name, path and owning SplashList.
 */
package com.talredex.Straxis.Utils;

final class ImageEntry {
    String fileName;
    final SplashList owner;
    String path;

    ImageEntry(SplashList owner) {
        this.owner = owner;
    }
}
