/*
 * Sliding-menu list fragment that opens the tapped module and marks the slide UI for reopening.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;

import java.util.ArrayList;

public class ListUI extends ListFragment {
	private CoverflowSlideMainScreen screen;
	ArrayList<Module> modules;
	private ModuleListAdapter adapter;
	
	/**
	 * The three setters must run before the fragment is attached, since onActivityCreated and
	 * onListItemClick read what they store.
	 */
	public final void setScreen(CoverflowSlideMainScreen pScreen)
	{
		this.screen = pScreen;
	}
	public final void setAdapter(ModuleListAdapter pAdapter)
	{
		this.adapter = pAdapter;
	}
	public final void setModules(ArrayList<Module> aModules)
	{
		this.modules = aModules;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// A transparent cache colour hint keeps the list from painting a solid colour behind rows
		// while it scrolls.
		setListAdapter(adapter);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		screen.openModule(modules.get(position));
		// Here the flag is set to true, whereas the gallery paths clear it; refreshUi reopens the
		// menu based on it.
		ApplicationController.setSlideUi(true);
	}
}
