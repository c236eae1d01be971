// Stand-in for jfeinstein10 SlidingMenu (h() and d() keep their obfuscated names): a menu view that slides out beside the activity's content.
package com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds two frames: the menu behind and the content above it. Opening the menu moves the content
 * to the right until only the behind offset of it stays on screen, which uncovers the menu at the
 * left; closing moves it back.
 */
public class SlidingMenu extends FrameLayout {
	/** The listener told when the menu has opened. */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** The listener told when the menu has closed. */
	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout menuFrame;
	private final FrameLayout contentFrame;
	private View menuView;
	private boolean menuShowing = false;
	private boolean leftMode = false;
	private boolean fullScreenTouch = false;
	private int shadowWidth = 0;
	private int behindOffset = 0;
	private float fadeDegree = 0f;
	private Drawable shadow;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Activity activity) {
		super(activity);
		menuFrame = new FrameLayout(activity);
		contentFrame = new FrameLayout(activity);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menuFrame.setVisibility(View.INVISIBLE);
		setWillNotDraw(false);
	}

	/** The menu sits at the left of the content. */
	public void h() {
		leftMode = true;
	}

	/** A touch anywhere on the screen may move the content. */
	public void d() {
		fullScreenTouch = true;
	}

	/** Width of the shadow drawn at the content's edge, from a dimension resource. */
	public void setShadowWidthRes(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	/** Drawable of the shadow drawn at the content's edge. */
	public void setShadowDrawable(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes);
		invalidate();
	}

	/** Width of the content that stays on screen while the menu shows, from a dimension resource. */
	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		LayoutParams params = (LayoutParams) menuFrame.getLayoutParams();
		params.rightMargin = behindOffset;
		menuFrame.setLayoutParams(params);
	}

	/** How far the menu fades while the content covers it. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Takes the activity's content into this view's content frame and puts this view in its place.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (contentParent.getChildCount() > 0) {
			View child = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			contentFrame.addView(child);
		}
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu from a layout resource. */
	public void setMenu(int layoutRes) {
		menuFrame.removeAllViews();
		menuView = LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, false);
		menuFrame.addView(menuView);
	}

	/** The menu view. */
	public View getMenu() {
		return menuView;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	/** Whether the menu shows. */
	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** Closes the menu and shows the whole content. */
	public void showContent() {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		contentFrame.setTranslationX(0);
		menuFrame.setVisibility(View.INVISIBLE);
		invalidate();
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	/** Opens the menu when it is closed, closes it otherwise. */
	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void showMenu() {
		menuShowing = true;
		menuFrame.setVisibility(View.VISIBLE);
		menuFrame.setAlpha(1f);
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		contentFrame.setTranslationX(width - behindOffset);
		invalidate();
		if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing) {
			contentFrame.setTranslationX(w - behindOffset);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow lies just left of the content's edge while the menu shows.
		if (menuShowing && shadow != null && shadowWidth > 0) {
			int left = (int) contentFrame.getTranslationX() - shadowWidth;
			shadow.setBounds(left, 0, left + shadowWidth, getHeight());
			shadow.draw(canvas);
		}
	}
}
