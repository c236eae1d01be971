/*
 * Builds a standard screen frame: a header layout (title, back button, search field, icons,
 * progress bar and a content container) above a BottomBar. inflateContent swaps screen content
 * into that container. onCreate assembles the frame, caches the header views in fields, and
 * computes layoutMode. The focus helpers read layoutMode to pick either the primary or the
 * alternate first bottom-bar item as the D-pad focus target. The setters and getters act on the
 * cached views, so they need onCreate to have run, and onResume hands the bottom bar and this
 * activity to the shared ApplicationController.uiHandler.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

public abstract class BaseFrameActivity extends BaseActivity {	
	protected View baseLayout;
	protected FrameLayout bodyFrame;
	public BottomBar bottomBar;
	/**
	 * Equals this once onCreate runs; serves as the Context for inflation, dp conversion and text
	 * styling.
	 */
	public BaseFrameActivity frameActivity;
	/**
	 * Root of the layout last placed by inflateContent; null until the first call.
	 */
	private View inflatedContent;
	protected RelativeLayout contentContainer;
	/**
	 * Created in onCreate and used when baseLayout is added to the root RelativeLayout;
	 * setBottomMarginDp edits this same object.
	 */
	private RelativeLayout.LayoutParams contentLayoutParams;
	public ProgressBar progressBar;
	protected TextView titleView;
	/**
	 * When true, inflateContent makes each new content root focusable and sends its down focus to
	 * the bottom bar.
	 */
	public boolean focusEnabled = false;
	/**
	 * Derived from the default title at the end of onCreate and compared against LayoutIds
	 * constants to choose which bottom-bar item focus moves to.
	 */
	public int layoutMode;

	protected ImageButton backButton;
	protected ImageView leftIcon;
	protected LinearLayout toolbarLayout;
	protected ImageView secondaryIcon;
	protected ImageView rightIcon;
	protected ImageButton rightButton;
	protected ImageButton menuButton;	
	protected TextView searchField;
	
	// icon handling properties
	int leftIconWidth;
	/**
	 * Filled in once in onCreate, together with leftIconWidth: the left icon drawable's intrinsic
	 * width and 20dp converted to pixels.
	 */
	int iconPaddingPx;
	

	/**
	 * Left-icon clicks go to the back listener. Back-button and search-field clicks share
	 * clickListener, which getClickListener also exposes.
	 */
	private View.OnClickListener backClickListener = new BaseFrameBackListener(this);
	private View.OnClickListener clickListener = new BaseFrameClickListener(this);

	protected void onSetupView(View view) {
		// To be extended by child
	}

	/**
	 * Send focus down from the given element to the bottom bar, and from the bottom bar
	 * left and up back to the previous element
	 * @param element - element on the screen
	 * @param prevElement - element focus returns to from the bottom bar
	 */
	public final void linkFocusLeftUp(View element, int prevElement) 
	{
		// Only ui_layout_primary uses bottom_bar_first_item; every other mode uses
		// bottom_bar_alt_first_item. That item must exist in the content view.
		if(layoutMode == LayoutIds.ui_layout_primary) 
		{			
			element.setNextFocusDownId(ViewIds.bottom_bar_first_item);
			findViewById(ViewIds.bottom_bar_first_item).setNextFocusLeftId(prevElement);
			findViewById(ViewIds.bottom_bar_first_item).setNextFocusUpId(prevElement);
		} 
		else 
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_alt_first_item);
			findViewById(ViewIds.bottom_bar_alt_first_item).setNextFocusLeftId(prevElement);
			findViewById(ViewIds.bottom_bar_alt_first_item).setNextFocusUpId(prevElement);		
		}
	}
	
	
	/**
	 * Link focus in a chain passed through an array
	 * @param elements - list of elements
	 */
	public final void linkFocusChain(int[] elements) 
	{
		// Example with {A, B, C}: the first loop links A to B and B to C for right and down. The
		// second loop links C to B and B to A for left and up. Each id is made focusable only when
		// accessibility is on. Fewer than two ids leave both loops empty, so nothing changes.
		int count = elements.length;
		boolean enableFocus = ApplicationController.checkAccessibilityEnabled();
		for(int i=0; i< count - 1; i++) 
		{
			findViewById(elements[i]).setFocusable(enableFocus);
			findViewById(elements[i]).setNextFocusRightId(elements[i+1]);
			findViewById(elements[i]).setNextFocusDownId(elements[i+1]);
		}
		for(int i=count-1; i> 0; i--) 
		{
			findViewById(elements[i]).setFocusable(enableFocus);
			findViewById(elements[i]).setNextFocusLeftId(elements[i-1]);
			findViewById(elements[i]).setNextFocusUpId(elements[i-1]);
		}
	}
		
	/**
	 * Return the text field in the toolbar
	 * @return TextView 
	 */
	protected TextView getSearchField()
	{
		return searchField;
	}
	
	
	/**
	 * Send focus down and right from the given element to the bottom bar, and from the
	 * bottom bar left and up back to the previous element
	 * @param element - element on the screen
	 * @param prevElement - element focus returns to from the bottom bar
	 */
	public final void linkFocusAll(View element, int prevElement) 
	{
		// Uses the same layout choice as linkFocusLeftUp, but also sends rightward focus from
		// element to the bottom bar.
		if (layoutMode == LayoutIds.ui_layout_primary) 
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_first_item);
			element.setNextFocusRightId(ViewIds.bottom_bar_first_item);
			findViewById(ViewIds.bottom_bar_first_item).setNextFocusLeftId(prevElement);
			findViewById(ViewIds.bottom_bar_first_item).setNextFocusUpId(prevElement);
		} 
		else 
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_alt_first_item);
			element.setNextFocusRightId(ViewIds.bottom_bar_alt_first_item);
			findViewById(ViewIds.bottom_bar_alt_first_item).setNextFocusLeftId(prevElement);
			findViewById(ViewIds.bottom_bar_alt_first_item).setNextFocusUpId(prevElement);
		}
	}
	
	
	
	/**
	 * Inflate a view using the layout resource provided,
	 * containing it in the base frame layout
	 */
	protected final void inflateContent(int resId) 
	{
		// The old content is removed before the new layout is added, so the container holds one
		// content view at a time. Because the inflate has no parent, the root's own layout
		// attributes are dropped and the fill-parent params below apply.
		LayoutInflater inflater = (LayoutInflater)frameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflatedContent = inflater.inflate(resId, null);
		View v = inflatedContent;
		contentContainer.removeAllViews();
		contentContainer.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		if (ApplicationController.debugDumpEnabled)
		{
			// Theming runs after the view is attached to the container.
			customizeLayout(v);
		}
		if(focusEnabled) 
		{
			v.setFocusable(true);
			// Here every mode except ui_layout_secondary targets bottom_bar_first_item, and only
			// secondary uses the alternate item.
			if (layoutMode != LayoutIds.ui_layout_secondary) 
			{
				v.setNextFocusDownId(ViewIds.bottom_bar_first_item);
			} 
			else 
			{
				v.setNextFocusDownId(ViewIds.bottom_bar_alt_first_item);
			}
		}
	}
	
	/**
	 * The label also becomes the content description and the activity title, and BaseActivity
	 * reports that title to analytics on start. The text style is looked up by the title view's
	 * resource entry name.
	 */
	protected final void setTitleText(String label) 
	{
		titleView.setText(label);
		titleView.setContentDescription(label);
		setTitle(label);
		ThemeManager.applyTextStyle(frameActivity, titleView, getResources().getResourceEntryName(titleView.getId()));
	}
	
	public String formatString(String text)
	{
		return AppUtils.stripHtmlTags(text);
	}

	protected final void setBottomMarginDp(int dp) 
	{
		// Replaces the 40 * uiScale pixel margin set in onCreate with the given dp converted to
		// pixels through AppUtils.dpToPx.
		contentLayoutParams.bottomMargin = AppUtils.dpToPx(frameActivity, (float) dp);
	}
	
	public String formatLabel(String label) {
		return AppUtils.firstFourFields(label);
	}
	
	/**
	 * Unlike setTitleText, this leaves the title view's content description as it was.
	 */
	protected final void setTitleRes(int resId) 
	{
		String title = getResources().getString(resId);
		titleView.setText(title);
		setTitle(title);
		ThemeManager.applyTextStyle(frameActivity, titleView, getResources().getResourceEntryName(titleView.getId()));
	}
	
	public final View getBaseLayout() 
	{
		return baseLayout;
	}

	protected final View getInflatedContent() 
	{
		return inflatedContent;
	}
	
	public final BottomBar getBottomBar() 
	{
		return bottomBar;
	}

	public final View.OnClickListener getClickListener() 
	{
		return clickListener;
	}
	
	protected final CharSequence getTitleText() 
	{
		return titleView.getText();
	}
	
	/**
	 * Override this method to change the back behavior; finishes the activity by default
	 */
	protected void onBackButtonPressed(View v) 
	{
		finish();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// super.onCreate must run first. It applies the theme and sets the activity reference that
		// the setContentView call below uses for customizeLayout and icon scaling.
		super.onCreate(savedInstanceState);
		
		frameActivity = this;
		RelativeLayout frameView = new RelativeLayout(this);
		frameView.setId(ViewIds.frame_root);
		
		baseLayout = LayoutInflater.from(this).inflate(LayoutIds.base_frame, null);
		
		
		
		contentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Leaves room below the header for the bottom bar; for example, uiScale 1.5 gives a bottom
		// margin of (int)(1.5 * 40) = 60 px.
		contentLayoutParams.bottomMargin = (int) (ApplicationController.uiScale * 40f);
	
		frameView.addView(baseLayout, contentLayoutParams);
		
		bottomBar = new BottomBar(this);
		bottomBar.setupButtons();
		// Bottom-bar buttons report to the shared ApplicationController.uiHandler.
		bottomBar.setListener(ApplicationController.uiHandler);

		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
		frameView.addView(bottomBar, bottomParams);
		// Goes through BaseActivity.setContentView(View), which themes and scales title-bar icons.
		// The findViewById calls below find nothing until this has run.
		setContentView(frameView);
		
		bodyFrame = (FrameLayout)findViewById(ViewIds.body_frame);
		
		leftIcon = (ImageView) baseLayout.findViewById(ViewIds.left_icon);
		leftIcon.setOnClickListener(backClickListener);
		AppUtils.setFocusableRecursive(this,leftIcon);

		// Needs base_frame's left icon to carry a drawable, since getDrawable() is dereferenced
		// here.
		leftIconWidth = leftIcon.getDrawable().getIntrinsicWidth();
		iconPaddingPx =  AppUtils.dpToPx(frameActivity, 20);

		
		backButton = (ImageButton) findViewById(ViewIds.back_button);
		AppUtils.setFocusableRecursive(this,backButton);
		backButton.setOnClickListener(clickListener);

		searchField = (TextView) findViewById(ViewIds.search_field);
		searchField.addTextChangedListener(new BaseFrameTextWatcher(this));
		AppUtils.setFocusableRecursive(this,searchField);
		searchField.setOnClickListener(clickListener);

		// High-density devices get a fixed 16sp search text size.
		if (ApplicationController.isHighDensityDevice) {
			searchField.setTextSize(16);
		}
		
		toolbarLayout = (LinearLayout) findViewById(ViewIds.toolbar_layout);
		
		secondaryIcon = (ImageView) findViewById(ViewIds.secondary_icon);
		AppUtils.setFocusableRecursive(this,secondaryIcon);
		
		rightIcon = (ImageView) findViewById(ViewIds.right_icon);
		AppUtils.setFocusableRecursive(this,rightIcon);
		
		rightButton = (ImageButton) findViewById(ViewIds.right_button);
		AppUtils.setFocusableRecursive(this,rightButton);

		menuButton = (ImageButton) findViewById(ViewIds.menu_button);
		AppUtils.setFocusableRecursive(this,menuButton);
		
		contentContainer = (RelativeLayout)baseLayout.findViewById(ViewIds.content_container);
		progressBar = (ProgressBar)baseLayout.findViewById(ViewIds.progress_bar);
		// The progress bar starts hidden.
		progressBar.setVisibility(View.GONE);
		
		titleView = (TextView)baseLayout.findViewById(ViewIds.title_text);	
		
		AppUtils.applyVisibility(this, ViewIds.header_start_item, ViewIds.header_end_item);
		// Computed last, so the focus helpers and inflateContent see the real layoutMode only
		// after onCreate returns.
		layoutMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(frameActivity));
		
		// watch the toolbar layout for layout passes
		
		toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BaseFrameLayoutListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the VM for a collection once the activity is torn down; the VM may ignore the
		// request.
		System.gc();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume makes this activity and its bottom bar the targets of the shared uiHandler,
		// so the handler follows whichever frame activity is in front; nothing happens when the
		// handler is null.
		if (ApplicationController.uiHandler != null) {
			ApplicationController.uiHandler.setChant(bottomBar);
			ApplicationController.uiHandler.setActivity(this);		
		} 		
	}
	
	
	
	/**
	 * Send the focus down and right from a given element to the bottom bar.
	 * @param element
	 */
	public void setFocusFlowRightToBB(View element) 
	{
		// Primary layout targets bottom_bar_first_item, all others bottom_bar_alt_first_item.
		// Unlike linkFocusAll, no return path from the bar is set.
		if (layoutMode == LayoutIds.ui_layout_primary)
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_first_item);
			element.setNextFocusRightId(ViewIds.bottom_bar_first_item);
			
		} 
		else 
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_alt_first_item);
			element.setNextFocusRightId(ViewIds.bottom_bar_alt_first_item);
		}			
	}
	
	
	
	/**
	 * Send the focus down from a given element to the bottom bar.
	 * @param element
	 */
	public void setFocusFlowToBB(View element) 
	{
		// Same layout choice as setFocusFlowRightToBB, but only the down direction is linked.
		if (layoutMode == LayoutIds.ui_layout_primary)
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_first_item);
		} 
		else 
		{
			element.setNextFocusDownId(ViewIds.bottom_bar_alt_first_item);
		}			
	}
	
	/**
	 * Set a different baselayout to override default layout
	 * @param view
	 */
	public void setInflatedView(View view) 
	{
		// Only the field changes. The root built in onCreate, contentContainer, progressBar and
		// titleView still belong to the original layout, while getBaseLayout now returns the new
		// view.
		baseLayout = view;
	}
	
}
