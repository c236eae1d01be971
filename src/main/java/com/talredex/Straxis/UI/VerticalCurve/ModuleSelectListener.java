/*
 * Treats a selected index as a position in the activity's modules list and opens that module. A
 * tap outside all items calls the static updateClock instead.
 */
package com.talredex.Straxis.UI.VerticalCurve;


final class ModuleSelectListener implements SelectListener {
	final VerticalCurveActivity activity;

	ModuleSelectListener(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(int index) {
		activity.openModule(activity.modules.get(index));
	}

	@Override
	public final void onClear() {
		VerticalCurveActivity.updateClock();
	}
}
