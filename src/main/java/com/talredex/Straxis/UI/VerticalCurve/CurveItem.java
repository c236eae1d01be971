/*
 * Holds one icon and its label and draws them at a position and scale that
 * VerticalCurveView.layoutItems assigns. A draw builds a matrix that first scales and then moves
 * the bitmap, draws the label to its right, and then rewrites right and bottom. Those two fields,
 * with x and y, form the box that onSingleTapUp hit-tests, so taps match where the item was last
 * drawn.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

final class CurveItem {
	final VerticalCurveView owner;
	public int x;
	public int y;
	/**
	 * Until the first draw, right is a width (icon width plus label width at the Paint's default
	 * text size) and bottom is the icon height, not screen coordinates.
	 */
	public int right;
	public int bottom;
	private int index;
	private String label;
	private Bitmap icon;
	private int padding;

	/**
	 * These stay zero until setScaleX or setScaleY runs with a non-null icon, and layoutItems
	 * reads them right after setting the scales.
	 */
	public int scaledWidth;
	public int scaledHeight;
	private float scaleX;
	private float scaleY;
	private Paint paint;
	private Matrix matrix;

	public CurveItem(VerticalCurveView owner, Bitmap icon, String label, int iWidth, int iHeight, int index) {
		this.owner = owner;
		this.padding = 15;
		this.paint = new Paint();

		this.icon = icon;
		this.label = label;
		this.x = iWidth;
		this.y = iHeight;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.right = icon.getWidth() + (int) this.paint.measureText(this.label);	//icon width plus label width
		this.bottom = icon.getHeight();
		this.index = index;
		this.paint.setColor(owner.getContext().getResources().getColor(IdRes.pagerId));

		this.paint.setAntiAlias(true);
		this.paint.setTextAlign(Paint.Align.LEFT);

		this.matrix = new Matrix();
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setScaleX(float scaleX) {
		this.scaleX = scaleX;
		if (this.icon != null) {
			scaledWidth = (int) (this.icon.getWidth() * scaleX);
		}
	}

	public final void draw(Canvas canvas,int textSize) {
		// Draws only when there is a canvas and there is either an icon or a non-empty label.
		if ((canvas != null) && ((this.icon != null) || (!this.label.equals("")))) {
			this.matrix.reset();

			this.matrix.postScale(this.scaleX, this.scaleY);
			this.matrix.postTranslate(this.x, this.y);
			canvas.drawBitmap(this.icon, this.matrix, this.paint);

			// The label size follows the horizontal scale, so a textSize of 20 at scale 0.7 draws
			// at 14.
			this.paint.setTextSize(scaleX*textSize);
			canvas.drawText(this.label, this.x + this.scaledWidth + this.padding,
					this.y + (this.scaledHeight >> 1) + (this.paint.getTextSize() / 2), this.paint);

			// Example: x 10, scaledWidth 70 and a label 60 wide give right = 10 + 70 + 15 + 60 +
			// 15 = 170. bottom uses the unscaled icon height, so the tap box can be taller than
			// the drawn icon.
			this.right = (int) (this.x + this.scaledWidth + this.padding + this.paint.measureText(this.label) + 15);
			this.bottom = this.y + this.icon.getHeight();

		}
	}

	public final void setScaleY(float scaleY) {
		this.scaleY = scaleY;
		if (this.icon != null) {
			scaledHeight = (int) (this.icon.getHeight() * scaleY);
		}
	}
}
