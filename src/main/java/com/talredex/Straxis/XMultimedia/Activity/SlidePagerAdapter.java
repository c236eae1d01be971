/*
 * Serves one SlidePageFragment per URL to the view pager and keeps the live ones in a SparseArray
 * by position, so Slide can reach the page on screen through getFragment. Fragments are built on
 * demand from the URL and imageWidth, and all share one touch listener. destroyItem recycles the
 * page's bitmap, releases the fragment and forgets it, so a revisited position gets a new
 * fragment.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.talredex.Straxis.XMultimedia.Activity.Slide.SlidePageFragment;

import java.util.ArrayList;
import java.util.List;

public final class SlidePagerAdapter extends FragmentStatePagerAdapter {
	final Slide slide;

    /**
     * Entries are added in createFragment and removed in destroyItem.
     */
    private SparseArray<SlidePageFragment> fragments = new SparseArray<SlidePageFragment>();
    private List<String> urls;
    private int imageWidth;
    private View.OnTouchListener touchListener;

    public SlidePagerAdapter(Slide slide, FragmentManager fm, ArrayList list, int imageWidth, View.OnTouchListener touchListener) {
        super(fm);
        this.slide = slide;
        this.imageWidth = imageWidth;
        this.urls = list;
        this.touchListener = touchListener;
    }

    // Reuses the cached fragment for the position or creates a new one
    private SlidePageFragment createFragment(int position) {
        SlidePageFragment result;
        
	    	if (fragments.get(position) != null) {
	        result = fragments.get(position);
	    	} else {
	        result = SlidePageFragment.newInstance(urls.get(position), imageWidth);
	
	    	}
	    	// The listener is set on reused fragments too, so every fragment returned carries it.
	    	result.setTouchListener(touchListener);
	    	fragments.put(position, result);
        return result;
    }

    public SlidePageFragment getFragment(int position) {
    	// An uncached position must lie within the URL list, or urls.get throws
    	// IndexOutOfBoundsException.
    	if(fragments.get(position) == null){
    		createFragment(position);
    	}
        return fragments.get(position);
    }

    /**
     * If there is an entry for this position, the page's bitmap is recycled and its resources
     * released before the entry is dropped.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        SlidePageFragment fragment = fragments.get(position);
        if (fragment != null) {
            if (fragment.imageView.getBitmap() != null) {
            	fragment.imageView.getBitmap().recycle();
            }
            SlidePageFragment.releaseResources(fragment);
        }
        // Removing an absent key does nothing, so this runs whether or not an entry existed.
        fragments.remove(position);
    }

    @Override
    public final int getCount() {
        // One page per URL in the list passed to the constructor.
        return urls.size();
    }

    @Override
    public final Fragment getItem(int position) {
    	return createFragment(position);
    }

}
