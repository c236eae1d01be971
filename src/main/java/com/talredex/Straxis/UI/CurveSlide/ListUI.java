/*
 * Shows the enabled modules as the sliding menu's list and opens the tapped one. The screen
 * supplies the list, the adapter and itself through the setters before committing the fragment,
 * and onActivityCreated then attaches the adapter.
 */
package com.talredex.Straxis.UI.CurveSlide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;

import java.util.ArrayList;

/**
 * 
 * ListUI
 *  To handle list data and adapter
 *  ListUI is no ListActivity
 * */

public class ListUI extends ListFragment {

	private CurveSlideUiMainScreen screen;
	private ModuleAdapter adapter;
	ArrayList<Module> modules;
	
	public final void setScreen(CurveSlideUiMainScreen screen){
		this.screen = screen;
	}
	
	public final void setAdapter(ModuleAdapter adapter){
		this.adapter = adapter;
	}
	
	public final void setModules(ArrayList<Module> modules){
		this.modules = modules;
	}
	
    /**
	 * Create list adapter
	 **/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(adapter);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		
	}
	
	/**
	 * Click on module from the list
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes modules directly, so it must be the list the adapter draws. The
		// slide UI flag set here makes the next refresh reopen the menu.
		screen.openModule(modules.get(position));
		ApplicationController.setSlideUi(true);
	}  

}
