/*
 * Touch listener that gives the touched view focus on finger down or up when it lacks focus. It
 * returns false, so the event is not consumed and the WebView still scrolls, clicks and zooms
 * normally.
 */
package com.talredex.Straxis.WebView.Activity;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchFocusListener implements View.OnTouchListener {

    final URLWebViewAPI api;

    WebViewTouchFocusListener(URLWebViewAPI urlwebviewapi) {
        super();
        api = urlwebviewapi;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            default:
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }
        return false;
    }
}
