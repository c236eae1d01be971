/*
 * Supplies list rows for counselors, each showing the counselor's name and a photo that the given
 * ImageLoader loads at the sizes from CounselorImageSizes. The display mode is read once, at
 * construction, from the UI layout id of the activity's default title, and it decides whether the
 * last row gets extra bottom padding. Each row is themed through BaseActivity before it is
 * returned.
 */
package com.talredex.Straxis.Admissions.Counselor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

/**
 * 
 * @Description	Class file for CounselorAdapter
 *
 */
public final class CounselorAdapter extends BaseAdapter {
    private ArrayList<Counselor> counselors = new ArrayList<Counselor>();
    private Activity activity;
    private ImageLoader imageLoader;
    private TargetSize imageSizes = new CounselorImageSizes(this);
    private int displayMode;

    public CounselorAdapter(Activity activity,
            ArrayList<Counselor> counselors, ImageLoader imageLoader) {
        this.activity = activity;
        // The given list replaces the empty default and is read directly by getCount, getItem and
        // getView.
        this.counselors = counselors;
        this.imageLoader = imageLoader;
        // Computed once here, so a later change of layout id does not reach this adapter.
        displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(this.activity));
    }

    public final int getCount() {
        return counselors.size();
    }

    public final Object getItem(int position) {
        return counselors.get(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; a new row is inflated from counselorRow only when none
        // is passed in.
        if (view == null){
            LinearLayout parent = new LinearLayout(activity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(100,100);
            parent.setLayoutParams(params);
            LayoutInflater inflater = activity.getLayoutInflater();
            int viewId = LayoutIds.counselorRow;
            view = inflater.inflate(viewId,null);
        }
        // Except in the unpadded layout, the last row gets a bottom gap of 40 times uiScale, for
        // example 60 px at a uiScale of 1.5, and every other row is set back to zero so that a
        // recycled former last row loses its gap.
        if (displayMode != LayoutIds.unpaddedUiLayout){
            if (i == getCount()-1){
                view.setPadding(0, 0, 0, (int)(40 * ApplicationController.uiScale));
            }else{
                view.setPadding(0, 0, 0, 0);
            }
        }
        TextView text = (TextView) view.findViewById(ViewIds.counselorName);
        text.setTextColor(this.activity.getResources().getColor(ColorIds.counselorNameColor));
        text.setText(counselors.get(i).getName());
        ImageView image = (ImageView) view.findViewById(ViewIds.counselorImage);
        // Setting the Image Tag as the ImageURL
        String imageURL = counselors.get(i).getImageUrl();
        image.setTag(imageURL);
        imageLoader.display(imageURL, image,imageSizes);
        return BaseActivity.applyThemeToView(activity,view);
    }
}
