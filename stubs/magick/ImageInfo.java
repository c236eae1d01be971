// Stand-in for android-lib-magick's magick.ImageInfo (native ImageMagick binding): holds the file name only.
package magick;

/**
 * Names the image file that a MagickImage reads and writes.
 */
public class ImageInfo {
	private String fileName;

	public ImageInfo(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
