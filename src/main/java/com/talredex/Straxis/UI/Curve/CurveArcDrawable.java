/*
 * Paints the curve screen's backdrop: a wide arc across the bottom of the screen and a ringed dial
 * centred on the arc's highest point, with two translucent highlight arcs inside the dial. The
 * constructor sets the sizes once per screen class, and toPixels converts them on every draw.
 * computeArcPath finds the circle through two end points for a given sweep and stores its square
 * in arcBounds. draw then reads arcBounds to place the dial, so the big arc must be computed
 * before the dial is drawn.
 */
package com.talredex.Straxis.UI.Curve;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.UI.CurveSlide.ColorResources;

/**
 * Define circle dial on bottom center.
 */
public final class CurveArcDrawable extends Drawable {
	private Paint paint;

	private int primaryColor;
	private int secondaryColor;

	private int circleRadius;

	private int ringWidth;
	private int arcWidth;
	private int arcWidthExtra;
	private int arcOffset;

	private Context context;

	/**
	 * Square of the circle last built by computeArcPath. drawArcWithTip overwrites it too, so draw
	 * reads its top right after building the big arc.
	 */
	private RectF arcBounds;

	/**
	 * Degrees of the bottom arc. A smaller sweep over the same chord gives a larger, flatter
	 * circle.
	 */
	private int arcSweep;

	private int screenHeight;
	private int screenWidth;

	public CurveArcDrawable(Context context) {
		this.circleRadius = 41;
		this.ringWidth = 3;
		this.arcWidth = 52;
		this.arcWidthExtra = 4;
		this.arcBounds = new RectF();
		this.arcOffset = 75;
		this.arcSweep = 120;
		this.primaryColor = -1;
		this.secondaryColor = -1;
		this.context = context;

		Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);

		this.screenHeight = metrics.heightPixels;
		this.screenWidth = metrics.widthPixels;
		this.primaryColor = context.getResources().getColor(
				ColorResources.colorBorder
				);
		this.secondaryColor = context.getResources().getColor(
				ColorResources.colorBackground
				);

