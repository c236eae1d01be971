/*
 * Builds a tabbed screen with the inflated tab layout filling the window and a BottomBar pinned to
 * the bottom. The tab layout's bottom margin is 40 times ApplicationController.uiScale, which
 * leaves room for the bar. The inherited page container is moved into the layout's tab container,
 * and the header buttons and secondary title are wired to two listeners. On each resume the bar
 * and this activity are registered with ApplicationController.uiHandler when that handler exists.
 */
package com.talredex.Straxis.Common.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.TabUI.TabActivity;
import com.talredex.Straxis.Utils.AppUtils;

public abstract class BaseTabActivity extends TabActivity
{
    /**
     * Attached to the menu button, while navClickListener serves the back button and the secondary
     * title.
     */
    private View.OnClickListener 	backClickListener	= new FinishClickListener(this);
    private View.OnClickListener 	navClickListener	= new NoOpClickListener(this);
	private RelativeLayout		tabContainer;
	protected ProgressBar 			progressBar;
	private BottomBar	 				tabBar;
	private ImageButton			menuButton;
	private ImageButton			backButton;
	private TextView 			secondaryTitleView;

	/** {@inheritDoc} */
    @Override
    public final void setTabTitle(String text)
    {
    	// Uses titleView, which is assigned in onCreate, so this must not be called before
    	// onCreate.
    	titleView.setText(text);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		RelativeLayout baseContain = new RelativeLayout(this);
		rootView = LayoutInflater.from(this).inflate(LayoutIds.tabLayout, null);

		// add page to default page location		
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Scales the reserved strip with uiScale. For example, a scale of 1.5 gives a 60-pixel
        // margin.
        lp.bottomMargin = (int) (ApplicationController.uiScale * 40);
		baseContain.addView(rootView, lp);
		
		tabBar = new BottomBar(this);
		tabBar.setupButtons();
		tabBar.setListener( ApplicationController.uiHandler);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		baseContain.addView(tabBar,lp);

		tabContainer = (RelativeLayout) rootView.findViewById(com.talredex.Straxis.ViewIds.tabContainer);
		
		// The page container must first be removed from its current parent, because Android
		// refuses to add a view that already has a parent.
		tabContainer.removeAllViews();
		((ViewGroup) this.getPageContainer().getParent()).removeView(this.getPageContainer());
		tabContainer.addView(this.getPageContainer());
		// Layout customization runs only when debug dumping is enabled.
		if (ApplicationController.debugDumpEnabled)
		{
		    customizeLayout(rootView);
		    customizeLayout(tabBar);
		}
		// The views are looked up after setContentView, because findViewById on the activity
		// searches the content view set here.
		setContentView(baseContain);
		progressBar = (ProgressBar) findViewById(com.talredex.Straxis.ViewIds.tabProgress);
		
		menuButton = (ImageButton) findViewById(com.talredex.Straxis.ViewIds.tabMenuButton);
		AppUtils.setFocusableRecursive(this, menuButton);		
		menuButton.setOnClickListener(backClickListener);

		backButton =  (ImageButton) findViewById(com.talredex.Straxis.ViewIds.tabBackButton);
		AppUtils.setFocusableRecursive(this, backButton);
		backButton.setOnClickListener(navClickListener);
		
		titleView = (TextView) findViewById(com.talredex.Straxis.ViewIds.tabTitle);
		secondaryTitleView= (TextView)findViewById(com.talredex.Straxis.ViewIds.tabTitleSecondary);
		AppUtils.setFocusableRecursive(this, secondaryTitleView);
		secondaryTitleView.setOnClickListener(navClickListener);
		
		AppUtils.applyVisibility( this, com.talredex.Straxis.ViewIds.tabHeaderStart, com.talredex.Straxis.ViewIds.tabHeaderEnd);
	
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();
	    // The handler may not exist yet, so registration is skipped until a later resume finds it.
	    if (ApplicationController.uiHandler != null)
	    {
	        ApplicationController.uiHandler.setChant(tabBar);
	        ApplicationController.uiHandler.setActivity(this);
        }
	}

}
