/*
 * Feeds a three-column grid of thumbnails from a list of URL strings. Each cell is a square
 * ImageView sized from the screen width, tagged with its URL and filled by the grid's image
 * loader.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import com.talredex.Straxis.Utils.AppUtils;

final class ImageGridAdapter extends BaseAdapter
{
	final FacebookImageGrid grid;
    private List<String> items;
    private Context context;

    public ImageGridAdapter(FacebookImageGrid g, Context context, List items)
    {
        grid = g;
    	this.items = items;
        this.context = context;
    }
    
    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the position itself, not the URL, so callers look the URL up in the lists
        // themselves.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView = null;
        if (convertView == null)
        {
            imageView = new ImageView(this.context);
            int padding = AppUtils.dpToPx(this.context, 10.0F);
            // The width minus four paddings is split among three columns. For example, a
            // 1080-pixel screen with a 30-pixel padding gives (1080 - 120) / 3 = 320 pixels per
            // cell.
            int size = (grid.screenWidth - (padding * 4)) / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 2, 4, 4);
        }
        else
        {
            imageView = (ImageView) convertView;
        }
        // A recycled view still holds its old URL tag, so it is retagged for this position. The
        // loader then reads the URL back from the tag.
        if (imageView.getTag() == null || !imageView.getTag().toString().equals(items.get(position)))
        {
            imageView.setTag(items.get(position));
        }
        grid.imageLoader.displayAnimated(imageView.getTag().toString(), imageView, grid.imageCallback, -1);
        return imageView;
    } 
}
