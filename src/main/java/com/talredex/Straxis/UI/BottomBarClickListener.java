/*
 * Dispatches a bottom-bar tap by the getLeft type of the Buttons entry stored as the tapped view's
 * tag: photos, audio, contact, video, home, share, events, link or page. Each branch reads state
 * from the owning BottomBar, such as its activity, flags, share manager and audio URL. Most
 * branches start another activity with reorder-to-front flags. The bar is invalidated after every
 * tap, and also before most branches.
 */
package com.talredex.Straxis.UI;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Buttons;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XMultimedia.Activity.ImageGrid;
import com.talredex.Straxis.XMultimedia.Activity.Photostream;
import com.talredex.Straxis.XMultimedia.Activity.VideoList;
import com.talredex.Straxis.XMultimedia.Activity.VimeoList;

final class BottomBarClickListener implements View.OnClickListener {
    /**
     * The bar whose activity, flags and audio state each tap reads and changes.
     */
    final BottomBar bar;

    BottomBarClickListener(BottomBar bottombar) {
        bar = bottombar;
    }

    /**
     * The view must carry a Buttons tag set by BottomBar.setupButtons, or getLeft fails on null.
     * Types outside 0 to 8 only invalidate the bar.
     */
    @Override
    public final void onClick(View view) {
        Intent intent;
        Buttons buttons = (Buttons) view.getTag();
        int left = buttons.getLeft();
        if (left == 3) {
            bar.invalidateView();
            Intent intent2 = new Intent(bar.activity, bar.photostreamEnabled ? Photostream.class : ImageGrid.class);
            intent2.putExtra("calledfrom", "bottombar");
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            bar.activity.startActivity(intent2);
        } else if (left == 1) {
            bar.invalidateView();
            // The entry's tag string becomes the audio URL. An empty one leaves playback
            // untouched; a second tap on a playing button reaches stopPlayback through
            // togglePlayback.
            bar.audioUrl = buttons.getTag();
            if (!bar.audioUrl.isEmpty()) {
                bar.togglePlayback();
                bar.rootView.requestLayout();
            }
        } else if (left == 5) {
            bar.invalidateView();
            // An empty contact string opens the module ActivityPicker builds for code 1008 with
            // request code 50; otherwise the string is opened as a link in URLWebView.
            String string = bar.activity.getResources().getString(StringIds.ac);
            if (string == null || string.equalsIgnoreCase("")) {
                ActivityPicker.setGroupLoginEnabled(false);
                ActivityPicker.setDirectoryPublic(false);
                ActivityPicker.setDirectoryDisabled(false);
                Intent createModuleIntent = ActivityPicker.createModuleIntent(bar.activity, 1008, 9999, null, null, null);
                createModuleIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                bar.activity.startActivityForResult(createModuleIntent, 50);
            } else {
                Intent intent3 = new Intent(bar.activity, URLWebView.class);
                intent3.putExtra("Link", string);
                intent3.putExtra("Callingfrom", "Contact");
                intent3.putExtra("Title", bar.activity.getResources().getString(StringIds.ah));
                intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                bar.activity.startActivityForResult(intent3, 0);
            }
        } else if (left == 2) {
            bar.invalidateView();
            if (bar.vimeoEnabled) {
                intent = new Intent(bar.activity, VimeoList.class);
            } else {
                intent = new Intent(bar.activity, VideoList.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("Callingfrom", "bottombar");
            bar.activity.startActivity(intent);
        } else if (left == 0) {
            bar.invalidateView();
            // Returns to the primary UI without animation, clearing activities above it.
            Intent uiIntent = AppUtils.buildActivityIntent(bar.activity, ApplicationController.loadPrimaryUi());
            // The current activity finishes so the primary UI stays on top.
            uiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            uiIntent.putExtra("animate", false);
            bar.activity.startActivity(uiIntent);
            bar.activity.finish();
        } else if (left == 4) {
            bar.invalidateView();
            bar.shareManager.show();
        } else if (left == 6) {
            // The events module is started for a result with request code 50 and the title
            // "Events".
            Intent createModuleIntent2 = ActivityPicker.createModuleIntent(bar.activity, 3, 9999, null, null, null);
            createModuleIntent2.putExtra("Title", "Events");
            createModuleIntent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            bar.activity.startActivityForResult(createModuleIntent2, 50);
        } else if (left == 7) {
            // An empty link shows a toast instead of opening a page; otherwise the page opens at
            // zoom level 200.
            if (buttons.getTag().isEmpty()) {
                Toast.makeText(bar.activity, "Link not available", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent4 = new Intent(bar.activity, URLWebView.class);
                intent4.putExtra("Link", buttons.getTag());
                buttons.getIcon().trim();
                intent4.putExtra("Title", bar.activity.getResources().getString(StringIds.e));
                intent4.putExtra("zoomlevel", 200);
                intent4.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                bar.activity.startActivityForResult(intent4, 0);
            }
        } else if (left == 8) {
            // Unlike type 7, an empty tag is not checked here and is passed on as the link.
            Intent intent5 = new Intent(bar.activity, URLWebView.class);
            intent5.putExtra("Link", buttons.getTag());
            intent5.putExtra("Title", bar.activity.getResources().getString(StringIds.S));
            intent5.putExtra("zoomlevel", 200);
            intent5.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            bar.activity.startActivityForResult(intent5, 0);
        }
        // Runs for every type, including values that match no branch.
        bar.invalidateView();
    }
}
