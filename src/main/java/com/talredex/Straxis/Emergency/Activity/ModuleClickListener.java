/*
 * Opens the screen that matches a tapped emergency module row and logs the choice. The tapped
 * view's Integer tag indexes the landing screen's listItems, and that item is the key into
 * moduleByItem for the SubModule. The SubModule's label then picks the target: the directory
 * screen, the links screen (with an optional numeric module ID), or an intent from
 * landing.buildIntent.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.ViewIds;

final class ModuleClickListener implements View.OnClickListener {
    final EmergencyLanding landing;

    ModuleClickListener(EmergencyLanding emergencylanding) {
        super();
        this.landing = emergencylanding;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        SubModuleData.SubModule submodule = this.landing.moduleByItem
                .get(this.landing.listItems.get((Integer) view.getTag()));
        if (submodule.getLabel().equals("emergency_directory")) {
            Intent intent2 = new Intent(this.landing, EmergencyDirectory.class);
            intent2.putExtra("Title", submodule.getUrl());
            intent = intent2;
        } else if (submodule.getLabel().equals("emergency_sub1")) {
            Intent intent3 = new Intent(this.landing, EmergencyLinks.class);
            if (!TextUtils.isEmpty(submodule.getCategory())) {
                // The category is passed as an int "ModuleID" only when it is non-empty; a
                // non-numeric category makes parseInt throw NumberFormatException.
                intent3.putExtra("ModuleID", Integer.parseInt(submodule.getCategory()));
            }
            intent3.putExtra("Title", submodule.getUrl());
            intent = intent3;
        } else if (submodule.getLabel().equalsIgnoreCase("emergency_link_safety")) {
            Intent intent4 = this.landing.buildIntent(submodule);
            // For the safety link, the title comes from the tapped row's displayed text rather
            // than from the submodule's URL field.
            intent4.putExtra("Title", ((TextView) view.findViewById(ViewIds.rowTitle)).getText().toString());
            intent = intent4;
        } else {
            Intent intent5 = this.landing.buildIntent(submodule);
            intent = intent5;
        }
        // Every branch starts its intent with request code 0 and logs the submodule's URL field as
        // the event label.
        this.landing.startActivityForResult(intent, 0);
        this.landing.trackEvent("Emergency", "Selected Emergency Module", submodule.getUrl());
    }
}
