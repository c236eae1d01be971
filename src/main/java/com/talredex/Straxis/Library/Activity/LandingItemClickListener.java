/*
 * Opens the landing row the user tapped. The row's integer tag indexes landing.items, and that
 * RowItem is used to look up its SubModule in itemSubModules. Targets are tried in order: a class
 * registered in activityClasses for the label, then LibraryHours for a library_hours label with
 * count 2001, then the intent from buildIntent, or a PDF viewer when the thumb URL is handled as a
 * PDF. Every path ends with a tracking event carrying the item's URL.
 */
package com.talredex.Straxis.Library.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;

final class LandingItemClickListener implements View.OnClickListener {
    final LibraryLanding landing;
    
    LandingItemClickListener(LibraryLanding libraryLanding) {
        this.landing = libraryLanding;
    }
    
    @Override
    public final void onClick(View v) {
        // The tag is the row index set in buildList, so tag 2 gives items.get(2), which maps to
        // the SubModule that produced that row.
        SubModule item = landing.itemSubModules.get(landing.items
                .get((Integer) v.getTag()));

        // Only labels registered in onCreate are found here; currently that is only
        // library_information.
        if (landing.activityClasses.containsKey(item.getLabel())) {
            Intent intent = new Intent(landing,
                    landing.activityClasses.get(item.getLabel()));
            // In every branch thumbUrl goes out as Url, and the sub module's url, also used as the
            // row title, goes out as Title.
            intent.putExtra("Url", item.getThumbUrl());
            intent.putExtra("Title", item.getUrl());

            landing.startActivityForResult(intent, 0);
        } else {
     		// Both the label and a count of 2001 must match; a library_hours label with any other
     		// count falls through to the generic path below.
     		if (item.getLabel().equalsIgnoreCase("library_hours")
                    && item.getCount() == 2001) {

                Intent intent = new Intent(landing, LibraryHours.class);

                intent.putExtra("Url", item.getThumbUrl());
                intent.putExtra("Title", item.getUrl());

                landing.startActivityForResult(intent, 0);
            } else {

     			if (!LibraryLanding.isHandledAsPdf(item.getThumbUrl())) {
                    Intent intent = landing.buildIntent(item);
                    intent.putExtra("SubModuleID", item.getWeight());
                    intent.putExtra("ModuleID", landing.moduleId);

                    // SearchEvents is added when the label is library_events or the count is 3,
                    // and in both cases the image URL must equal InCode exactly.
                    if ((item.getLabel().equalsIgnoreCase("library_events")
                            || item.getCount() == 3) && item
                            .getImageUrl().equals("InCode")) {
                        intent.putExtra("SearchEvents", true);
                    }

                    landing.startActivityForResult(intent, 0);
                } else {
                    AppUtils.openPdf(landing.frameActivity, item.getThumbUrl());
                }

            }

        }

        // The event is logged whichever branch ran, including the PDF case.
        landing.trackEvent("Library", "Selected " + item.getUrl(),
                item.getUrl());

	}


}
