/*
 * Feeds the cover flow gallery one image view per module, built on first request and cached for
 * the life of the adapter. Each view shows the module's image with a fading mirrored reflection
 * under it, or the icon registered for the module's type when that image cannot be loaded, sized
 * by the owner's device flags. The module list is read from CoverflowMainScreen, whose refreshUi
 * creates a new adapter each time it rebuilds the screen.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.UI.CoverflowSlide.CoverViewIds;
import com.talredex.Straxis.Utils.AppUtils;

public final class CoverImageAdapter extends BaseAdapter {
    /**
     * One cached view per module position; the array length is fixed here and getView indexes it
     * directly, so positions must stay below the module count at construction time.
     */
    public ImageView[] imageViews;
    /**
     * Configured in the constructor for no downsampling, a 32 KB scratch buffer and purgeable,
     * input-shareable bitmaps.
     */
    BitmapFactory.Options decodeOptions;
    final CoverflowMainScreen owner;
    private Context context;

    {
        this.decodeOptions = new BitmapFactory.Options();
    }

    public CoverImageAdapter(final CoverflowMainScreen owner, final Context context) {
        this.owner = owner;
        this.context = context;
        this.imageViews = new ImageView[owner.modules.size()];
        this.decodeOptions.inSampleSize = 1;
        this.decodeOptions.inTempStorage = new byte[32768];
        this.decodeOptions.inPurgeable = true;
        this.decodeOptions.inInputShareable = true;
    }

    @Override
    public final int getCount() {
        return this.owner.modules.size();
    }

    @Override
    public final Object getItem(final int position) {
        // The item is the boxed position itself, and getItemId returns the same number.
        return position;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        // convertView is ignored: each position is built once and the same cached view is returned
        // on every later call.
        if (this.imageViews[n] == null) {
            Log.d("CoverflowMainScreen", "creating image");
            this.imageViews[n] = new ImageView(this.context);
            this.imageViews[n].setId(CoverViewIds.coverImage);
            // The image source depends on the primary UI name: "coverflow", in any letter case,
            // uses the module's URL, and any other name uses its description.
            Drawable drawable = AppUtils.loadDrawable(this.owner.context, ApplicationController.primaryUiName.equalsIgnoreCase("coverflow") ? this.owner.modules.get(n).getUrl() : this.owner.modules.get(n).getDescription());
            if (drawable == null) {
                // No reflection is added on this path; the resource is shown as it is.
                drawable = this.owner.getResources().getDrawable(this.owner.getIconResource(this.owner.modules.get(n).getType()));
            }
            else {
                // Draw the icon with a fading mirrored reflection below it
                final Resources resources = this.owner.getResources();
                // Example: a 100×80 bitmap gives a 100×160 result with the original in rows 0 to
                // 79, a one-pixel line drawn with a default Paint, opaque black, at row 80, and
                // the flipped copy from row 81.
                final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                final Matrix matrix = new Matrix();
                matrix.preScale(1.0f, -1.0f);
                final Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                final Bitmap reflected = Bitmap.createBitmap(width, height + height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(reflected);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                canvas.drawRect(0.0f, height, width, height + 1, new Paint());
                canvas.drawBitmap(flipped, 0.0f, height + 1, null);
                final Paint paint = new Paint();
                // With DST_IN the gradient's colour channels are ignored and only its alpha is
                // multiplied into the lower half, so the reflection's opacity runs from the start
                // colour's alpha at the join to the end colour's alpha at the bottom.
                paint.setShader(new LinearGradient(0.0f, bitmap.getHeight(), 0.0f, reflected.getHeight() + 1, 1895825407, 16777215, Shader.TileMode.CLAMP));
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawRect(0.0f, height, width, reflected.getHeight() + 1, paint);
                drawable = new BitmapDrawable(resources, reflected);
            }
            // The first matching flag decides the size in pixels: a device that is not high
            // density with both appFlagB and appFlagC set gets 230×480.
            if (ApplicationController.isHighDensityDevice) {
                this.imageViews[n].setLayoutParams(new Gallery.LayoutParams(300, 550));
            }
            else if (this.owner.appFlagB) {
                this.imageViews[n].setLayoutParams(new Gallery.LayoutParams(230, 480));
            }
            else if (this.owner.appFlagC) {
                this.imageViews[n].setLayoutParams(new Gallery.LayoutParams(230, 350));
            }
            else if (this.owner.appFlagD) {
                this.imageViews[n].setLayoutParams(new Gallery.LayoutParams(80, 160));
            }
            else {
                this.imageViews[n].setLayoutParams(new Gallery.LayoutParams(130, 220));
            }
            this.imageViews[n].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.imageViews[n].buildDrawingCache();
            this.imageViews[n].setImageDrawable(drawable);
            this.imageViews[n].setDrawingCacheEnabled(true);
            this.imageViews[n].buildDrawingCache();
            this.imageViews[n].setDrawingCacheEnabled(false);
            ((BitmapDrawable)this.imageViews[n].getDrawable()).setAntiAlias(true);
        }
        return this.imageViews[n];
    }
}
