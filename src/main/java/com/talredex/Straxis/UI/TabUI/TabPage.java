/*
 * Base class for the content shown under a tab. TabActivity calls init the first time the page is
 * shown, guarded by the initialized flag, then onShow and onHide as selection changes, and release
 * when the activity is destroyed. Because release clears initialized, a later showing would run
 * init again. getView returns whatever a subclass passed to setView.
 */
package com.talredex.Straxis.UI.TabUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;

public class TabPage {

	private View view;
	private Context context;
	
	protected boolean initialized = false;
	
	/**
	 * Subclasses override this to build the dialog that showDialog displays for an id.
	 */
	protected Dialog createDialog(int id) {
		
		Dialog d = null;

		return d;
	}
	
	protected void init(Context c, Bundle savedInstanceState) {
	   
	   
		context = c;
		
		initialized = true;
		
		pageWidth = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));
	}
	
	protected final void setView(View v) {
		view = v;
	}
	
	public int pageWidth;
	
	protected void onHide() {
		
	};
	
	protected void onShow() {
		
	};
	
	protected final void showDialog(int id) {
		Dialog d = createDialog(id);
		
		d.show();
	}
	
	protected void release() {
		initialized = false;
	}
	
	protected final View getView() {
		return view;
	}
	
	public final Context getContext() {
		return context;
	}

}
