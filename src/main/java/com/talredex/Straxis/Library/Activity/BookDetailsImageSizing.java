/*
 * Supplies a fixed, unscaled target size for book detail images, computed from a base of 110 by 80
 * multiplied by the application's UI scale.
 */
package com.talredex.Straxis.Library.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class BookDetailsImageSizing implements TargetSize {
    final LibraryBookDetails details;

    BookDetailsImageSizing(LibraryBookDetails bookDetails) {
        this.details = bookDetails;
    }

    @Override
    public final boolean isScaled() {
        return false;
    }

    @Override
    public final int getWidth() {
        // The cast truncates toward zero, so a uiScale of 1.5 gives 165, and 1.33 gives 146.3,
        // which becomes 146.
        return (int) (110 * ApplicationController.uiScale);
    }

    @Override
    public final int getHeight() {
        return (int) (80 * ApplicationController.uiScale);
    }
}
