/*
 * Supplies rows of a module menu from a list of RowItem: each row shows the item's icon, a fixed
 * arrow drawable and its title in the given text color. Recycled rows are reused, drawables are
 * scaled on high-density devices, the last row may get extra bottom padding depending on the
 * current UI layout, and every row passes through the base activity's theming before being
 * returned.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class ModuleListAdapter extends ArrayAdapter<RowItem> {

    private List<RowItem> items;
    private int layout;
    private Activity activity;
    private int themeMode;
    private int textColor;

    public ModuleListAdapter(final Context context, final int layoutResourceId, final int textColorTint, final List<RowItem> items) {
        super(context, layoutResourceId, items);
        textColor = textColorTint;
        // The context must be an Activity, or this cast throws ClassCastException; it is later
        // used for the inflater service and resources.
        this.activity = (Activity) context;
        this.layout = layoutResourceId;
        this.items = items;
        // Resolved once at construction, so later changes to the default title do not affect
        // padding in this adapter.
        this.themeMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }
    
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            final LayoutInflater vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(this.layout, null);
        }
        
        // the last row gets extra bottom padding unless this menu layout is in use
        if (themeMode != LayoutIds.unpaddedMenu) {
            // Example: with uiScale 1.5 the last row gets 60 px of bottom padding; the int cast
            // drops any fraction.
            if (position == getCount() - 1) {
                v.setPadding(0, 0, 0, (int) (40 * ApplicationController.uiScale));
            } else {
                // Resetting to zero matters because a recycled view that was once the last row
                // would otherwise keep its extra padding.
                v.setPadding(0, 0, 0, 0);
            }
        }
        
        final ImageView rightArrow = (ImageView) v.findViewById(ViewIds.rowArrow);
        final ImageView icon = (ImageView) v.findViewById(ViewIds.rowIcon);

        if (ApplicationController.isHighDensityDevice) {
            rightArrow.setImageDrawable(AppUtils.scaleDrawable(activity, activity.getResources().getDrawable(DrawableIds.rowArrow)));
        } else {
            rightArrow.setImageDrawable(activity.getResources().getDrawable(DrawableIds.rowArrow));
        }

        if (ApplicationController.isHighDensityDevice) {
            icon.setImageDrawable(AppUtils.scaleDrawable(activity, this.items.get(position).getImage()));
        } else {
            icon.setImageDrawable(this.items.get(position).getImage());
        }
        
        final TextView title = (TextView) v.findViewById(ViewIds.rowTitle);

        title.setText(this.items.get(position).getTitle());
        title.setTextColor(textColor);

        // Whatever applyThemeToView returns is the view the list shows for this position.
        return BaseActivity.applyThemeToView(activity, v);
    }
}
