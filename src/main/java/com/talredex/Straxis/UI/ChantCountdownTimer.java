/*
 * Drives a BottomBar's four-badge animation from an Android countdown: each 100 ms tick publishes
 * the time left in a static BottomBar field, shows exactly one badge for the current second, and
 * calls togglePlayback once under a second remains while playing; finishing does nothing extra.
 */
package com.talredex.Straxis.UI;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

public final class ChantCountdownTimer extends CountDownTimer {
    final BottomBar chant;

    public ChantCountdownTimer(final BottomBar chant, final long totalMilliseconds) {
        // The tick interval is fixed at 100 ms, so each one-second badge step spans about ten
        // ticks.
        super(totalMilliseconds, 100);
        this.chant = chant;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        BottomBar.remainingMillis = millisUntilFinished;

        // one of the four badges is shown per second, in a repeating cycle
        final long currentTick = (millisUntilFinished / 1000) % 4;

        // Example: 5300 ms left gives 5 % 4 = 1, so only badgeThree is visible; 4000 ms left gives
        // 0, so only badgeFour is.
        chant.badgeFour.setVisibility(currentTick == 0 ? View.VISIBLE : View.INVISIBLE);
        chant.badgeThree.setVisibility(currentTick == 1 ? View.VISIBLE : View.INVISIBLE);
        chant.badgeTwo.setVisibility(currentTick == 2 ? View.VISIBLE : View.INVISIBLE);
        chant.badgeOne.setVisibility(currentTick == 3 ? View.VISIBLE : View.INVISIBLE);

        Log.d("XX", "T " + currentTick);

        // Checked on every tick, so togglePlayback runs as soon as a tick reports under 1000 ms
        // while playing; idle is cleared before the call.
        if(BottomBar.remainingMillis <1000 && BottomBar.playing) {
            Log.e("------------stop Chant------------" , ""+BottomBar.remainingMillis);
            BottomBar.idle=false;

            chant.togglePlayback();
        }

        chant.badgeFour.invalidate();
        chant.badgeThree.invalidate();
        chant.badgeTwo.invalidate();
        chant.badgeOne.invalidate();

        chant.getView().invalidate();
    }
}
