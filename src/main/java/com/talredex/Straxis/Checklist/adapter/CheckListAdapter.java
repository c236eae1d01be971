/*
 * Renders checklist rows in one of two modes chosen by the constructor: the first fills items and
 * uses the "ChecklistName" preferences file, the second fills linkItems, keeps the list guid and
 * uses a preferences file named after it. getView picks the mode by whether items is null. Each
 * step's tick state is a "0"/"1" string in SharedPreferences, carried in the checkbox tag. onClick
 * flips that string, writes it back and reopens links stored in view tags through openLink.
 */
package com.talredex.Straxis.Checklist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Checklist.Model.CheckList;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.util.HashMap;
import java.util.List;

@SuppressLint({"InflateParams"})
public final class CheckListAdapter extends ArrayAdapter<CheckList> implements View.OnClickListener {
    private Activity activity;
    private int layoutResId;
    private List<CheckList> items;
    private List<CheckList> linkItems;
    // Layout id for the current app title; decides whether the last row gets footer padding.
    private int screenType;
    private SharedPreferences prefs;
    private String listGuid;

    public CheckListAdapter(Context context, int layoutResourceId, List<CheckList> data) {
        super(context, layoutResourceId, data);
        activity = (Activity) context;
        layoutResId = layoutResourceId;
        items = data;
        prefs = context.getSharedPreferences("ChecklistName", Context.MODE_PRIVATE);
        screenType = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));

    }

    public CheckListAdapter(Context context, int layoutResourceId, List<CheckList> data, String guid) {
        super(context, layoutResourceId, data);
        activity = (Activity) context;
        layoutResId = layoutResourceId;
        linkItems = data;
        listGuid = guid;
        prefs = context.getSharedPreferences(guid, Context.MODE_PRIVATE);
        screenType = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));

    }

    // Preference key of a step within a checklist
    private static String buildKey(String listGuid, String stepGuid) {
        // For example, list guid "A" and step guid "B" give the key "A|B".
        return listGuid + "|" + stepGuid;
    }

    // Chooses a viewer by link type: PDFs go to AppUtils.openPdf, mp4, mp3 and m4a extensions go
    // to any ACTION_VIEW handler, and everything else opens the in-app URLWebView, started for
    // result with request code 0.
    private void openLink(String link) {
        String fileExtension = AppUtils.getFileExtension(link);

        if (AppUtils.matchesFileType(link, FileType.PDF, true)) {
            AppUtils.openPdf(activity, link);
        } else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            getContext().startActivity(intent);
        } else {
            Intent vWeb = new Intent(getContext(), URLWebView.class);
            vWeb.putExtra("Link", link);
            vWeb.putExtra("Callingfrom", "Checklist");
            vWeb.putExtra("Title", "Details");
            ((Activity) (getContext())).startActivityForResult(vWeb, 0);
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View row = view;
        // A recycled row is reused; a new one is inflated only when none is passed in.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, null);
        }
        // Unless the layout has no footer, the last row gets bottom padding of 60 times uiScale
        // (uiScale 1.5 gives 90 px) so the footer does not cover it. Other rows are reset to 0
        // because a recycled row may still carry that padding.
        if (screenType != LayoutIds.noFooterLayout) {
            if (position == getCount() - 1) {
                row.setPadding(0, 0, 0, (int) (60.0F * ApplicationController.uiScale));
            } else {
                row.setPadding(0, 0, 0, 0);
            }
        }
        TextView description = (TextView) row.findViewById(ViewIds.checklistDescription);
        TextView title = (TextView) row.findViewById(ViewIds.checklistTitle);
        ImageView tick = (ImageView) row.findViewById(ViewIds.checklistTick);
        ImageView unTick = (ImageView) row.findViewById(ViewIds.checklistCheckbox);
        ImageView video = (ImageView) row.findViewById(ViewIds.checklistLinkIcon);
        String titleText;
        String descriptionText;
        // A non-null items means the first constructor was used; otherwise the row comes from
        // linkItems.
        if (items != null) {
            descriptionText = items.get(position).getDescription();
            titleText = items.get(position).getTitle();
            String id = items.get(position).getGuid().trim();
            video.setVisibility(View.GONE);
            // This bare-guid lookup decides the display only for checked items; the unchecked
            // branch replaces it with the list-qualified key.
            String value = prefs.getString(id, "0");
            // Unchecked items get an interactive checkbox. Its tag map carries the guid and
            // current value, so onClick can toggle it without looking up the item.
            if (!items.get(position).isChecked()) {

                value = prefs.getString(buildKey(listGuid, id), "0");

                HashMap<String, String> valueMap = new HashMap<String, String>();
                valueMap.put("guid", id);
                valueMap.put("value", value);
                unTick.setTag(valueMap);
                unTick.setOnClickListener(this);
                tick.setVisibility(View.INVISIBLE);
                unTick.setVisibility(View.VISIBLE);
                // A stored value other than "0" or "1" leaves the image the recycled view already
                // had.
                if (value.equalsIgnoreCase("0")) {
                    unTick.setImageResource(DrawableIds.checkboxUnchecked);
                } else if (value.equalsIgnoreCase("1")) {
                    unTick.setImageResource(DrawableIds.checkboxChecked);
                }
            } else {
                // Checked items are display-only. The listener, clickability and tag are cleared
                // so a recycled row's old tag cannot trigger onClick, and the tick shows only when
                // the value is "1".
                unTick.setOnClickListener(null);
                unTick.setClickable(false);
                unTick.setTag(null);
                unTick.setImageResource(DrawableIds.checkboxUnchecked);
                if (value.equalsIgnoreCase("0")) {
                    tick.setVisibility(View.INVISIBLE);
                    unTick.setVisibility(View.VISIBLE);
                } else if (value.equalsIgnoreCase("1")) {
                    unTick.setVisibility(View.INVISIBLE);
                    tick.setVisibility(View.VISIBLE);
                }
            }
        } else {
            descriptionText = linkItems.get(position).getDescription();
            titleText = linkItems.get(position).getTitle();
            String id = linkItems.get(position).getGuid();
            String link = linkItems.get(position).getLink();
            String checklistKey = id;

            // In link mode the state is always read from the list-qualified key, the same key
            // onClick writes.
            String value = prefs.getString(buildKey(listGuid, checklistKey), "0");

            // When a row has a link, the link icon shows and title and description open it through
            // onClick, with the link held in their tags. Rows without a link drop those listeners
            // so a recycled row cannot open a stale link.
            if (!TextUtils.isEmpty(link)) {
                video.setVisibility(View.VISIBLE);
                title.setTag(link);
                description.setTag(link);
                title.setOnClickListener(this);
                description.setOnClickListener(this);
            } else {
                video.setVisibility(View.GONE);
                title.setOnClickListener(null);
                description.setOnClickListener(null);
            }

            // The separate tick image is never shown in this mode; the checkbox image alone shows
            // the state.
            tick.setVisibility(View.INVISIBLE);
            if (value.equalsIgnoreCase("0")) {
                unTick.setImageResource(DrawableIds.checkboxUnchecked);
            } else if (value.equalsIgnoreCase("1")) {
                unTick.setImageResource(DrawableIds.checkboxChecked);
            }

            // Adds "listguid" to the tag map so onClick rebuilds the key getView read from.
            HashMap<String, String> valueMap = new HashMap<String, String>();
            valueMap.put("guid", id);
            valueMap.put("value", value);
            valueMap.put("listguid", listGuid);
            unTick.setTag(valueMap);
            unTick.setOnClickListener(this);
            row.setTag(id);

        }

        // An empty title is hidden; a shown title gets 10dp top padding and default gravity, reset
        // because rows are recycled.
        if (titleText.length() == 0) {
            title.setVisibility(View.GONE);

        } else {
            title.setPadding(0, AppUtils.dpToPx(activity, 10.0F), 0, 0);
            title.setGravity(Gravity.NO_GRAVITY);
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        }

        if (descriptionText.length() == 0) {
            description.setVisibility(View.GONE);
            // Overrides the 10dp set above. An item with a title but no description ends up with
            // 15dp top padding on its title.
            title.setPadding(0, AppUtils.dpToPx(activity, 15.0F), 0, 0);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(descriptionText);
        }

        // The themed view from BaseActivity is what the list displays.
        return BaseActivity.applyThemeToView(activity, row);
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the id of the clicked view: checkbox, title or description.
        int id = v.getId();
        if (id == ViewIds.checklistCheckbox) {
            ImageView vImg = (ImageView) v;

            // The tag map is the checkbox's only state. "0" becomes "1" and any other value
            // becomes "0". The map is updated in place so a second tap before the next getView
            // flips it back.
            HashMap<String, String> vHashMap = (HashMap<String, String>) vImg.getTag();
            String value = vHashMap.get("value");
            String guid = vHashMap.get("guid");
            String listGuid = vHashMap.get("listguid");
            if (value.equals("0")) {
                value = "1";
                vImg.setImageResource(DrawableIds.checkboxChecked);
            } else {
                value = "0";
                vImg.setImageResource(DrawableIds.checkboxUnchecked);
            }
            vHashMap.put("value", value);
            vImg.setTag(vHashMap);

            SharedPreferences.Editor editor = prefs.edit();

            String key = buildKey(listGuid, guid);
            editor.putString(key, value);
            // commit writes synchronously, so the value is saved before the next rebind reads it.
            editor.commit();
        } else if (id == ViewIds.checklistTitle) {
            // Title and description get a link tag and this listener only in link mode when the
            // link is non-empty.
            String link = (String) v.getTag();
            openLink(link);
        } else if (id == ViewIds.checklistDescription) {
            String link = (String) v.getTag();
            openLink(link);
        }
    }
}
