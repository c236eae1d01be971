/*
 * Callback reporting a change in selected state.
 */
package com.talredex.Straxis.Utils;

public abstract interface OnStateChangeListener {
    void onStateChanged(boolean selected);
}
