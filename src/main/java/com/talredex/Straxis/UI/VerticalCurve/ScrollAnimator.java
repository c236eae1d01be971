/*
 * Runs on the view's single-thread executor and animates scrolling by reading and writing the
 * view's package-private fields directly. While a moving or settling flag is set, it moves
 * scrollOffset by scrollStep and commits an index change when the offset reaches 0.1. After each
 * step it lays the items out again and requests a redraw through postInvalidate from this
 * background thread.
 */
package com.talredex.Straxis.UI.VerticalCurve;

final class ScrollAnimator implements Runnable {
	final VerticalCurveView owner;

	ScrollAnimator(VerticalCurveView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// The loop repeats without any pause until every flag is clear or a circular bound is
			// hit. Any exception ends this run without being reported.
			while ((this.owner.movingForward) || (this.owner.movingBackward) || (this.owner.settling)) {
				if (this.owner.movingBackward) {
					// In circular mode, backward movement stops at leadingMargin. Without circular
					// mode no bound is checked here, and wrapIndex maps currentIndex into the
					// list.
					if ((!this.owner.circular) || (this.owner.currentIndex != this.owner.leadingMargin)) {
						this.owner.scrollOffset = this.owner.scrollOffset - this.owner.scrollStep;
						if (Math.abs(this.owner.scrollOffset) >= 0.1f) {
							this.owner.scrollOffset = 0.0f;
							this.owner.movingBackward = false;
							this.owner.currentIndex--;
						}
					}
					else {
						break;
					}
				}
				else if (this.owner.movingForward) {
					if ((!this.owner.circular) || ((this.owner.currentIndex + 1) != (this.owner.items.size() -
							this.owner.trailingMargin))) {
						this.owner.scrollOffset = this.owner.scrollOffset + this.owner.scrollStep;
						// Starting from zero, steps of 0.02 reach 0.1 after about five passes. The
						// offset then snaps back to zero and the index moves by exactly one.
						if (Math.abs(this.owner.scrollOffset) >= 0.1f) {
							this.owner.scrollOffset = 0.0f;
							this.owner.movingForward = false;
							this.owner.currentIndex++;
						}
					}
					else {
						break;
					}
				}
				else if (this.owner.settling) {
					// A small residue of up to 0.025 is walked back toward zero one step at a
					// time. A larger offset becomes a full move in the direction of its sign,
					// which ends on the next or previous index.
					if (Math.abs(this.owner.scrollOffset) <= 0.025) {
						if (this.owner.scrollOffset >= this.owner.scrollStep) {
							this.owner.scrollOffset = this.owner.scrollOffset - this.owner.scrollStep;
						}
						else if (this.owner.scrollOffset <= -this.owner.scrollStep) {
							this.owner.scrollOffset = this.owner.scrollOffset + this.owner.scrollStep;
						}
						else {
							this.owner.settling = false;
						}
					}
					else {
						this.owner.settling = false;
						if (this.owner.scrollOffset >= this.owner.scrollStep) {
							this.owner.movingBackward = false;
							this.owner.movingForward = true;
						}
						else if (this.owner.scrollOffset <= -this.owner.scrollStep) {
							this.owner.movingBackward = true;
							this.owner.movingForward = false;
						}
					}
				}

				this.owner.layoutItems(this.owner.items, this.owner.currentIndex);
				this.owner.postInvalidate();
			}
			// Runs after the loop ends normally or breaks at a circular bound with no move
			// pending, so a final layout and redraw happen even when no flag was ever set.
			if ((!this.owner.movingForward) && (!this.owner.movingBackward)) {
				this.owner.layoutItems(this.owner.items, this.owner.currentIndex);
				this.owner.postInvalidate();
			}
		}
		catch (Exception e) {
		}
	}
}
