/*
 * Fixed 40 by 40, unscaled target size that RowAdapter gives ImageLoader when no sizeProvider is
 * set.
 */
package com.talredex.Straxis.UI.rows;

import com.talredex.Straxis.Utils.TargetSize;

final class DefaultSizeProvider implements TargetSize {
	final RowAdapter adapter;
	DefaultSizeProvider(RowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getWidth() {
		return 40;
	}

	@Override
	public final int getHeight() {
		return 40;
	}
}
