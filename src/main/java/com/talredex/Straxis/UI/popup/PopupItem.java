/*
 * Holds one popup entry that ActionPopup.populateItems reads. The header flag chooses a text-only
 * header row over a clickable row with icon and listener.
 */
package com.talredex.Straxis.UI.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class PopupItem {

	
	private Drawable icon;

	
	private String text;

	
	private View.OnClickListener listener;

	
	/**
	 * When true, populateItems uses the header layout and ignores icon and listener.
	 */
	private boolean header;

	
	public final String getText(){

		return text;

	}

	
	public final void setIcon(Drawable icon){

		this.icon = icon;

	}

	
	public final void setListener(View.OnClickListener listener){

		this.listener =	listener;

	}

	
	public final void setText(String text){

		this.text = text;

	}

	
	public final Drawable getIcon(){

		return icon;

	}

	
	public final android.view.View.OnClickListener getListener(){

		return listener;

	}

	
	public final boolean isHeader(){

		return header;

	}

	
}
