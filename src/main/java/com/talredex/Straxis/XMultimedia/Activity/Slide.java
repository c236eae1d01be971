package com.talredex.Straxis.XMultimedia.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.Utils.OnStateChangeListener;
import com.talredex.Straxis.Utils.SoftReferenceCache;
import com.talredex.Straxis.Utils.ZoomableImageView;
import com.talredex.Straxis.XMultimedia.ImageViewPager;

import java.io.File;
import java.util.ArrayList;

import magick.ImageInfo;
import magick.MagickImage;
import magick.util.MagickBitmap;

/**
 * Full-screen pager over the "url" list from the intent. It starts at "position" and offers share
 * and wallpaper buttons.
 */
public class Slide extends BaseFrameActivity implements ShareProvider {
	Bitmap currentBitmap;
	GestureDetector gestureDetector;
	File hiresDir;
	private String title;
	ShareManager shareHelper;
	public Context baseContext;
	protected ArrayList<String> urls = new ArrayList();
	int startPosition = 0;
	String[] names = null;
	int loadCount = 0;
	String sourceUrl = "";
	public int position = 0;
	String cachePrefix = "";
	public boolean isEnabled = false;
	Context fallbackContext = null;
	int thumbWidth = 100, thumbHeight = 100;
	/** Loaded bitmaps by url */
	SoftReferenceCache zoomState = new SoftReferenceCache();
	/** Set once the current page shows its bitmap; touches reach the image only then */
	boolean imageLoaded = false;
	/** Toggled by a double tap, which zooms the image in or out */
	protected boolean zoomed = false;

    private String fetchFrom = null;

    private boolean isSharing = false;

    private View.OnTouchListener touchListener;

	public String photoId;

	SlidePagerAdapter pagerAdapter;

	/**
	 * Static and cleared in onDetachedFromWindow. setPageBitmap ignores loads that arrive once it
	 * is null.
	 */
	static ImageViewPager pager;

    private ViewPager.OnPageChangeListener pageChangeListener = new SlidePageChangeListener(this);

    Handler slideHandler = new SlideHandler(this);

    private View.OnClickListener wallpaperClickListener = new WallpaperClickListener(this);

    static OnStateChangeListener navListener = new SlideNavListener();

    /**
	 * Returns a bitmap from the file
	 * 
	 * @param file
	 * @param opt
	 * @return
	 */
	public static Bitmap decodeImage(File file, BitmapFactory.Options opt) {
		// Decodes through ImageMagick. Images in colorspace 12 are transformed before conversion
		// to a Bitmap. Any exception returns null, while a failed conversion is only logged and
		// its result is still returned.
		Bitmap bitmap = null;
		MagickImage localBitmap = null;
		try {

			ImageInfo localFile = new ImageInfo(file.getAbsolutePath());

			localBitmap = new MagickImage(localFile);

			Log.d("SLIDE", "ColorSpace BEFORE => "
					+ localBitmap.getColorspace());

			if (localBitmap.getColorspace() == 12) {
				boolean conversionResult = localBitmap
						.transformRgbImage(12);

				Log.d("SLIDE", "ColorSpace AFTER => "
						+ localBitmap.getColorspace()
						+ ", success = " + conversionResult);
			}

			bitmap = MagickBitmap.ToBitmap(localBitmap, opt);

			if (bitmap == null || bitmap.getHeight() == -1) {
				Log.d("SLIDE", "magick bitmap conversion failed");
			}

			// Writes the processed image back over the source file, so later reads get the
			// transformed version.
			localBitmap.setFileName(file.getAbsolutePath());
			localBitmap.writeImage(localFile);
		} catch (Exception e) {
			bitmap = null;
		} finally {
			if (localBitmap != null) {
				localBitmap.destroyImages();
			}
		}
		return bitmap;
	}

	/**
	 * Checks whether the external storage is mounted
	 */
	static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public void onShareStart() {
	}

