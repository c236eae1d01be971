/*
 * Supplies the rows of the emergency links list. Position 0 is a header showing the EmergencyLinks
 * title, and every later position shows one submodule from the SubModuleData, shifted by one.
 * getItemViewType splits positions into these two kinds, and getView inflates or reuses a layout
 * for each kind and tags the view with that kind. isEnabled keeps the header out of item clicks,
 * so LinkItemClickListener receives only submodule positions.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

/**
 * 
 * <p>Links Adapter is an Adapter class for Emergency links Module. 
 * It defines two <b>views</b>, one for displaying Heading and other for displaying links.</p>
 * 
 */

final class LinksAdapter extends BaseAdapter {
    final EmergencyLinks links;
    private SubModuleData data;
    private Activity activity;

    LinksAdapter(EmergencyLinks emergencylinks, Context context, SubModuleData submoduledata) {
        super();
        this.links = emergencylinks;
        this.data = submoduledata;
        this.activity = (Activity) context;
    }

    @Override
    public final int getCount() {
        // One row more than there are submodules, for the header; with 3 submodules there are 4
        // rows, and positions 1..3 map to submodules 0..2 in getItem.
        return data.getSubModules().size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        Object obj;
        if (i == 0)
            obj = null;
        else
            obj = ((Object) (data.getSubModules().get(i - 1)));
        return obj;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 is the header at position 0 and type 1 is every other position; these are the
        // only two values, matching getViewTypeCount.
        int ai[] = new int[1];
        short word0 = 1;

        if (i == 0)
            word0 = 0;
        ai[0] = word0;
        int ai1[] = ai;
        return ai1[0];
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        int j = getItemViewType(i);
        switch (j) {
        case 0:
            // A recycled view is reused as the header only when its tag says it was built as a
            // header (0); any other view is replaced with a freshly inflated header.
            if (view == null || ((Integer) view.getTag()).intValue() != 0)
                view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.emergencyLinksHeader, null);
            String s;
            android.widget.TextView textview;
            // A null or empty title falls back to the text "Links".
            if (links.title != null && !links.title.equals(""))
                s = links.title;
            else
                s = "Links";
            textview = (TextView) view.findViewById(ViewIds.linksHeaderTitle);
            textview.setText(s);
            view.setTag(Integer.valueOf(0));
            break;
        case 1:
            Drawable drawable;
            if (view == null || ((Integer) view.getTag()).intValue() != 0)
                view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.emergencyLinksItem, null);
            view.setTag(Integer.valueOf(1));
            // The last row gets the bottom-edge background and the others the middle one; with 3
            // submodules, position 3 gets the bottom drawable.
            if (i == getCount() - 1)
                drawable = activity.getResources().getDrawable(DrawableIds.listItemBottom);
            else
                drawable = activity.getResources().getDrawable(DrawableIds.listItemMiddle);

            // On high-density devices the background is passed through AppUtils.scaleDrawable
            // before it is set.
            if (ApplicationController.isHighDensityDevice)
                drawable = AppUtils.scaleDrawable(activity, drawable);
            // After the background is set, the row's text is the submodule's URL field.
            view.setBackgroundDrawable(drawable);
            ((TextView) view.findViewById(ViewIds.linkItemTitle)).setText(((SubModuleData.SubModule) getItem(i)).getUrl());
            break;
        default:
            break;
        }
        Activity owner = activity;
        // The list shows the view returned by applyThemeToView, not necessarily the one built
        // above.
        return BaseActivity.applyThemeToView(activity, view);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean isEnabled(int i) {
        // Position 0, the header, is reported as disabled, so the list does not treat it as
        // clickable.
        return i != 0;
    }

}