		// Only the first matching branch applies. A normal screen 750 px high gets arc width 47
		// and radius 36 and keeps the 120 degree sweep.
		if (ApplicationController.isExtraLargeScreen) {
			this.circleRadius += 8;
			this.arcWidth += 4;
			this.arcSweep -= 8;
		} else if (ApplicationController.isLargeScreen) {
			this.circleRadius += 2;
			this.arcSweep -= 8;
		} else if (this.screenHeight < 700) {
			this.arcWidth -= 4;
			this.circleRadius -= 2;
			this.arcSweep -= 10;
		} else if (this.screenHeight <= 800) {
			this.arcWidth -= 5;
			this.circleRadius -= 5;
		}
	}

	/**
	 * Large screens use uiScale. Others convert as dp: at density 2.0, 41 dp becomes 82 px.
	 */
	private int toPixels(int dip) {
		if ((ApplicationController.isLargeScreen) || (ApplicationController.isExtraLargeScreen)) {
			return (int) (ApplicationController.uiScale * dip);
		}
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, this.context
				.getResources().getDisplayMetrics());
	}

	/**
	 * Half the chord is norm. The centre lies norm/tan(sweep/2) from the middle point along the
	 * chord's normal, and the radius is norm/sin(sweep/2). For a 1000 px horizontal chord and 120
	 * degrees, norm is 500, the radius about 577 and the centre about 289 px below the middle. The
	 * arc starts at -150 degrees and sweeps clockwise through the top, which lies about 288 px
	 * above the chord.
	 */
	private Path computeArcPath(Point left, Point right, Point middle,
			int sweepAngle) {
		double radians = Math.toRadians(sweepAngle);
		double componentX = right.x - left.x;
		double componentY = right.y - left.y;
		double norm = Math.sqrt(componentX * componentX + componentY
				* componentY) / 2.0;
		double crossOffset = norm / Math.tan(radians / 2.0);
		double radius = norm / Math.sin(radians / 2.0);
		double angle = 1.5707963267948966D
				- Math.atan2(componentY, componentX);
		double adjustedY = middle.y + Math.sin(angle) * crossOffset;
		double adjustedX = middle.x - Math.cos(angle) * crossOffset;
		RectF arcSquare = new RectF((float) (adjustedX - radius),
				(float) (adjustedY - radius), (float) (adjustedX + radius),
				(float) (adjustedY + radius));
		float startingAngle = (float) Math.toDegrees(Math.atan2(left.y
				- adjustedY, left.x - adjustedX));
		Path arcPath = new Path();
		arcPath.addArc(arcSquare, startingAngle, sweepAngle);
		this.arcBounds.set(arcSquare);
		return arcPath;
	}

	/**
	 * Uses the paint that draw creates, so it can only run inside draw. It fills the arc closed by
	 * its chord, then fills a second arc in the primary colour between the same end points. The
	 * opacity argument is passed as that second arc's sweep in degrees.
	 */
	private void drawArcWithTip(Canvas canvas, RectF bounds, int start,
			int sweep, int opacity, int color) {
		Path inner = new Path();
		inner.setFillType(Path.FillType.EVEN_ODD);

		this.paint.setStrokeWidth(1.0F);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(color);

		inner.addArc(bounds, start, sweep);
		inner.close();
		canvas.drawPath(inner, this.paint);

		int centerx = (int) (bounds.left + bounds.right) / 2;
		int centery = (int) (bounds.top + bounds.bottom) / 2;
		int radius = (int) (centerx - bounds.left);

		Point pointA = new Point();
		pointA.x = (centerx + (int) (radius * Math.cos(start * Math.PI / 180)));
		pointA.y = (centery + (int) (radius * Math.sin(start * Math.PI / 180)) + 2);

		Point pointB = new Point();
		pointB.x = (centerx + (int) (radius *
				Math.cos((start + sweep) * Math.PI / 180))
				);
		pointB.y = (centery + (int) (radius *
				Math.sin((start + sweep) * Math.PI / 180)));

		if (pointB.y > pointA.y) {
			pointB.y--;
			pointB.x--;
			pointA.y--;
		} else if (pointB.y < pointA.y) {
			pointB.x++;
			pointB.y++;
			pointA.y++;
			pointA.x++;
		}

		Point controlPoint = new Point();
		controlPoint.x = ((pointA.x + pointB.x) / 2);
		controlPoint.y = ((pointA.y + pointB.y) / 2);

		this.paint.setColor(this.primaryColor);
		canvas.drawPath(computeArcPath(pointA, pointB,
				controlPoint, opacity), this.paint);
	}

	public final void draw(Canvas canvas) {
		int slitWidth = toPixels(this.arcWidth);
		int totalWidth = toPixels(this.arcWidth + this.arcWidthExtra);

		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);

		// The same path is stroked twice: first in the secondary colour at arcWidth plus
		// arcWidthExtra, then in the primary colour at arcWidth. This leaves a thin secondary
		// border on both edges.
		this.paint.setColor(this.secondaryColor);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(totalWidth);

		// The chord runs from 10% left of the screen to 10% past its right edge, arcOffset above
		// the bottom. On a 720 px wide screen it spans -72 to 792, with its middle at 360.
		Point leftPoint = new Point(-(int) (screenWidth * 0.1),
				screenHeight - toPixels(arcOffset));
		Point rightPoint = new Point((int) (screenWidth * 1.1),
				screenHeight - toPixels(arcOffset));
		Point centerPoint = new Point(
				(leftPoint.x + rightPoint.x) / 2,
				screenHeight - toPixels(arcOffset));
		Path path = computeArcPath(leftPoint, rightPoint,
				centerPoint, arcSweep);
		canvas.drawPath(path, this.paint);
		
		this.paint.setColor(this.primaryColor);
		this.paint.setStrokeWidth(slitWidth);
		canvas.drawPath(path, this.paint);

		Log.d("CurveView", "arcpath " + leftPoint.x + " y " + leftPoint.y
				+ " topY " + this.arcBounds.top);
		// Centred horizontally on the screen and vertically on the arc's peak, taken from the
		// arcBounds just set.
		int center_x = screenWidth >> 1;
		int center_y = (int) this.arcBounds.top;
		int primaryColor = this.primaryColor;
		int secondaryColor = this.secondaryColor;
		
		int primaryHeight = toPixels(this.circleRadius);
		int secondaryHeight = toPixels(this.circleRadius + this.ringWidth);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(toPixels(this.ringWidth + 2));
		
		// The dial is built in layers: a secondary-colour ring, then a black outline blurred
		// outward just outside it, then a black fill blurred inward. Last comes a primary-colour
		// fill at the same radius, which keeps the inner blur.
		paint.setColor(secondaryColor);
		canvas.drawCircle(center_x, center_y, primaryHeight, paint);
		
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1.0f);
		paint.setStyle(Paint.Style.STROKE);
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER);
		paint.setMaskFilter(blurMaskFilter);
		canvas.drawCircle(center_x, center_y,
				secondaryHeight - 1, paint);
		
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1.0f);
		paint.setStyle(Paint.Style.FILL);
		BlurMaskFilter blurMaskFilter1 = new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER);
		paint.setMaskFilter(blurMaskFilter1);
		canvas.drawCircle(center_x, center_y,
				primaryHeight, paint);
		paint.setColor(primaryColor);
		canvas.drawCircle(center_x, center_y, primaryHeight, paint);
		
		//Set inner radiuses
		primaryHeight = 
				toPixels(this.circleRadius) - toPixels(7);
		RectF loadingRect = new RectF();
		loadingRect.set(center_x - primaryHeight, center_y
				- primaryHeight, center_x + primaryHeight,
				center_y + primaryHeight);
		Color.argb(255, Color.red(primaryColor) - 15, 0, 0);
		int highColor = Color.argb(143, 255, 255, 255);

		/* To Draw the very inner arc */
		drawArcWithTip(canvas, loadingRect, 175, 120, 80,
				highColor);

		primaryHeight = 
				toPixels(this.circleRadius) - toPixels(5);
		loadingRect = new RectF();
		loadingRect.set(center_x - primaryHeight, center_y
				- primaryHeight, center_x + primaryHeight,
				center_y + primaryHeight);
		highColor = Color.argb(31, 0, 0, 0);

		/* To Draw the very second inner arc */
		drawArcWithTip(canvas, loadingRect, 15, 90, 60,
				highColor);
	}

	public final void setAlpha(int alpha) {
	}

	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public final void setColorFilter(ColorFilter cf) {
	}
}