	/**
	 * Handles bundle for sharing
	 */
	@Override
	public final ShareData getShareData() {
		ShareData data = new ShareData();
		data.setTitle("I've shared a photo with you from the "
				+ getResources().getString(R.string.organization_name) + " Mobile App");
		data.setDescription("Check out this photo from "
				+ getResources().getString(R.string.organization_name));
		// photoId serves as both the shared link and the image URL.
		data.setLink(this.photoId);
		data.setImageUrl(this.photoId);
		data.setTwitterText("Check out this photo from "
				+ getResources().getString(R.string.organization_name) + " " + this.photoId);
		// Body layout: description, link, a blank line, then the download link.
		data.setEmailBody(data.getDescription() + "\n" + data.getLink() + "\n"
				+ "\n"
				+ "Download the app here:\n"
				+ getResources().getString(R.string.app_download_link));
		data.setEmailSubject(data.getTitle());

		return data;
	}

	protected final SlidePageFragment getCurrentFragment() {
		/*
		 * Uses the saved start position instead of the pager's current item
		 */
		int currentPos = this.startPosition;
		// Null before the adapter exists or after the window detaches.
		if (pagerAdapter != null) {
			return pagerAdapter.getFragment(currentPos);
		}

		return null;
	}

	/**
	 * Called when the image is loaded
	 */
	public void onImageLoaded() {
	}

	/**
	 * Handle rendering to the view
	 * 
	 * @param url
	 * @param bitmap
	 */
	public final synchronized void setPageBitmap(String url, Bitmap bitmap) {
		if (pager == null) {
			return;
		}

		/** Update when and only when the current page equals the url **/
		SlidePageFragment fragment = pagerAdapter
				.getFragment(pager.getCurrentItem());

		// The fragment's "url" argument must be set, as newInstance does.
		if (fragment.getArguments().get("url").equals(url)) {
			fragment.showBitmap(bitmap);
			this.imageLoaded = true;
			this.onImageLoaded();
		}
	}

	/**
	 * Returns whether facebook sharing is enabled
	 */
	@Override
	public final boolean isFacebookEnabled() {
		return this.getResources().getString(R.string.share_facebook_enabled).equals("true");
	}

	/**
	 * Returns whether twitter sharing is enabled
	 */
	@Override
	public final boolean isTwitterEnabled() {
		return this.getResources().getString(R.string.share_twitter_enabled).equals("true");
	}

	/**
	 * Returns whether email sharing is enabled
	 */
	@Override
	public final boolean isEmailEnabled() {
		return this.getResources().getString(R.string.share_email_enabled).equals("true");
	}

	/**
	 * Returns whether sms sharing is enabled
	 */
	@Override
	public final boolean isSmsEnabled() {
		return this.getResources().getString(R.string.share_sms_enabled).equals("true");
	}

	/**
	 * Returns the share title
	 */
	@Override
	public final String getChooserTitle() {
		return "Share this picture";
	}

	protected int getLayoutId() {
		return R.layout.slide_page;
	}

