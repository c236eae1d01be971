// Stand-in for jfeinstein10 SlidingMenu (obfuscated build): a menu view that slides out beside the activity's content.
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
	private h openedListener;
	private j closedListener;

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
	public void d(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	/** Drawable of the shadow drawn at the content's edge. */
	public void c(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes);
		invalidate();
	}

	/** Width of the content that stays on screen while the menu shows, from a dimension resource. */
	public void b(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		LayoutParams params = (LayoutParams) menuFrame.getLayoutParams();
		params.rightMargin = behindOffset;
		menuFrame.setLayoutParams(params);
	}

	/** How far the menu fades while the content covers it. */
	public void a(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Takes the activity's content into this view's content frame and puts this view in its place.
	 */
	public void a(Activity activity) {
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
	public void a(int layoutRes) {
		menuFrame.removeAllViews();
		menuView = LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, false);
		menuFrame.addView(menuView);
	}

	/** The menu view. */
	public View b() {
		return menuView;
	}

	public void a(h listener) {
		openedListener = listener;
	}

	public void a(j listener) {
		closedListener = listener;
	}

	/** Whether the menu shows. */
	public boolean g() {
		return menuShowing;
	}

	/** Closes the menu and shows the whole content. */
	public void e() {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		contentFrame.setTranslationX(0);
		menuFrame.setVisibility(View.INVISIBLE);
		invalidate();
		if (closedListener != null) {
			closedListener.a();
		}
	}

	/** Opens the menu when it is closed, closes it otherwise. */
	public void f() {
		if (menuShowing) {
			e();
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
			openedListener.a();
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
