package com.talredex.Straxis.CampusTour.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlaybackClickListener implements View.OnClickListener {
    PlaybackClickListener(PlaceDescription parentActivity) {
        this.placeDescription = parentActivity;
    }

    final PlaceDescription placeDescription;

    @Override
    public final void onClick(View view) {
        // The website row plays the place's video link in the device's video player.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(placeDescription.place.getWebsite()), "video/*");
        placeDescription.startActivity(intent);
    }
}
