/*
 * Handles a tap on a custom search button. It compares the button's tag, ignoring case, with each
 * SearchData label. For every match it collects each cached counselor whose custom search ID
 * equals that search's ID as text. More than one match opens CounselorSearchList with the matches
 * and uses the tag as the title. Exactly one match opens CounselorDetails for that counselor's
 * GUID, and none shows a toast.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.Admissions.Counselor.CounselorCache;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Admissions.Counselor.Model.SearchData;

import java.util.ArrayList;

final class CustomSearchClickListener implements View.OnClickListener {
    final CounselorCustomSearch screen;

    CustomSearchClickListener(CounselorCustomSearch argHost) {
        super();
        this.screen = argHost;
    }

    @Override
    public final void onClick(View searchButton) {
        // Populate the list of results.
        ArrayList<Counselor> results = new ArrayList<Counselor>();
        // Reloads the host's list from the shared cache on every click, so matching always uses
        // the most recently cached counselors.
        screen.counselors = CounselorCache.getInstance().getCounselors();
        for (SearchData search : screen.searchDatas) {
            // Show results for the chosen search.
            if (search.getLabel().equalsIgnoreCase(searchButton.getTag().toString())) {
                for (Counselor c : screen.counselors) {
                    // The numeric search ID is concatenated with an empty string so it compares as
                    // text; for example, search ID 7 matches a custom search ID of "7".
                    if (c.getCustomSearchId().equals(search.getSearchId() + "")) {
                        results.add(c);
                    }
                }
            }
        }
        // The tag is read again for the title, so the list screen is titled with the same label
        // that was matched.
        if (results.size() > 1) {
            // Handle multiple results.
            Intent details = new Intent(screen, CounselorSearchList.class);
            details.putExtra("counselors", results);
            details.putExtra("fromCustomSearch", true);
            details.putExtra("Title", searchButton.getTag().toString());
            screen.startActivityForResult(details, 0);
        } else {
            // Show details for single results.
            Toast toaster = null;
            if (results.size() == 0) {
                toaster = Toast.makeText(screen, "No counselors found", Toast.LENGTH_LONG);
                toaster.show();
                return;
            }
            // Show details.
            Intent details = new Intent(screen, CounselorDetails.class);
            details.putExtra("counselorGuid", results.get(0).getGuid());
            details.putExtra("fromGrid", false);
            screen.startActivityForResult(details, 0);
        }
    }
}
