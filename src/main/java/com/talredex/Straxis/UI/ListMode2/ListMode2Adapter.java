/*
 * Builds ListMode2's module rows straight from the owner's modules list, one row per module and no
 * footer. Each row shows the module's trimmed path in the resource text color. Its icon is loaded
 * from the url or the description, falling back to the owner's resource for the module type.
 * Scaling, tinting and icon hiding are switched by application flags and boolean resources.
 */
package com.talredex.Straxis.UI.ListMode2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

final class ListMode2Adapter extends ArrayAdapter<String> {
	final ListMode2 owner;
    Activity activity;
   
    ListMode2Adapter(ListMode2 owner,Activity activity)
    {
              
        // No items are given to ArrayAdapter; the count and the contents come from owner.modules.
        super(activity, LayoutIds.rowLayout);
		this.owner = owner;
        this.activity = activity;
       }

    @Override
   public final int getCount() {
        // Counts modules only; the header added by ListMode2 lies outside this adapter's
        // positions.
        return owner.modules.size();
   }
    
    @Override
public final View getView(int position, View convertView, ViewGroup parent) {
        // There is only one row layout, so any recycled view is reused as it is.
        if (convertView == null) 
             convertView = activity.getLayoutInflater().inflate(LayoutIds.rowLayout, null);
        TextView text = (TextView) convertView.findViewById(ViewIds.rowText);
        ImageView icon = (ImageView) convertView.findViewById(ViewIds.rowIcon);
        ImageView divider = (ImageView) convertView.findViewById(ViewIds.rowDivider);
        ImageView arrow = (ImageView) convertView.findViewById(ViewIds.rowArrow);
        // On high-density devices, a scaled copy of the divider image is set as its background.
        if (ApplicationController.isHighDensityDevice) {
            divider.setBackgroundDrawable(AppUtils.scaleDrawable(
                    activity, divider.getDrawable()));
        }

         // Tinting applies only with debugDumpEnabled. SRC_IN keeps the shape of the arrow
         // background and fills it with backgroundColor.
         if (ApplicationController.debugDumpEnabled) {
             arrow.getBackground().setColorFilter(
                     activity.getResources().getColor(
                             ColorIds.backgroundColor), PorterDuff.Mode.SRC_IN);
             divider.setColorFilter(owner.getResources().getColor(
                     ColorIds.tintColor));
          }
        // INVISIBLE hides the icon frame but keeps its space, so the row text does not shift.
        boolean hideRowIcon = activity.getResources().getBoolean(
                BoolIds.hideRowIcon);
        if (hideRowIcon) {
            convertView.findViewById(ViewIds.rowIconFrame).setVisibility(View.INVISIBLE);
        }
        text.setText(owner.modules.get(position).getPath().trim());
        text.setTextColor(activity.getResources().getColor(
                ColorIds.textColor));
        // When the primary UI name equals List2 (ignoring case), the url is the icon source;
        // otherwise the description is.
        Drawable drawable = AppUtils.loadDrawable((Context) activity,
               ApplicationController.primaryUiName.equalsIgnoreCase("List2")   ?    
                 owner.modules.get(position).getUrl() :  
                 owner.modules.get(position).getDescription());
        if (drawable != null) {
            icon.setBackgroundDrawable(drawable);
        }
        else {
            icon.setBackgroundResource(owner
                    .getIconResource(owner.modules.get(position).getType()));
        }

     return convertView;
   }
}
