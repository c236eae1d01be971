/*
 * Fills a list of albums, one row each, with a cover thumbnail, title, count and chevron. Each row
 * view is tagged with its Album so that the one shared AlbumClickListener can open that album.
 * Covers go through one ImageLoader per adapter, sized by AlbumSizeProvider. Both helpers read the
 * adapter's context field, so it must be set before either is used. Rows are recycled through
 * convertView, so padding and visibility are set on every call rather than left as inflated.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Social.Facebook.Model.Album;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class AlbumAdapter extends ArrayAdapter<Album> {
	private int layoutId;
	Context context;
	private ImageLoader imageLoader;
	/**
	 * Guards only the batch in addAlbums; no other method takes it.
	 */
	private final Object lock = new Object();
	private TargetSize sizeProvider;
	private View.OnClickListener clickListener;
	
	public AlbumAdapter(Context context, int textViewResourceID, List<Album> objects) {
		//Allow for a pre-defined layout and view properties to be passed into the super constructor
		super(context, textViewResourceID, objects);
		//Store the layout ID for later inflation
		layoutId=textViewResourceID;
		//Store the context from the calling activity
		this.context = context;
		this.imageLoader = new ImageLoader(context);
		this.sizeProvider = new AlbumSizeProvider(this);
		this.clickListener = new AlbumClickListener(this);
	}
	
	/**
	 * The caller holds both the adapter's monitor and lock while adding. ArrayAdapter.add already
	 * notifies by default, and the final call notifies once more after the whole batch.
	 */
	public synchronized void addAlbums(List<Album> albums){
		synchronized (lock) {
            for(Album album: albums){
                add(album);
            }
            notifyDataSetChanged();
        }
	}

	//Override so you can customize the view's behavior
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View v = convertView;
		// Spacing below ordinary rows, e.g. a uiScale of 2.0 gives 10 px.
		int padding = (int)(5 * ApplicationController.uiScale);
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutId, null);
		}
		// Only the last row gets the larger gap, e.g. a uiScale of 1.5 gives 60 px below it.
		if(position == getCount()-1){
			v.setPadding(0, 0, 0, (int)(40*ApplicationController.uiScale));
		}else{
			v.setPadding(0, 0, 0, padding);
		}
		ImageView albumCover = (ImageView) v.findViewById(ViewIds.albumCover);
		// Hidden first so a recycled row does not keep the previous album's cover when this album
		// has none.
		albumCover.setVisibility(android.view.View.INVISIBLE);
		if(getItem(position).getCoverPhoto() != null){
			// The tag holds the cover URL, while the image itself is requested from the cached
			// URL.
			albumCover.setTag(getItem(position).getCoverUrl());
			imageLoader.display(getItem(position).getCachedUrl(), albumCover, this.sizeProvider);
			albumCover.setVisibility(android.view.View.VISIBLE);
		}
		
		TextView albumTitle = (TextView) v.findViewById(ViewIds.albumTitle);
		albumTitle.setVisibility(android.view.View.VISIBLE);
		albumTitle.setText(getItem(position).getName());
		TextView albumCount = (TextView) v.findViewById(ViewIds.albumCount);
		albumCount.setText(getItem(position).getCount());
		ImageView albumChev = (ImageView) v.findViewById(ViewIds.albumChevron);
		albumChev.setVisibility(android.view.View.VISIBLE);
		// AlbumClickListener reads this Album back from the row's tag.
		v.setTag(getItem(position));
		v.setOnClickListener(clickListener);
		return v;
		
	}
	
}
