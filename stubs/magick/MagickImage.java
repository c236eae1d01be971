// Stand-in for android-lib-magick's magick.MagickImage (native ImageMagick binding): no native code, so it decodes nothing.
package magick;

/**
 * An image read through ImageMagick. Without the native library nothing is read: the colorspace
 * is unknown (0), no transform succeeds and nothing is written.
 */
public class MagickImage {
	private final ImageInfo info;

	public MagickImage(ImageInfo info) {
		this.info = info;
	}

	public int getColorspace() {
		return 0;
	}

	public boolean transformRgbImage(int colorspace) {
		return false;
	}

	public void setFileName(String fileName) {
	}

	public boolean writeImage(ImageInfo info) {
		return false;
	}

	public void destroyImages() {
	}
}
