// Stand-in for android-lib-magick's magick.util.MagickBitmap: returns no bitmap, so the caller falls back.
package magick.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import magick.MagickImage;

/**
 * Converts an ImageMagick image to an Android bitmap. Without the native library there is nothing
 * to convert, so the result is always null.
 */
public class MagickBitmap {
	public static Bitmap ToBitmap(MagickImage image, BitmapFactory.Options options) {
		return null;
	}
}
