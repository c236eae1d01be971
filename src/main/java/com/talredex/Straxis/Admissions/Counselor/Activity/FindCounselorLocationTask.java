/*
 * Runnable that starts a counselor search from a device location. It stores the longitude in
 * lastTitle and the latitude in lastQuery on the activity, and shows the progress bar. It then
 * builds a fetch task that gets the activity for both arguments and executes it.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.location.Location;
import android.view.View;

import com.talredex.Straxis.Admissions.Counselor.CounselorFetchTask;

final class FindCounselorLocationTask implements Runnable
{
    final FindCounselor counselor;
    final Location location;
    
    FindCounselorLocationTask(final FindCounselor counselor, final Location location) {
        this.counselor = counselor;
        this.location = location;
    }
    
    public final void run() {
        try {
            this.counselor.lastTitle = "" + this.location.getLongitude();
            this.counselor.lastQuery = "" + this.location.getLatitude();
            FindCounselor.startSearching(this.counselor);
            this.counselor.progressBar.setVisibility(View.VISIBLE);
            this.counselor.searchTask = new CounselorFetchTask(this.counselor, this.counselor);
            // Latitude and longitude travel as strings, read back from the activity fields that
            // were just set.
            this.counselor.searchTask.setLatitude(this.counselor.lastQuery);
            this.counselor.searchTask.setLongitude(this.counselor.lastTitle);
            this.counselor.searchTask.execute(new Void[0]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
