package com.talredex.Straxis.UI.VerticalCurve;

/* Implement this interface to respond to selection/click events on the VerticalCurveView.
 */
public interface SelectListener {
	/* When the user clicks on an item this is called with the index of the item clicked.
	 */
	public void onSelect(int index);

	/* When the user clicks outside of items on the VerticalCurveView, this is called instead.
	 */
	public void onClear();
}
