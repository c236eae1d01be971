package com.talredex.Straxis.District.Activity;

import com.talredex.Straxis.District.Model.DistrictCategory;

import java.util.Comparator;

/**
 * Orders categories by ascending sortOrder. Collections.sort is stable, so items with equal values
 * keep their feed order.
 */
final class CategoryComparator implements Comparator<DistrictCategory> {
    final DistrictCategoryActivity activity;

    CategoryComparator(final DistrictCategoryActivity districtCategoryActivity) {
        activity = districtCategoryActivity;
    }

    /**
     * Compare categories based on sort order.
     * @param arg0 First parameter
     * @param arg1 Second parameter
     * @return integer
     */
    @Override
    public final int compare(DistrictCategory arg0, DistrictCategory arg1) {
        // Integer.compare avoids the overflow a subtraction would hit. For example, MIN_VALUE
        // minus 1 wraps to a positive number.
        return Integer.compare(arg0.getSortOrder(), arg1.getSortOrder());
    }
}
