/*
 * Shows emergency links from SubModuleData in a transparent list over a fixed background. showData
 * keeps the data, binds a LinksAdapter and restores any saved list state. onItemSelected maps a
 * row back to its SubModule, opens PDFs with AppUtils.openPdf and other modules through
 * buildIntent, then records a tracking event.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

public class EmergencyLinks extends AbstractFramedSubModule {

  private int paddingSmall;
  private int paddingLarge;

  /**
   * Applied to the list at the end of showData when non-null.
   */
  protected Parcelable listState;
  /**
   * Kept from showData so onItemSelected can map a position back to its SubModule; null until
   * showData runs.
   */
  private SubModuleData data;

	/**
	 * Read from the "Title" extra; the visible title is always set to "Emergency".
	 */
	String title;
	ListView list;
	@Override
	protected final String getDefaultParam() {
		return "33";
	}

	@Override
	protected final void showData(SubModuleData data) {
	
		this.data = data;
		this.list.setAdapter( new LinksAdapter(this, this, data) );
		this.list.setVisibility( View.VISIBLE ); 
		this.progressBar.setVisibility( View.GONE );
		// restore the list's saved state, if any
		if ( this.listState != null )  
        	this.list.onRestoreInstanceState( this.listState );		
	}

	@Override
	protected final String getDefaultTitle() {
		return "Emergency";
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		inflateContent( LayoutIds.emergencyLinks );
		this.setTitleText( "Emergency" );
		this.title = getIntent().getStringExtra("Title");
		this.list = (ListView) findViewById( ViewIds.linksList );

		this.list.setOnItemClickListener( new LinkItemClickListener(this) );
		this.getInflatedContent().setBackgroundDrawable( this.getResources().getDrawable( DrawableIds.emergencyLinksBackground ) );

		paddingSmall = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		paddingLarge = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		

		this.list.setPadding( paddingSmall, paddingSmall, paddingSmall, paddingLarge );
		// Divider, background and cache color hint are all transparent so the
		// emergencyLinksBackground drawable shows through; an opaque cache hint would fill the
		// list while scrolling.
		this.list.setDivider( this.getResources().getDrawable( android.R.color.transparent ) );


		this.list.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
		this.list.setCacheColorHint( this.getResources().getColor(android.R.color.transparent) );
		
		// applies selector only when in accessibility
		if ( ApplicationController.checkAccessibilityEnabled() ) {
			this.list.setSelector( DrawableIds.accessibleListSelector );
			this.list.setDrawSelectorOnTop( true );	
			this.linkFocusLeftUp(this.list, ViewIds.linksList);
		}
		AppUtils.updateListFocus(this.list);
	}

	
	protected final void onItemSelected(int position) {
		// The position is one ahead of the submodule index: position 1 opens submodule 0.
		SubModule module = data.getSubModules().get( position - 1 );
		
		// The PDF check uses the thumb URL, which is also what openPdf receives, while the
		// tracking label uses the module's URL.
		boolean isPdf = this.isPdf( module.getThumbUrl(), true );

		if ( !isPdf ) { 
			this.startActivityForResult( this.buildIntent( module ), 0 );
		} else {
			AppUtils.openPdf( this, module.getThumbUrl() );
		}
		this.trackEvent( "Emergency", "Selected Emergency Link", module.getUrl());
	}

}
