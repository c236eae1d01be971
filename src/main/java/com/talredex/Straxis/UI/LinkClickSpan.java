/*
 * Makes a span of text open the reminder link for the build value in the activity's current
 * config; that config must be non-null.
 */
package com.talredex.Straxis.UI;

import android.text.style.ClickableSpan;
import android.view.View;

final class LinkClickSpan extends ClickableSpan {
    final UIActivity activity;

    LinkClickSpan(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View widget) {
        activity.openReminderLink(activity.configManager.getConfig().getBuild());
    }
}
