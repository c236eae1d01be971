/*
 * Orders Module objects ascending, by position when the activity is primary and by count
 * otherwise; the flag is read on each comparison.
 */
package com.talredex.Straxis.UI;

import com.talredex.Straxis.Config.Model.Module;

import java.util.Comparator;

final class ModuleOrderComparator implements Comparator {
    final UIActivity activity;

    ModuleOrderComparator(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        int result;
        final Module module1 = (Module) o1;
        final Module module2 = (Module) o2;

        // Example: positions 2 and 5 give -1, so position 2 sorts first; equal values give 0,
        // which lets a stable sort keep the input order.
        if (activity.isPrimary) {
            // sort on position
            if (module1.getPosition() == module2.getPosition()) {
                result = 0;
            } else if (module1.getPosition() > module2.getPosition()) {
                result = 1;
            } else {
                result = -1;
            }
        } else {
            // sort on count
            if (module1.getCount() == module2.getCount()) {
                result = 0;
            } else if (module1.getCount() > module2.getCount()) {
                result = 1;
            } else {
                result = -1;
            }
        }
        return result;
    }
}
