/*
 * Closes the owning ActionPopup when a touch lands outside its window.
 */
package com.talredex.Straxis.UI.popup;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {

		final ActionPopup popup;
		DismissTouchListener(ActionPopup popup) {
			this.popup = popup;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			boolean isHandled = false;
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				popup.dismiss();
				isHandled = true;
			}
			// Any other touch returns false so the popup handles it normally.
			return isHandled;
		}

	}
