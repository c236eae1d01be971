/*
 * Behaviorless holder whose public fields keep one row's date, title, caption, thumbnail and icon
 * views.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.widget.ImageView;
import android.widget.TextView;

public final class PhotoStreamViewHolder {
    public TextView dateView, titleView, captionView;
    public ImageView thumbnailView;
	public ImageView iconView;
}
