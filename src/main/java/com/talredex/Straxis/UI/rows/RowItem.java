/*
 * Holds the data for one list row that RowAdapter.getView reads. If url is set it is used before
 * image, and a row with neither has its thumbnail hidden.
 */
package com.talredex.Straxis.UI.rows;

import android.graphics.drawable.Drawable;

public final class RowItem {

	
	private String title;

	
	private Drawable image;

	
	private String url;

	
	private String subtitle;

	
	/**
	 * Starts as true; RowAdapter.isEnabled reports this value for the row's position.
	 */
	private boolean enabled = true;

	
	public final String getTitle(){

		return this.title;

	}

	
	public final void setImage(Drawable image){

		this.image = image;

	}

	
	public final void setTitle(String title){

		this.title= title;

	}

	
	public final Drawable getImage(){

		return this.image;

	}

	
	public final void setSubtitle(String subtitle){

		this.subtitle = subtitle;

	}

	
	public final String getSubtitle(){

		return this.subtitle;

	}

	
	public final String getUrl(){

		return this.url;

	}

	
	public final void setUrl(String url){

		this.url = url;

	}

	
	public final boolean isEnabled(){

		return this.enabled;

	}

}
