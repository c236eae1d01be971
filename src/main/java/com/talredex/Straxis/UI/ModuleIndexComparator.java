/*
 * Orders Module objects ascending by count, returning -1, 0 or 1; equal counts compare as 0.
 */
package com.talredex.Straxis.UI;

import com.talredex.Straxis.Config.Model.Module;

import java.util.Comparator;

final class ModuleIndexComparator implements Comparator {
    final UIActivity activity;

    ModuleIndexComparator(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        int result;
        final Module module1 = (Module) o1;
        final Module module2 = (Module) o2;
        // sort on count
        if (module1.getCount() == module2.getCount()) {
            result = 0;
        } else if (module1.getCount() > module2.getCount()) {
            // Example: counts 7 and 3 give 1, so the module with count 3 sorts before the one with
            // 7.
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }
}
