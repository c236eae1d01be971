/*
 * Receives the parsed video entries, one field map each, after a successful load.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public interface VideoFeedCallback {
    public abstract void onFeedLoaded(ArrayList<HashMap<String, String>> videodetailsobjects);
}
