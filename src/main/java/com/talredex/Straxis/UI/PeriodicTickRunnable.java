package com.talredex.Straxis.UI;

final class PeriodicTickRunnable implements Runnable {
    final UIActivity activity;

    PeriodicTickRunnable(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateClock();
        // Reposts itself, so updateClock repeats about every second plus its own run time.
        activity.clockHandler.postDelayed(this, 1000L);
    }
}
