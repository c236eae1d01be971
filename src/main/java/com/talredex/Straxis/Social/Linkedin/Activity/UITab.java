package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Social.Linkedin.Fragments.TabClickHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;

/**
 * Convenience class that helps to bridge the gap between XML and LinkedIn Feed
 * tab row elements.
 */
public final class UITab implements View.OnClickListener {

	Context context;

	private final int leftMargin;
	private View view;

	ImageView icon;
	private String title;

    private int expandedWidth;
    private int collapsedWidth;
    private int tabHeight;
    private boolean expanded;
    private boolean collapsed;
    private boolean selected;
    private TabClickHandler listener;
 
    private TextView label;
    
    private WidthAnimation expandAnimation;
    private WidthAnimation collapseAnimation;
   
    private Drawable expandedDrawable;
    private Drawable collapsedDrawable;
        
    
    /**
     * Constructor
     * @param   context	 
     * @param   title    the title of the LinkedIn tab
     */
    
	public UITab(Context context, String title, int expandedWidth, int collapsedWidth) {

		// Scaled by uiScale. For example, 20 at a scale of 1.5 gives 30 px.
		this.leftMargin = (int) (20 * ApplicationController.uiScale);
		
		this.context = context;
		this.title = title;

		LayoutInflater vi = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's own layout params apply only once a caller adds
		// the view.
		view = vi.inflate(LayoutIds.bP, null);
		
		icon = (ImageView) view.findViewById(ViewIds.ms);
		
		view.setOnClickListener(this);
		
		// The row and the label both carry the title as tag, so onTabClick can identify the tab
		// whichever was pressed.
		view.setTag(title);

		label = (TextView) view.findViewById(ViewIds.mt);
		label.setBackgroundDrawable(AppUtils.createButtonDrawable(this.context,"linkedin_tab_color","linkedin_border_color"));
		label.setPadding(0,0,0,0);
		label.setOnClickListener(this);
		label.setText(title);
		label.setTag(title);
		
		// setDrawables relies on these widths and on tabHeight.
		this.expandedWidth = expandedWidth;
		this.collapsedWidth = collapsedWidth;
	}
	
	/**
     * @return	 
     *        title of current tab
     */
	
	public final String getTitle() {
		
		return title;
	}	

	/**
     * @param   height 
     * 		  height of tab row
     */
	
	public final void setTabHeight(int height) {
		
		tabHeight = height;
	}
	
	/**
	 * Sets drawables to be displayed depending upon the state
	       of the current tab
     * @param   expandedTabhandle
     *        tab state where it is in the foreground         
     * @param   tabhandle
     *        tab state where it is in the background 
     */
	
	public final void setDrawables(Drawable expandedTabhandle, Drawable tabhandle) {
		
		BitmapDrawable expandedTabHandle = (BitmapDrawable) expandedTabhandle;
		
		// Both crops start at the bitmap's top-left corner.
		this.expandedDrawable = new BitmapDrawable (
				this.context.getResources(), 
				Bitmap.createBitmap(expandedTabHandle.getBitmap(), 0, 0, collapsedWidth, tabHeight));

		BitmapDrawable tabHandle = (BitmapDrawable) tabhandle;

		BitmapDrawable bd = new BitmapDrawable(
				this.context.getResources(), 
				Bitmap.createBitmap(tabHandle.getBitmap(), 0, 0, expandedWidth, tabHeight));
		// The crop is tinted by multiplying with ColorIds.D.
		bd.setColorFilter(this.context.getResources().getColor(ColorIds.D), PorterDuff.Mode.MULTIPLY);
		
		this.collapsedDrawable = bd;
	}
	
	/**
	 * Sets the listener notified of tab presses
     * @param   listener
     */
	
	public final void setListener(TabClickHandler listener) {
		
		this.listener = listener;
	}
	
	/**
	 * Defines state of expanded tab
     * @param   expanded
     *        tab state where it is in the foreground            
     */
	
	public final void setExpanded(boolean expanded) {

		this.expanded = expanded;
		// expanded and collapsed are always kept opposite.
		this.collapsed = !expanded;

		
		if(expanded)
		{
			// Clears any tint before showing the expanded image.
			icon.setColorFilter(null);
			icon.setImageDrawable(expandedDrawable);
			label.setBackgroundDrawable(AppUtils.createButtonDrawable(this.context,"tab_bg_color","linkedin_border_color"));
			// 7 dp in pixels. For example, 14 px at a density of 2.
			final int padDp = AppUtils.dpToPx(this.context, 7);
			label.setPadding(padDp, padDp, padDp, 0);
			
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)label.getLayoutParams();
			final boolean wasSelected = this.selected;
			
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.leftMargin = leftMargin;
			
			// Created lazily once, then reused for every later expand.
			if(this.expandAnimation == null)
			{
				this.expandAnimation = new WidthAnimation(this, view, this.expandedWidth, this.collapsedWidth, true);
				this.expandAnimation.setDuration(800);
			}
			
			this.view.startAnimation(this.expandAnimation);
			
			Log.d("UITab", "Expanding view " + title);
		}
		else
		{
			// setExpanded(false) becomes setCollapsed(true), which takes its collapsed branch. The
			// two setters therefore never call each other in a loop.
			this.setCollapsed(!expanded);
		}
		
	}

	/**
     * @return	 
     *        view within tab container
     */
	
	public final View getView()
	{
		return this.view;
	}
	
	/**
	 * Defines state of collapsed tab
     * @param   collapsed
     *        tab state where it is in the background            
     */
	
	public final void setCollapsed(boolean collapsed) {

		this.collapsed = collapsed;
		this.expanded = !collapsed;

		if(collapsed)
		{
			label.setBackgroundDrawable(null);
			label.setPadding(0,0,0,0);
			
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)label.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			
			// Created lazily once. The icon is set only on this first collapse.
			if(this.collapseAnimation == null)
			{
				this.collapseAnimation = new WidthAnimation(this, view, this.expandedWidth, this.collapsedWidth, false);
				this.collapseAnimation.setDuration(800);
				icon.setImageDrawable(expandedDrawable);
 
			}
			
			this.view.startAnimation(this.collapseAnimation);
				 
			Log.d("UITab", "Collapsing view " + title);     
		}
		else
		{
			// setCollapsed(false) becomes setExpanded(true), which takes its expanded branch.
			this.setExpanded(!collapsed);
		}
	}

	/**
	 * Defines a selected state for the tab
     * @param   selected
     *        boolean input to signify a selected tab
     */
	
	public final void setSelected(boolean selected) {
		
		// Only stored. Nothing else in this class reads it.
		this.selected = selected;
	}

	/**
	 * Defines behavior when tab is pressed
     * @param   v
     *        container object of tab            
     */
	
	@Override
	public final void onClick(View v)
	{
		// Clicks are ignored until a listener is set.
		if (listener != null) {
		
			listener.onTabClick(v);
		}
	}
}
