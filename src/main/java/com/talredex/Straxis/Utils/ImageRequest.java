package com.talredex.Straxis.Utils;

import android.widget.ImageView;

/**
 * Defines an image loading job
 */
final class ImageRequest {
	/** *
	 * owner of this request
	 */
	final ImageLoader owner;
	/** *
	 * The image url.
	 */
	public String url;
	/** *
	 * The imageview to display the image.
	 */
	public ImageView view;
	/** *
	 * The Size of target.
	 */
	public TargetSize targetSize;
	/** *
	 * Whether the image will be cropped.
	 */
	public boolean animate;
	/** *
	 * The crop level
	 */
	public int animateLevel;
	/** *
	 * Constructor
	 * @param owner
	 * @param url
	 * @param view
	 * @param requestedSize
	 */
	public ImageRequest(final ImageLoader owner,final String url, final ImageView view,
			TargetSize requestedSize) {
		// The view is null for fetch requests. A null target size lets the loader thread take it
		// from the view, or decode at full size.
		this.owner = owner;
		this.animate = false;
		this.animateLevel = 0;
		this.url = url;
		this.view = view;
		this.targetSize = requestedSize;
	}
	
	/**
	 * Constructor
	 * @param owner The requester
	 * @param url The image url
	 * @param view The imageview
	 * @param requestedSize The width/height
	 * @param animate Whether the image will be cropped.
	 * @param animateMagic crop level
	 */
	public ImageRequest(final ImageLoader owner,final String url, final ImageView view,
			TargetSize requestedSize, boolean animate,
			int animateMagic) {
		// animate marks a cropping request. Level -1 crops to a square, while 0 or 100 and above
		// leave the image uncropped.
		this(owner, url, view, requestedSize);
		this.animate = animate;
		this.animateLevel = animateMagic;
	}
}
