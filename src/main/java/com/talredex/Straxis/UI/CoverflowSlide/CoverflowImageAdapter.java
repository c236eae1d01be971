/*
 * Supplies the coverflow gallery with one ImageView per module. Each view is built once per
 * position and kept in imageViews, so scrolling back returns the same view. The image is the
 * module's loaded drawable, redrawn with a fading mirrored reflection underneath, or the packaged
 * icon for the module's type when loading returns null. The primary UI name decides what is
 * loaded, and the activity's density and app flags decide the size of each cell.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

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
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

public final class CoverflowImageAdapter extends BaseAdapter {
	  final CoverflowSlideMainScreen screen;
	  
	  private Context context;
	  
	  
	  /**
	   * Views cached by position. The array is sized once from the module count at construction,
	   * and convertView is ignored, so each position keeps its own view. Positions must stay below
	   * that count.
	   */
	  public ImageView[] imageViews;
	
	  /** Simple Constructor saving the 'parent' context. */
	  public CoverflowImageAdapter(CoverflowSlideMainScreen pScreen, Context c) { 
		this.screen = pScreen;
		context = c;
	    imageViews = new ImageView[screen.modules.size()];
	    // options is declared further down, but Java runs field initializers before the
	    // constructor body, so the object already exists here.
	    options.inSampleSize = 1;
	    options.inTempStorage = new byte[32 * 1024]; //32KB
	    options.inPurgeable = true;
	    options.inInputShareable = true;
	  }

	  /** Returns the number of images */
	  public final int getCount() {
	    return screen.modules.size();
	  }
	  
	  /** Returns the item */
	  public final Object getItem(int position) {
	    // The item is just its position; callers read the module from screen.modules themselves.
	    return position;
	  }

	  /** Returns the item ID */
	  public final long getItemId(int position) {
	    return position;
	  }
	  
	  BitmapFactory.Options options = new BitmapFactory.Options();
	  
	  // returns the view for an image [at the given position]
	  public final View getView(int position, View convertView, ViewGroup parent) {
	    
	    // The view is built only on the first request for a position. Later calls return the
	    // cached view unchanged, so a module whose image changes keeps the old one.
	    if (imageViews[position] == null)
	    {
	 	   Log.d("CoverflowMainScreen", "creating image");
	 	   imageViews[position] = new ImageView(context);
	 	   imageViews[position].setId(ViewIds.galleryImageViewId);
	 	   
		    // Loads by the module's URL when the primary UI name equals coverflow ignoring case,
		    // and by its description otherwise.
		    Drawable object = AppUtils.loadDrawable(screen.context,(ApplicationController.primaryUiName.equalsIgnoreCase("coverflow"))?screen.modules.get(position).getUrl():screen.modules.get(position).getDescription());
		    Drawable image;
			 if(object==null)
				    image = screen.getResources().getDrawable(screen.getIconResource(screen.modules.get(position).getType()));
		 	   else
		 	   {
		            Resources res = screen.getResources();
		            
		            // reflected copy of the icon below the original, faded out by a gradient
		            int width = ((BitmapDrawable)object).getBitmap().getWidth();
    				// These casts assume the loaded drawable is a BitmapDrawable; any other kind
    				// throws ClassCastException.
    				int height = ((BitmapDrawable)object).getBitmap().getHeight();
    				Matrix matrix = new Matrix();
    				matrix.preScale(1F, -1F);
    				Bitmap newbitmap = Bitmap.createBitmap(((BitmapDrawable)object).getBitmap(), 0, 0, width, height, matrix, false);
    				// The canvas is twice the source height. For a 100x100 icon the result is
    				// 100x200: the original fills rows 0 to 99, a one-pixel line at row 100 is
    				// drawn with a default Paint (opaque black), and the flipped copy starts at
    				// row 101.
    				Bitmap bitmap = Bitmap.createBitmap(width, height + height, Bitmap.Config.ARGB_8888); 
    				Canvas canvas = new Canvas(bitmap); 
    				canvas.drawBitmap(((BitmapDrawable)object).getBitmap(), 0F, 0F, null); 
    				Paint defaultPaint = new Paint(); 
    				canvas.drawRect(0F, height, width, height + 1, defaultPaint); 
    				canvas.drawBitmap(newbitmap, 0F, height + 1, null);
    				Paint paint = new Paint(); 
    				// The gradient runs down the reflection from alpha 0x70 (112 of 255, about 44
    				// percent) to 0. With DST_IN the rectangle multiplies the pixels already drawn
    				// by that alpha, so the reflection fades out while the original above it is
    				// untouched.
    				LinearGradient shader = new LinearGradient(0, ((BitmapDrawable)object).getBitmap().getHeight(), 0, bitmap.getHeight() + 1, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
    				paint.setShader(shader); // Set the Transfer mode to be porter duff and destination in 
    				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); // Draw a rectangle using the paint with our linear gradient 
    				canvas.drawRect(0F, height, width, bitmap.getHeight() + 1, paint);
    				newbitmap = bitmap;
    				
    				image = new BitmapDrawable(res, newbitmap);
    				
		        
 	    }
		    
		    // The first true flag wins: high density gives 300x550 pixels, then appFlagB 230x480,
		    // appFlagC 230x350, appFlagD 80x160, and otherwise 130x220. For example, a device with
		    // both appFlagB and appFlagC set gets 230x480.
		    if(ApplicationController.isHighDensityDevice)
		    	imageViews[position].setLayoutParams(new Gallery.LayoutParams(300, 550));
	    	else if(screen.appFlagB)
	    		imageViews[position].setLayoutParams(new Gallery.LayoutParams(230, 480));
		    else if(screen.appFlagC)
				imageViews[position].setLayoutParams(new Gallery.LayoutParams(230, 350));
	    	else if(screen.appFlagD)
	    		imageViews[position].setLayoutParams(new Gallery.LayoutParams(80, 160));
	    	else	
	    	imageViews[position].setLayoutParams(new Gallery.LayoutParams(130, 220));
	    	
	    	imageViews[position].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	    	imageViews[position].buildDrawingCache();
	    	// The antialias step after this casts the view's drawable to BitmapDrawable, so the
	    	// fallback type icon must also be a bitmap.
	    	imageViews[position].setImageDrawable(image);
	    	imageViews[position].setDrawingCacheEnabled(true);
	    	imageViews[position].buildDrawingCache();
	    	imageViews[position].setDrawingCacheEnabled(false);
	    	((BitmapDrawable)imageViews[position].getDrawable()).setAntiAlias(true);
	        
	    	
	    }
	    
	    // Return the image view	 
	    return imageViews[position];
	  }
	
	}
