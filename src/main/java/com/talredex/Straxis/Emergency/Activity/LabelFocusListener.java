/*
 * Sets a landing row's title label to the unfocused background drawable each time focus changes on
 * the watched view, whether focus is gained or lost.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.DrawableIds;

final class LabelFocusListener implements 
    View.OnFocusChangeListener {
    final EmergencyLanding landing;
    final TextView label;
    LabelFocusListener(EmergencyLanding el, TextView text){
        landing = el;    	
        label=text;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {        
        label.setBackgroundDrawable(landing.frameActivity.getResources().getDrawable(DrawableIds.unfocusedBackground));
        }
    }
