package com.talredex.Straxis.Utils;

import android.widget.ImageView;

import java.util.Stack;

/**
 * Buffer for to be loaded and imageview pairs.
 */
final class RequestStack {
	final ImageLoader owner;
	final Stack<ImageRequest> requests;
	
	RequestStack(ImageLoader loader){
		owner = loader;
		requests= new Stack<ImageRequest>();
	}
	/**
	 * 
	 * @param view remove any request for this imageView from the stack
	 */
	public final void removeRequestsFor(ImageView view) {
		int i = 0;
		try {
			// Matches against the view's tag, so requests for the same url from other views are
			// removed too. The top entry is left in place.
			while (i < requests.size() - 1) {
				if (requests.get(i).url.equals(view.getTag()
						.toString())) {
					requests.remove(i);
					continue;
				}
				i++;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// ignored: the stack may shrink while it is scanned
		}
	}
}
