/*
 * Shows modules as a vertical column of icon-and-label items, with the item at currentIndex
 * centred and the others shrinking step by step above and below it. onMeasure sets centerY and
 * runs layoutItems, and onDraw paints each item where the last layout put it. Scrolls and D-pad
 * keys change scrollOffset, currentIndex and the moving flags, then submit a ScrollAnimator to a
 * single-thread executor that keeps laying out from that thread. Taps are hit-tested against each
 * item's last drawn box and sent to the SelectListener, and flings go to the FlingListener.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VerticalCurveView extends View implements GestureDetector.OnGestureListener {
	private Activity				activity;

	/**
	 * Holds only the modules whose icons loaded, so a list position can differ from the module
	 * index that CurveItem.getIndex returns.
	 */
	ArrayList<CurveItem>			items;

	/**
	 * Can move outside the list range while scrolling or jumping. layoutItems maps it through
	 * wrapIndex before using it.
	 */
	int								currentIndex;
	private int						itemCount;
	private GestureDetector			gestureDetector;
	private ExecutorService			executor;
	private int						viewWidth;
	private int						viewHeight;
	private float					centerScale;
	private float					sideScale;
	private int						centerY;
	/**
	 * leadingMargin and trailingMargin bound currentIndex only when circular is set. For example,
	 * forward movement stops once currentIndex + 1 equals items.size() - trailingMargin.
	 */
	int								leadingMargin;
	private CurveItem				currentItem;

	private int						topEdge;
	int								trailingMargin;
	private int						itemHeight;
	private int						itemSpacing;
	private int						nextTop;
	private float					upperScale;
	private float					lowerScale;
	private int						zeroOffset;
	private float					upperDecay;
	private float					lowerDecay;
	private float					upperFloor;
	private float					lowerFloor;
	private float					largeScale;
	private float					mediumScale;
	private float					itemScale;
	/**
	 * The fields from wrappedIndex to scaleBoxed are working values rewritten on each layoutItems
	 * pass. The exception is centerWidth, which keeps the centre item's width from the last pass
	 * with zero offset.
	 */
	private int						wrappedIndex;
	private int						itemWidth;
	private int						centerIndex;
	private int						centerWidth;
	boolean							circular;
	boolean							settling;
	/**
	 * This is the fraction of an item the column has moved. Each step adds or subtracts scrollStep
	 * (0.02), and a magnitude near 0.1 commits a change of one index and resets it to zero.
	 */
	float							scrollOffset;
	float							scrollStep;
	private float					swipeThreshold;
	/**
	 * A single scroll event with a vertical distance beyond 40 jumps a whole item at once instead
	 * of nudging scrollOffset.
	 */
	private int						jumpThreshold;
	boolean							movingForward;
	boolean							movingBackward;
	private float					absOffset;

	private int						halfWidth;

	private int						halfCenterWidth;

	private float					distance;

	private float					scale;

	private Float					scaleBoxed;

	private int						scaleStep;
	private boolean					tinted;
	private int						textSize;
	/**
	 * Set by onScroll when it jumps an index, and cleared at the start of each onScroll. While it
	 * is set, onFling does not forward to the FlingListener.
	 */
	private boolean					jumpPending;
	private ScrollAnimator			animator;
	private int						baseX;
	private SelectListener			selectListener;
	private FlingListener			flingListener;

	/**
	 * Scales the width difference that sets each side item's horizontal shift. applySizeClass
	 * overwrites it.
	 */
	private float falloff;
	private int centerX;

	/**
	 * Items are built before itemCount is read, so itemCount is the number of icons that loaded.
	 * Every item starts at x 0 and y 0 until layoutItems runs.
	 */
	public VerticalCurveView(Context context, ArrayList<Module> icons, int startIndex) {
		super(context);
		this.itemWidth = 0;
		this.itemHeight = 0;
		this.items = new ArrayList<CurveItem>();
		this.circular = false;

		this.activity = (Activity) context;
		this.currentIndex = startIndex;
		this.centerWidth = 0;
		this.scrollOffset = 0;
		this.scrollStep = 0.02f;
		this.centerScale = 1.0f;
		this.sideScale = 0.7f;
		this.swipeThreshold = 2.0f;
		this.jumpThreshold = 40;
		this.movingBackward = false;
		this.movingForward = false;
		this.tinted = false;
		this.textSize = 20;
		this.itemSpacing = 20;
		this.zeroOffset = 0;
		this.upperDecay = 0.1f;
		this.lowerDecay = 0.1f;
		this.upperFloor = 0.2f;
		this.lowerFloor = 0.2f;
		this.largeScale = 0.6f;
		this.mediumScale = 0.6f;
		this.itemScale = 1.0f;
		this.falloff = 0.6f;
		this.leadingMargin = 0;
		this.trailingMargin = 0;

		this.baseX = 0;
		loadItems(icons);
		this.itemCount = this.items.size();
		this.gestureDetector = new GestureDetector(context, this);
		this.executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Matches the first constructor except that tinted is set before loadItems, so each icon goes
	 * through AppUtils.scaleDrawable.
	 */
	public VerticalCurveView(Context context, ArrayList<Module> icons, int startIndex, boolean tinted) {
		super(context);
		this.itemWidth = 0;
		this.itemHeight = 0;
		this.items = new ArrayList<CurveItem>();

		this.activity = (Activity) context;
		this.currentIndex = startIndex;
		this.tinted = tinted;
		this.centerWidth = 0;
		this.scrollOffset = 0;
		this.scrollStep = 0.02f;
		this.centerScale = 1.0f;
		this.sideScale = 0.7f;
		this.swipeThreshold = 2.0f;
		this.jumpThreshold = 40;
		this.movingBackward = false;
		this.movingForward = false;
		this.textSize = 20;
		this.itemSpacing = 20;
		this.zeroOffset = 0;
		this.upperDecay = 0.1f;
		this.lowerDecay = 0.1f;
		this.upperFloor = 0.2f;
		this.lowerFloor = 0.2f;
		this.largeScale = 0.6f;
		this.mediumScale = 0.6f;
		this.itemScale = 1.0f;
		this.falloff = 0.6f;
		this.leadingMargin = 0;
		this.trailingMargin = 0;

		this.baseX = 0;
		this.loadItems(icons);
		this.itemCount = this.items.size();
		this.gestureDetector = new GestureDetector(context, this);
		this.executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Maps any index into 0..count-1. With count 5: -1 gives 4, -7 gives -2 and then 3, 7 gives 2,
	 * and 5 gives 0. An empty list gives 0.
	 */
	private int wrapIndex(int index) {
		int count = this.items.size();
		int wrappedIndex;
		if (count == 0) {
			wrappedIndex = 0;
		}
		else {
			if (index < 0) {
				wrappedIndex = index % count;
				wrappedIndex = (wrappedIndex < 0) ? (count + wrappedIndex) : wrappedIndex;
			}
			else if ((index > 0) && (index < count)) {
				wrappedIndex = index;
			}
			else {
				wrappedIndex = index % count;
			}
		}
		return wrappedIndex;
	}

	/**
	 * A module whose URL yields no drawable falls back to its type's icon resource. Any exception,
	 * including a drawable that is not a BitmapDrawable, skips that module. Items then holds only
	 * the modules that loaded, each keeping its module position i as index.
	 */
	private void loadItems(ArrayList<Module> modules) {
		int iconsSize = modules.size();

		this.items.clear();

		for (int i = 0; i < iconsSize; i++) {
			try {

				Drawable profileIcon = AppUtils.loadDrawable(this.activity, modules.get(i).getUrl());
				if (profileIcon == null) {

					profileIcon = this.getResources().getDrawable(((UIActivity) this.activity).getIconResource(modules.get(i).getType()));

				}
				// tinted is read only here during construction, so a later setTinted does not
				// change icons that are already loaded; it changes only applySizeClass.
				if (tinted == true) {
					profileIcon = AppUtils.scaleDrawable(activity, profileIcon);
				}

				Bitmap icon = ((BitmapDrawable) profileIcon).getBitmap();

				this.items.add(new CurveItem(this, icon, modules.get(i).getPath(), this.itemWidth, this.itemHeight, i));
			}
			catch (Exception ns) {
				Log.d("VerticalCurve", "Icons is null in Icons Map items will zero lead to exception");

				continue;
			}
		}
	}

	/**
	 * Places the centre item first, then walks downward and then upward from it, shrinking each
	 * step. It returns at once on an empty list, and it runs from both onMeasure and the animator
	 * thread.
	 */
	final void layoutItems(ArrayList<CurveItem> items, int centerIndex) {
		if (items.isEmpty()) {
			return;
		}

		// draw at position x of current
		this.wrappedIndex = this.wrapIndex(centerIndex);
		this.centerIndex = this.wrappedIndex;
		this.absOffset = Math.abs(this.scrollOffset);

		this.currentItem = items.get(this.wrappedIndex);
		// The centre shrinks as it moves: an offset of ±0.04 gives a scale of 0.96.
		this.currentItem.setScaleX(this.centerScale - this.absOffset);
		// The centre width is captured only at rest, so side items are measured against a stable
		// width while scrolling.
		if (Math.abs(this.scrollOffset) == 0.0f) {
			this.centerWidth = this.currentItem.scaledWidth;
		}
		this.currentItem.setScaleY(this.centerScale - this.absOffset);
		this.currentItem.x = this.baseX ;
		// With centerY 400 and scaledHeight 100, offset 0 gives y = 400 - 0 - 50 = 350, which
		// centres the item. Offset 0.05 gives 400 - 50 - 50 = 300.
		this.currentItem.y = this.centerY - (int) (this.currentItem.scaledHeight * (this.scrollOffset * 10.0f)) - (this.currentItem.scaledHeight >> 1);

	/* Set the measured top edge and next top (top of next item) for calculating the positions of the next items.  */
		this.topEdge = this.currentItem.y - this.itemSpacing;
		this.nextTop = this.currentItem.y + this.currentItem.scaledHeight + this.itemSpacing;

		/* items after the centre, stacked downwards */
		int rightmost = (this.circular) ? this.itemCount : this.centerIndex + this.itemCount - (this.itemCount >> 1);
		// Items below start larger when the offset is positive. For example, offset 0.04 starts
		// them at 0.74, while the items above start at 0.66.
		this.lowerScale = (this.absOffset >= this.scrollStep) ? this.sideScale + this.scrollOffset
				: this.sideScale;
		this.upperScale = (this.absOffset >= this.scrollStep) ? this.sideScale + this.scrollOffset
				: this.sideScale;
		for (int i = (this.centerIndex + 1); i < rightmost; i++) {
			this.wrappedIndex = wrapIndex(i);
			this.currentItem = items.get(this.wrappedIndex);
			this.currentItem.setScaleX(this.lowerScale);
			this.currentItem.setScaleY(this.upperScale);
			this.halfWidth = (items.get(this.wrappedIndex).scaledWidth >> 1);
			this.halfCenterWidth = (this.centerWidth >> 1);
			// Example: centerWidth 100, item width 70 and falloff 0.6 give distance 15 × 0.6 = 9.
			// Then scale = 2 - 81 / 0.7 / 1.0 ≈ -113.7, which truncates to -113, so x = baseX +
			// 113. Items whose width matches the centre shift by only about 2.
			this.distance = Math.abs(this.halfCenterWidth - this.halfWidth) * this.falloff;

			this.scale = 2 - ((this.distance * this.distance) / this.lowerScale) / this.itemScale;
			this.scaleBoxed = new Float(scale);

			this.scaleStep = this.scaleBoxed.intValue();
			this.currentItem.x = this.baseX  + Math.abs(this.scaleStep);

			this.currentItem.y = (this.absOffset >= this.scrollStep) ? (this.nextTop) : this.nextTop;
			// Each step away from the centre loses 0.1 of scale, down to 0.2. For example: 0.7,
			// 0.6, 0.5, 0.4, 0.3, 0.2, 0.2.
			this.decayScales();

			this.nextTop += this.currentItem.scaledHeight + this.itemSpacing;
		}

		/* items before the centre, stacked upwards */

		int leftmost = (this.circular) ? 0 : this.centerIndex - (this.itemCount >> 1);

		this.lowerScale = (this.absOffset >= this.scrollStep) ? this.sideScale - this.scrollOffset
				: this.sideScale;
		this.upperScale = (this.absOffset >= this.scrollStep) ? this.sideScale - this.scrollOffset
				: this.sideScale;
		for (int i = (this.centerIndex - 1); i >= leftmost; i--) {
			this.wrappedIndex = wrapIndex(i);
			this.currentItem = items.get(this.wrappedIndex);
			this.currentItem.setScaleX(this.lowerScale);
			this.currentItem.setScaleY(this.upperScale);
			this.halfWidth = (items.get(this.wrappedIndex).scaledWidth >> 1);
			this.halfCenterWidth = (this.centerWidth >> 1);
			this.distance = Math.abs(this.halfCenterWidth - this.halfWidth) * this.falloff;

			this.scale = 2 - ((this.distance * this.distance) / this.lowerScale) / this.itemScale;
			this.scaleBoxed = new Float(this.scale);
			this.scaleStep = this.scaleBoxed.intValue();
			this.currentItem.x = this.baseX  + Math.abs(this.scaleStep);

			// Stacks each upper item so that its bottom sits itemSpacing above the previous top
			// edge.
			this.currentItem.y = (this.absOffset >= this.scrollStep) ? this.topEdge - this.currentItem.scaledHeight
					: this.topEdge - this.currentItem.scaledHeight;
			this.decayScales();

			this.topEdge = this.currentItem.y - this.itemSpacing;
		}
	}

	/**
	 * Applies the per-step shrink after each side item is placed. The floors stop items far from
	 * the centre from scaling below 0.2.
	 */
	private void decayScales() {
		this.upperScale -= this.upperDecay;
		this.lowerScale -= this.lowerDecay;

		if (this.upperScale <= this.upperFloor) {
			this.upperScale = this.upperFloor;
		}

		if (this.lowerScale <= this.lowerFloor) {
			this.lowerScale = this.lowerFloor;
		}
	}

	public final void enableCircular() {
		this.circular = true;
	}


	public final void setItemScale(float itemScale) {
		this.itemScale = itemScale;
	}

	public final void setFlingListener(FlingListener flingListener) {
		this.flingListener = flingListener;
	}

	public final void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public final void setTinted(boolean tinted) {
		this.tinted = tinted;
	}

	/**
	 * tinted takes priority over the size flags, and then the first true flag wins. Only the
	 * fallback branch changes itemScale, to 0.5. Every branch resets both margins to zero.
	 */
	public final void applySizeClass(boolean largeTablet, boolean mediumTablet, boolean phone) {

		if (this.tinted) {
			this.textSize = 70;
			this.itemSpacing = 50;
			this.falloff = .4f;
			this.leadingMargin = 0;
			this.trailingMargin = 0;
		}
		else if (largeTablet) {
			this.textSize = 50;
			this.itemSpacing = 40;
			this.falloff = 0.4f;
			this.leadingMargin = 0;
			this.trailingMargin = 0;
		}
		else if (mediumTablet) {
			this.textSize = 30;
			this.itemSpacing = 30;
			this.falloff = 0.4f;
			this.leadingMargin = 0;
			this.trailingMargin = 0;
		}
		else if (phone) {
			this.textSize = 18;
			this.itemSpacing = 20;
			this.falloff = 0.2f;
			this.leadingMargin = 0;
			this.trailingMargin = 0;
		}
		else {
			this.textSize = 20;
			this.itemSpacing = 20;
			this.falloff = 0.3f;
			this.itemScale = 0.5f;
			this.leadingMargin = 0;
			this.trailingMargin = 0;
		}
	}

	@Override
	protected final void onAttachedToWindow() {
		// Reattaching after onDetachedFromWindow needs a fresh executor, because a shut-down one
		// rejects new tasks. The first run lays out once unless a flag is already set.
		if (this.executor.isShutdown()) {
			this.executor = Executors.newFixedThreadPool(1);
		}
		this.animator = new ScrollAnimator(this);
		this.executor.submit(this.animator);
	}

	@Override
	protected final void onDetachedFromWindow() {
		// Stops the running animator thread. onAttachedToWindow creates a replacement on the next
		// attach.
		this.executor.shutdownNow();
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		// Returning true lets the detector go on to deliver scroll, fling and tap callbacks for
		// this gesture.
		return true;
	}

	@Override
	public final void onDraw(Canvas canvas) {

		for (int i = 0; i < this.items.size(); i++) {
			this.items.get(i).draw(canvas,this.textSize);
		}
	}


	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
			float velocityY) {

		// A scroll that already jumped an index suppresses the fling, so the same gesture does not
		// move twice.
		if ((this.flingListener != null) && (!this.jumpPending)) {

			this.flingListener.onFling(event1, event2, velocityX);
		}
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down moves forward and up moves backward, each unless circular mode is at its
				// bound. Both D-pad keys return true even when the bound blocks the move.
				if ((!this.circular) || ((this.currentIndex + 1) != (this.items.size() -
						this.trailingMargin))) {
					this.movingBackward = false;
					this.movingForward = true;
					this.animator = new ScrollAnimator(this);
					this.executor.submit(this.animator);
				}
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				if ((!this.circular) || (this.currentIndex != this.leadingMargin)) {
					this.movingForward = false;
					this.movingBackward = true;
					this.animator = new ScrollAnimator(this);
					this.executor.submit(this.animator);
				}
				break;

			default:
				// Other keys are reported as unhandled, and super.onKeyDown is not called.
				handled = false;
		}
		return handled;
	}

	@Override
	public final void onLongPress(MotionEvent event) {

	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		/* Measure Width */
		int width;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			/* Must be this size. */
			width = widthSize;
		}
		else {
			/* Otherwise just the padding */
			width = getPaddingLeft() + getPaddingRight();

			if (widthMode == MeasureSpec.AT_MOST) {
				/* Choose the smaller */
				width = (width < widthSize) ? width : widthSize;
			}
		}

		/* Measure Height */
		int height;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (heightMode == MeasureSpec.EXACTLY) {
			/* Must be this size */
			height = heightSize;
		}
		else {
			/* Otherwise just the padding */
			height = getPaddingTop() + getPaddingBottom();

			if (heightMode == MeasureSpec.AT_MOST) {
				/* Choose the smaller */
				height = (height < heightSize) ? height : heightSize;
			}
		}

		this.viewWidth = width;
		this.viewHeight = height;
		// layoutItems centres the column's middle item on centerY, so layout can only place items
		// once a measure has run.
		this.centerY = this.viewHeight / 2;
		this.centerX = this.viewWidth / 2;



		this.setMeasuredDimension(this.viewWidth, this.viewHeight);
		this.layoutItems(this.items, this.currentIndex);
	}

	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
			float distanceY) {
		this.jumpPending = false;

		// GestureDetector reports distance as the last position minus the current one, so positive
		// distanceY means the finger moved up. That moves the column forward.
		if (distanceX > 5.0f) {
			// horizontal scrolls are ignored
		}
		else if (distanceY > this.swipeThreshold) {
			if ((!this.circular) || ((this.currentIndex + 1) != (this.items.size() - this.trailingMargin))) {
				// Example: distanceY 50 exceeds 40, so currentIndex changes by one at once and
				// jumpPending is set. distanceY 10 only adds 0.02 to scrollOffset, and the index
				// changes once the offset passes 0.1.
				if (distanceY > this.jumpThreshold) {
					this.jumpPending = true;
					this.currentIndex++;
				}
				else {
					this.scrollOffset = this.scrollOffset + this.scrollStep;
					if (Math.abs(this.scrollOffset) > 0.1f) {
						this.scrollOffset = 0.0f;
						this.currentIndex++;
					}


				}
				this.animator = new ScrollAnimator(this);
				this.executor.submit(this.animator);
			}
		}
		else if (distanceY < -this.swipeThreshold) {
			if ((!this.circular) || (this.currentIndex != this.leadingMargin)) {
				if (distanceY < -this.jumpThreshold) {
					this.jumpPending = true;
					this.currentIndex--;
				}
				else {
					this.scrollOffset = this.scrollOffset - this.scrollStep;
					if (Math.abs(this.scrollOffset) > 0.1f) {
						this.scrollOffset = 0.0f;
						this.currentIndex--;
					}

				}
				this.animator = new ScrollAnimator(this);
				this.executor.submit(this.animator);
			}
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent event) {

	}





	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		// Items are tested in list order and the first box that contains the tap wins. The
		// listener gets that item's module index, not its list position.
		boolean handled = false;
		for (CurveItem item : this.items) {
			if ((event.getX() >= item.x) && (event.getY() >= item.y) && (event.getX() <= item.right) && (event.getY() <= item.bottom)) {
				if (this.selectListener != null) {
					this.selectListener.onSelect(item.getIndex());
				}
				handled = true;
				break;
			}
		}

		if (!handled) {
			if (this.selectListener != null) {
				this.selectListener.onClear();
			}
		}
		return handled;
	}


	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled;
		// Lifting the finger cancels any forward or backward move. A leftover offset starts a
		// settling run that either eases back to zero or finishes the step. In both cases the
		// event still goes to the detector so taps and flings are recognised.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.movingBackward = false;
			this.movingForward = false;

			if (Math.abs(this.scrollOffset) != 0.0f) {
				this.settling = true;
				this.animator = new ScrollAnimator(this);
				this.executor.submit(this.animator);
			}

			handled = this.gestureDetector.onTouchEvent(event);
		}
		else {
			handled = this.gestureDetector.onTouchEvent(event);
		}

		return handled;
	}
}
