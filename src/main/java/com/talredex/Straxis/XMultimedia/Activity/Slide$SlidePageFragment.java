package com.talredex.Straxis.XMultimedia.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Utils.ZoomableImageView;

/**
 * Shows one image of the slide show
 */
public class Slide$SlidePageFragment extends Fragment {
	/**
	 * One page of the slide show. Its "url" argument identifies the image it displays.
	 */
	ViewGroup rootView;
	private ProgressBar progressBar;
	ZoomableImageView imageView;
	private View.OnTouchListener touchListener;

	/**
	 * Static, so every page uses the layout from the last newInstance call. It is read in
	 * onCreateView.
	 */
	private static int pageLayout;

	public static Slide$SlidePageFragment newInstance(String url, int layoutId) {
		pageLayout = layoutId;
		Slide$SlidePageFragment fragment = new Slide$SlidePageFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	public final ZoomableImageView getImageView() {
		return this.imageView;
	}

	/**
	 * Binds the Bitmap to the UI
	 * 
	 * @param newB
	 */
	public final void showBitmap(Bitmap newB) {
		// imageView is set in onCreateView, so this must run only after the view exists.
		this.imageView.reset();
		this.imageView.setImage(newB);
		this.imageView.setOnStateChangeListener(Slide.navListener);
		// 4 is View.INVISIBLE, so the bar's space stays in the layout.
		this.progressBar.setVisibility(4);
	}

	/**
	 * Assigns a touch listener
	 * 
	 * @param touchListener
	 */
	public final void setTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	/**
	 * Called when the fragment layout is inserted
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the page layout.
		this.rootView = (ViewGroup) inflater.inflate(pageLayout,
				container, false);
		/* Query for the image and progress bar */
		this.imageView = (ZoomableImageView) this.rootView
				.findViewById(R.id.slide_image);

		// The tag holds the url so the view can be matched with its loaded image.
		this.imageView.setTag(this.getArguments().get("url"));

		this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.slide_progress);
		// The listener takes effect only if set before the view is created.
		if (touchListener != null)
			this.rootView.setOnTouchListener(touchListener);
		return rootView;
	}
}
