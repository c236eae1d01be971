/*
 * Renders each entry of ShareManager's options as a share-dialog row, with the CodedMessage code
 * as the icon's drawable id and its message as the label. A recycled convertView is reused, and a
 * new shareOptionRow is inflated only when none is supplied.
 */
package com.talredex.Straxis.GlobalShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.GlobalShare.Model.CodedMessage;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class OptionAdapter extends ArrayAdapter<CodedMessage> {
    final ShareManager owner;
    Context context;

    OptionAdapter(ShareManager owner, Context context, List<CodedMessage> objects) {
        super(context, LayoutIds.shareOptionRow, objects);
        this.owner = owner;
        this.context = context;

    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            //Get a new instance of the row layout view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(LayoutIds.shareOptionRow, null);
        }

        RelativeLayout mainLayout = (RelativeLayout) convertView.findViewById(ViewIds.shareOptionLayout);
        // Runs on every bind, recycled rows included, so each row's views become focusable whether
        // or not they were just inflated.
        AppUtils.setFocusableRecursive(context, mainLayout);

        ImageView imgView = (ImageView) convertView.findViewById(ViewIds.shareOptionIcon);
        TextView text = (TextView) convertView.findViewById(ViewIds.shareOptionLabel);

        // The code field is used directly as a drawable resource id, so it must name an existing
        // drawable.
        imgView.setImageDrawable(context.getResources().getDrawable((getItem(position)).code));
        text.setText(getItem(position).message);

        return convertView;
    }
}
