/*
 * Abstract base for click handlers: it leaves onClick to subclasses and holds an activity, an
 * application controller and a BottomBar, each set through its own final setter after
 * construction.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;

public abstract class BaseClickListener implements View.OnClickListener {
    private ApplicationController appController;
    private Activity activity;
    private BottomBar chant;

    public final void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public final void setApplicationController(final ApplicationController appController) {
        this.appController = appController;
    }

    public final void setChant(final BottomBar chant) {
        this.chant = chant;
    }
}