	@Override
	public void onCreate(Bundle savedState) {

		super.onCreate(savedState);

		inflateContent(R.layout.slide);

		pager = (ImageViewPager) this.findViewById(R.id.slide_pager);

		Bundle bundle = getIntent().getExtras();

		// "position" is the starting page. "pos" is a separate extra stored in the public position
		// field.
		this.startPosition = bundle.getInt("position");

		this.urls = bundle.getStringArrayList("url");

		this.title = bundle.getString("Title");

		this.position = bundle.getInt("pos");

		/** From where the image is being opened **/
		if (bundle.containsKey("fetchFrom")) {
			this.fetchFrom = bundle.getString("fetchFrom");
		}

		bundle.getString("callFrom");

		// High-resolution copies go under the app cache and the directory is created if missing.
		this.hiresDir = new File(this.getCacheDir() + "/hires");

		if (!this.hiresDir.exists()) {
			this.hiresDir.mkdirs();
		}

		this.gestureDetector = new GestureDetector(this,
				new SlideGestureListener(this));

		/*
		 * Listens to the touch events
		 */
		touchListener = new SlideTouchListener(this);

		this.baseContext = this.getBaseContext();

		this.shareHelper = new ShareManager(this, this);

		// hideShare hides both the share icon and the wallpaper icon.
		this.secondaryIcon.setVisibility(getIntent().getBooleanExtra(
				"hideShare", false) ? View.GONE : View.VISIBLE);

		this.secondaryIcon.setOnClickListener(new SlideClickListener(this));

		this.rightIcon.setVisibility(!getIntent().getBooleanExtra("hideShare",
				false) ? View.VISIBLE : View.GONE);

		this.rightIcon.setOnClickListener(this.wallpaperClickListener);

		if (this.title != null) {
			this.setTitleText(this.title);
		} else {
			this.setTitleRes(R.string.default_title);
		}

		pagerAdapter = new SlidePagerAdapter(this,/**
													 * context to be used
													 * reference
													 **/
				this.getSupportFragmentManager(),/**
												 * the fragment manager
												 **/
				urls,/**
					 * url array
					 **/
				getLayoutId(),/**
							  * layout for each page
							  **/
				touchListener);/**
								* listens to touch events
								**/
		pager.setAdapter(pagerAdapter);

		/** Attach the change listener to the view pager **/
		pager.setOnPageChangeListener(this.pageChangeListener);

		// ImageLoadTask gets the same startPosition as the pager shows, so the visible page loads
		// first.
		pager.setCurrentItem(this.startPosition);

		ImageLoadTask loanImageTask = new ImageLoadTask(this, this.startPosition);

		/** Begin loading the immediate images **/
		loanImageTask.execute((Void)null);

		if (ApplicationController.checkAccessibilityEnabled() == true) {
			this.findViewById(R.id.header_back_button).setNextFocusDownId(R.id.header_focus_left);
			this.secondaryIcon.setNextFocusDownId(R.id.header_focus_below);
			this.rightIcon.setNextFocusLeftId(R.id.header_focus_left);
			/*
			 * add navigation to other views
			 */
			this.linkFocusAll(this.rightIcon, R.id.header_focus_below);
		}
	}

	/** Set dialogue behaviour */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		// Dialog ids: 10 shows the slide message, 1 confirms a saved photo, and 2 reports a failed
		// save.
		case 10:
			dialog = new AlertDialog.Builder(this)
					.setMessage(
							this.getResources().getString(
									R.string.slide_dialog_message))
					.setPositiveButton("Ok", new SlideDialogClickListener(this))
					.create();
			break;
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setTitle("This photo has been saved in your photo gallery.")
					.setPositiveButton("ok", new SlideDismissClickListener(this))
					.create();
			break;
		case 2:
			dialog = new AlertDialog.Builder(this)
					.setMessage("Sorry, unable to save photo to your SD Card.")
					.setPositiveButton("Ok", new SlideCancelClickListener(this))
					.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.i("zoomActivity", "OnDestroy");

		// Recycles only once, and only if a bitmap was kept.
		if ((this.currentBitmap != null) && (!this.currentBitmap.isRecycled())) {
			this.currentBitmap.recycle();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears the static pager and adapter so they stop holding this activity once the window
		// detaches.
		Slide.this.pagerAdapter = null;
		Slide.pager = null;
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ((this.layoutMode == R.layout.bottombar_frame)
				|| (this.layoutMode == R.layout.bottombar_frame_alt)) {
			this.getBottomBar().findViewById(R.id.bottombar_button).setEnabled(false);
		}

	}

	/**
	 * Shows one image of the slide show
	 */
	public static class SlidePageFragment extends Fragment {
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

		public static SlidePageFragment newInstance(String url, int layoutId) {
			pageLayout = layoutId;
			SlidePageFragment fragment = new SlidePageFragment();
			Bundle args = new Bundle();
			args.putString("url", url);
			fragment.setArguments(args);
			return fragment;
		}

		/**
		 * Lets go of the page's image once the pager drops the page; the bitmap itself is recycled by
		 * the caller.
		 */
		static void releaseResources(SlidePageFragment fragment) {
			if (fragment.imageView != null) {
				fragment.imageView.setImageDrawable(null);
			}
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
			// The bar's space stays in the layout.
			this.progressBar.setVisibility(View.INVISIBLE);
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
}
