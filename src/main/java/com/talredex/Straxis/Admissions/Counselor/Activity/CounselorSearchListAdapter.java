/*
 * Feeds counselor search results to a list view. The count, the items and the positions all come
 * from the activity's shared counselors list, so that list must match what the view is showing.
 * Each row shows a name, a subtitle and a description, plus an image handed to the activity's
 * image loader.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

final class CounselorSearchListAdapter extends BaseAdapter
{
    final CounselorSearchList list;
    
    private CounselorSearchListAdapter(final CounselorSearchList list) {
        this.list = list;
    }
    
    CounselorSearchListAdapter(final CounselorSearchList list, final byte b) {
        this(list);
    }
    
    @Override
    public final int getCount() {
        return this.list.counselors.size();
    }
    
    @Override
    public final Object getItem(final int n) {
        return this.list.counselors.get(n);
    }
    
    @Override
    public final long getItemId(final int n) {
        // The position doubles as the id, so ids change if the list is reordered.
        return n;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        View inflate = view;
        // A recycled row is reused; a new row is inflated only when the list passes null.
        if (view == null) {
            inflate = ((LayoutInflater)this.list.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.counselorListItem, null);
        }
        final Counselor counselor = this.list.counselors.get(n);
        ((TextView)inflate.findViewById(ViewIds.counselorName)).setText(counselor.getName());
        ((TextView)inflate.findViewById(ViewIds.counselorSubtitle)).setText(counselor.getSubtitle());
        ((TextView)inflate.findViewById(ViewIds.counselorDescription)).setText(counselor.getDescription());
        final ImageView imageView = (ImageView)inflate.findViewById(ViewIds.counselorImage);
        final String imageUrl = counselor.getImageUrl();
        // The URL is set as the view's tag before loading, so the tag always names the image last
        // requested for this row, even on a recycled view.
        imageView.setTag(imageUrl);
        this.list.imageLoader.display(imageUrl, imageView, this.list.eventListener);
        // The frame activity's theme is applied on every bind, so recycled rows are themed again
        // each time they are shown.
        return BaseActivity.applyThemeToView(this.list.frameActivity, inflate);
    }
}
