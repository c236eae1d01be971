package com.talredex.Straxis.Utils;

/** 
 *  Target size taken from the current size of the request's view
 *
 */
final class ViewTargetSize implements TargetSize {
	final LoaderThread thread;
	final ImageRequest request;
	ViewTargetSize(LoaderThread thread,ImageRequest request){
		this.thread=thread;
		this.request=request;
		
	}
	public final boolean isScaled() {
		return true;
	}

	/**
	 * The view's current size is read on every call, so values follow later layout changes.
	 */
	public final int getHeight() {
		return request.view.getHeight();
	}

	public final int getWidth() {
		return request.view.getWidth();
	}
}
