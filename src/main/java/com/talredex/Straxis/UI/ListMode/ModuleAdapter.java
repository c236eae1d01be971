/*
 * Supplies ListMode's list rows: one row per module, followed by a single footer row. The row
 * count and contents come straight from the owner's modules list, so the adapter keeps no copy and
 * reflects whatever that list holds when the list asks for views. Each module row shows the
 * trimmed path and an icon loaded from the url or the description. When no icon loads, it falls
 * back to the owner's icon for the module type. Theme tinting and scaling are applied according to
 * the debugDumpEnabled and isHighDensityDevice flags.
 */
package com.talredex.Straxis.UI.ListMode;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.BackgroundStyle;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;

final class ModuleAdapter extends ArrayAdapter<Module> {
	final ListMode owner;
    /**
     * Filled with the default display's metrics when the adapter is built.
     */
    private DisplayMetrics dMetrics;
    Context ctx;

    ModuleAdapter(ListMode owner,Context ctx) {
        // No item list is given to ArrayAdapter; getCount and getView below read the owner's
        // modules instead.
        super(ctx, LayoutIds.rowLayout);
        this.owner = owner;
        this.ctx = ctx;
        dMetrics = new DisplayMetrics();
        owner.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
    }

    @Override
    public final boolean isEnabled(int position) {
        // The footer is always the last position and cannot be selected. With 3 modules, for
        // example, position 3 is disabled and positions 0 to 2 are enabled.
        return position != getCount() - 1 ? true : false;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types, footer (0) and module row (1), so the list offers a recycled view only
        // to a row of the same type.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public final int getCount() {
        // Adds one slot for the footer. With no modules, the list shows only the footer.
        return owner.modules.size() + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Module m;
        // Default row colors, which module rows replace with theme colors.
        int[] colors = { 0xFFFFFFFF, 0xFFF5F5F5 };
        LayoutInflater vi = (LayoutInflater) owner
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                // The tag records which layout a view holds. A recycled view of the other layout
                // is replaced by a freshly inflated one.
                if (v == null || ((Integer) v.getTag()) != 0) {
                    v = vi.inflate(LayoutIds.footerLayout, null);
                }
                v.setTag(Integer.valueOf(0));
                break;
            }
            case 1: {
                // Module rows occupy positions 0 to modules.size()-1, so position indexes modules
                // directly.
                m = owner.modules.get(position);
                if (v == null || ((Integer) v.getTag()) != 1) {
                    v = vi.inflate(LayoutIds.rowLayout, null);
                }
                TextView text = (TextView) v.findViewById(ViewIds.rowText);
                ImageView icon = (ImageView) v.findViewById(ViewIds.rowIcon);
                ImageView arrow = (ImageView) v.findViewById(ViewIds.rowArrow);

                RelativeLayout rowContainer = (RelativeLayout) v
                        .findViewById(ViewIds.rowContainer);
                RelativeLayout highlightBar = (RelativeLayout) v
                        .findViewById(ViewIds.rowHighlight);
                colors[0] = ThemeManager
                        .getColor("coverflow_list_row_color");
                colors[1] = ThemeManager
                        .getNamedColor("coverflow_list_row_color");
                // Orders the pair so that colors[0] is the larger value as a signed int. Opaque
                // colors are negative, so 0xFFFFFFFF (-1) stays ahead of 0xFFF5F5F5 (-657931).
                if (colors[0] < colors[1]) {
                    int t = colors[0];
                    colors[0] = colors[1];
                    colors[1] = t;
                }
                if (ApplicationController.debugDumpEnabled) {
                    rowContainer.setBackgroundDrawable(AppUtils.createRowDrawable(
                            BackgroundStyle.RIGHTROW, colors[0], 25, colors));
                    arrow.setVisibility(View.VISIBLE);
                    arrow.setColorFilter(ctx.getResources().getColor(
                            ColorIds.accentColor));
                    // mutate gives this row's highlight drawable its own state, so the color
                    // filter does not spread to other views that share the drawable.
                    highlightBar
                            .getBackground()
                            .mutate()
                            .setColorFilter(
                                    ThemeManager
                                            .getColor("straxis_blue"),
                                    PorterDuff.Mode.SRC_ATOP);
                }

                // A null or empty path shows as empty text; any other path is trimmed.
                String path = "";
                if (m.getPath() != null && m.getPath().length() > 0) {
                    path = m.getPath().toString().trim();
                }
                text.setText(path);
                // The icon source is the url when the primary UI name equals List1 (ignoring
                // case), otherwise the description. If nothing loads, the owner's resource for the
                // module type is used.
                Drawable drawable = AppUtils.loadDrawable(ctx,
                ApplicationController.primaryUiName.equalsIgnoreCase("List1") ? m.getUrl() : m.getDescription());
                if (drawable != null) {
                    icon.setBackgroundDrawable(drawable);
                } else {
                    icon.setBackgroundResource(owner.getIconResource(m.getType()));
                }
                // Runs after the icon choice, so it scales whichever drawable was set. It also
                // swaps in scaled row background and arrow drawables.
                if (ApplicationController.isHighDensityDevice) {
                    icon.setBackgroundDrawable(AppUtils.scaleDrawable(ctx,
                            icon.getBackground()));
                    ((ImageView) v.findViewById(ViewIds.rowBackground))
                            .setBackgroundDrawable(AppUtils.getScaledDrawable(ctx,
                                    DrawableIds.rowBackground));
                    arrow.setImageDrawable(AppUtils.getScaledDrawable(ctx, DrawableIds.rowArrow));
                }
                // Tagged at the end so that a later recycle of this view knows it holds the row
                // layout.
                v.setTag(Integer.valueOf(1));
                break;
            }
        }
        return v;
    }
}
