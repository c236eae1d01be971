/*
 * Switches a contact row's phone-container background between the focused and unfocused drawables
 * as the row's content gains or loses focus, loading both through the owning adapter's activity.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talredex.Straxis.DrawableIds;

final class ContactFocusListener implements View.OnFocusChangeListener {
    final RelativeLayout layout;
    final EmergencyAdapter adapter;
      
    ContactFocusListener(EmergencyAdapter cvc, RelativeLayout text){
    	adapter = cvc;
        layout=text;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            layout.setBackgroundDrawable(adapter.activity.getResources().getDrawable(DrawableIds.focusedBackground));
        }
        else{
        	layout.setBackgroundDrawable(adapter.activity.getResources().getDrawable(DrawableIds.unfocusedBackground));
        }
    } 
}
