/*
 * Builds a popup of item rows and section headers next to an anchor view and places it on screen.
 * Callers queue PopupItem entries with addItem and then call show. show sets up the window,
 * rebuilds the row views through populateItems and measures the content. It then picks an x that
 * keeps the popup on screen and a y above or below the anchor, on whichever side has more room.
 * The arrow on the side facing the anchor is shown and shifted to point at the anchor's centre,
 * and touches outside the window go to DismissTouchListener, which closes it.
 */
package com.talredex.Straxis.UI.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;

import java.util.ArrayList;

public final class ActionPopup extends PopupWindow {

	
	/**
	 * Rows are built from these in insertion order, and each call to show builds them again.
	 */
	private ArrayList<PopupItem> items;

	
	private LayoutInflater inflater;

	
	private Context context;

	
	private View anchor;

	
	private ViewGroup contentView;

	
	private ViewGroup itemContainer;

	
	private ScrollView scrollView;
	
	
	private ImageView topArrow, bottomArrow;

	
	/**
	 * Display size is read once at construction and used by every later placement in show.
	 */
	private int screenWidth, screenHeight;

	
	public ActionPopup(View anchor){

		super(anchor.getContext());

		items = new ArrayList<PopupItem>();

		this.anchor = anchor;

		context = anchor.getContext();

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = (ViewGroup) inflater.inflate(LayoutIds.actionPopup, null);

		topArrow = (ImageView) contentView.findViewById(ViewIds.popupArrowUp);
		bottomArrow = (ImageView) contentView.findViewById(ViewIds.popupArrowDown);
		itemContainer = (ViewGroup) contentView.findViewById(ViewIds.popupItems);
		scrollView = (ScrollView) contentView.findViewById(ViewIds.popupScroll);
		
		// Outside touches only arrive as ACTION_OUTSIDE because show turns on outside-touchable.
		setTouchInterceptor(new DismissTouchListener(this));

	}

	
	/**
	 * Inflates one view per item into itemContainer. Headers get the header layout with text only.
	 * Other items get an icon, text and click listener, and are made focusable and clickable. A
	 * null icon, text or listener leaves the inflated layout's default in place.
	 */
	private void populateItems(){
		for (PopupItem item : items) {
			LinearLayout ctr = null;
			String text = item.getText();
			Drawable icon = item.getIcon();
			View.OnClickListener listener = item.getListener();
			if (!item.isHeader()) {
				ctr = (LinearLayout) inflater.inflate(LayoutIds.actionPopupItem, null);
				ImageView thumb = (ImageView) ctr.findViewById(ViewIds.popupItemIcon);
				TextView title = (TextView) ctr.findViewById(ViewIds.popupItemText);
				if (icon != null)
					thumb.setImageDrawable(icon);
				if (text != null)
					title.setText(text);
				if (listener != null)
					ctr.setOnClickListener(listener);
				ctr.setFocusable(true);
				ctr.setClickable(true);
			} else {
				ctr = (LinearLayout) inflater.inflate(LayoutIds.actionPopupHeader, null);
				TextView title = (TextView) ctr.findViewById(ViewIds.popupHeaderText);
				if (text != null)
					title.setText(text);
			}
			itemContainer.addView(ctr);
		}
	}

	
	public final void show(){
		// PopupWindow needs a background drawable set for outside-touch and back-key dismissal to
		// take effect.
		setBackgroundDrawable(new BitmapDrawable());
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setTouchable(true);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		
		int mDistanceFromAnchor = 0, mDistanceFromEdge = 15;

		int[] key = new int[2];
		anchor.getLocationOnScreen(key);
		Rect anchorRect = new Rect(key[0], key[1], key[0] + anchor.getWidth(), key[1] + anchor.getHeight());

		
		// Clearing first keeps a repeated show from adding the rows twice.
		itemContainer.removeAllViews();
		populateItems();
		
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		
		
		// UNSPECIFIED specs give the content's natural size, which drives all placement below.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int rootHeight = contentView.getMeasuredHeight();
		int rootWidth = contentView.getMeasuredWidth();

		

		int xpos = 0;
		
		// Example: screen 480, anchor left 400 and width 60, popup 200 wide overflows, so xpos =
		// 400 - (200 - 60) = 260 and the popup's right edge lines up with the anchor's at 460.
		if (anchorRect.left + rootWidth > screenWidth) {
			xpos = anchorRect.left - (rootWidth - anchor.getWidth());
		} else {
			if (anchor.getWidth() > rootWidth) {
				xpos = anchorRect.centerX() - (rootWidth / 2);
			} else {
				xpos = anchorRect.left;
			}
		}

		
		

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// A tie, where the space above equals the space below, places the popup below.
		boolean onTop = (dyTop > dyBottom) ? true : false;
		
		
		

		int ypos = 0;

		
		if (onTop) {
			// Example: anchor top 600, height 50, popup 700 tall: it sits 15 px from the screen
			// top and the scroll area is capped at 600 - 50 = 550.
			if (rootHeight > dyTop) {
				ypos = mDistanceFromEdge;
				ViewGroup.LayoutParams param = scrollView.getLayoutParams();
				param.height = dyTop - anchor.getHeight();
			} else {
				ypos = anchorRect.top - rootHeight;
			}
		} else {
			// With mDistanceFromAnchor at 0 the popup starts right at the anchor's bottom edge,
			// and the scroll area is capped at the space left below.
			ypos = anchorRect.bottom + mDistanceFromAnchor;
			if (rootHeight > dyBottom) {
				ViewGroup.LayoutParams param = scrollView.getLayoutParams();
				param.height = dyBottom;
			}
		}

		int imageId = (onTop) ? ViewIds.popupArrowDown : ViewIds.popupArrowUp;

		// Arrow offset within the popup, e.g. anchor centre 430 minus xpos 260 = 170; with a 20 px
		// arrow its left margin becomes 160.
		int midInt = anchorRect.centerX() - xpos;

		ImageView imgSrc = null, imgDest = null;
		if (imageId == ViewIds.popupArrowUp) {
			imgSrc = topArrow;
			imgDest = bottomArrow;
		} else {
			imgDest = topArrow;
			imgSrc = bottomArrow;
		}

		int arrowWidth = topArrow.getMeasuredWidth();

		imgSrc.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) imgSrc.getLayoutParams();
		param.leftMargin = midInt - arrowWidth / 2;

		// INVISIBLE rather than GONE keeps the unused arrow's space, so the content does not shift
		// between placements.
		imgDest.setVisibility(View.INVISIBLE);

		showAtLocation(anchor, Gravity.NO_GRAVITY, xpos, ypos);

	}

	
	/**
	 * Items added after show appear only on the next call to show.
	 */
	public final void addItem(PopupItem item){

		this.items.add(item);

	}

}
