/*
 * Builds rows for ItemDisplayer's media entries in two kinds. Audio rows are used for urls ending
 * in mp3 or m4a, and the rest are media rows with a title, a thumbnail and an optional date. Audio
 * rows carry a play button whose tag is the row position and whose listener is
 * ItemDisplayer.itemClickListener. The position and state recorded through the setters decide
 * whether that one row shows the playing image or a progress spinner. Rows redraw only after the
 * caller calls notifyDataSetChanged.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;
import com.talredex.Straxis.R.layout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * Media Adapter class extends the Array Adapter class and overrides the methods
 * like get view.
 * 
 * 
 */
final class MediaAdapter extends ArrayAdapter<MultimediaFeed.Feed.Media> {
  private Activity activity;
  private int layoutRes;
  /**
   * -1 matches no row, so until a position is set, every audio row shows the plain play button.
   */
  private int selectedPosition = -1;
  private int selectedState = -1;
  final ItemDisplayer itemDisplayer;

  public MediaAdapter(ItemDisplayer paramItemDisplayer, Context paramContext,
      int paramInt, List<MultimediaFeed.Feed.Media> paramList) {
    super(paramContext, paramInt, paramList);
    this.itemDisplayer = paramItemDisplayer;
    this.activity = ((Activity) paramContext);
    this.layoutRes = paramInt;
  }

  public final void setSelectedPosition(int paramInt) {
    this.selectedPosition = paramInt;
  }

  /**
   * Records the row and its state together: 0 shows the playing image, 2 shows the progress bar,
   * and any other value leaves the plain play button.
   */
  public final void setSelectionState(int paramInt1, int paramInt2) {
    this.selectedPosition = paramInt1;
    this.selectedState = paramInt2;
  }

  @Override
  public final int getItemViewType(int paramInt) {
    // The type is taken from ItemDisplayer.mediaList, not from the adapter's own items, so both
    // lists must hold the same entries in the same order. An extension such as MP3 or m4a, in any
    // case, gives type 1.
    String str = AppUtils.getFileExtension(this.itemDisplayer.mediaList
        .get(paramInt).getUrl());
    if ((str.equalsIgnoreCase("mp3")) || (str.equalsIgnoreCase("m4a"))) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public final View getView(int paramInt, View paramView,
      ViewGroup paramViewGroup) {
    switch (getItemViewType(paramInt)) {
    case 0: // Non-audio media
      // A recycled view is reused as is; getViewTypeCount makes the list hand back only views of
      // the same type.
      if (paramView == null) {
        paramView = ((LayoutInflater) this.activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutRes,
            null);
      }

      TextView thumbText = (TextView) paramView.findViewById(ViewIds.media_title);
      ImageView thumbImage = (ImageView) paramView.findViewById(ViewIds.media_thumbnail);
      TextView thumbDate = (TextView) paramView.findViewById(ViewIds.media_date);

      thumbText.setText(getItem(paramInt).getTitle());
      String imageUrl = getItem(paramInt).getThumbnailUrl();
      // A null or empty thumbnail url hides the image. Otherwise the image is tagged with the url
      // and loaded animated at 60dp square through MediaAdapterThumbSizer.
      if ((imageUrl == null) || (imageUrl.isEmpty())) {
        thumbImage.setVisibility(View.GONE);
      } else {
        thumbImage.setVisibility(View.VISIBLE);
        thumbImage.setTag(imageUrl);
        this.itemDisplayer.imageCache.displayAnimated(imageUrl, thumbImage,
            new MediaAdapterThumbSizer(this), -1);
      }

      String itemDate = getItem(paramInt).getDate();
      // Dates appear only when embedEnabled is set and the text parses as yyyy-MM-dd HH:mm:ss.
      // They are then shown as weekday, month, day and year; unparseable text hides the date.
      if ((this.itemDisplayer.embedEnabled) && (itemDate != null)
          && (!itemDate.isEmpty())) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
        try {
          Date localDate = localSimpleDateFormat.parse(itemDate);
          thumbDate
              .setText(new SimpleDateFormat("EEE, MMM dd yyy").format(localDate));
          thumbDate.setVisibility(View.VISIBLE);
        } catch (ParseException localParseException) {
          thumbDate.setVisibility(View.GONE);
          localParseException.printStackTrace();
        }
      } else {
        thumbDate.setVisibility(View.GONE);
      }

      break;
    case 1: // Audio

      // Audio rows always use the audio_list_item layout rather than layoutRes, and their dates do
      // not depend on embedEnabled.
      if (paramView == null) {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
            .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        paramView = inflater.inflate(layout.audio_list_item, null);
      }
      TextView thumbnailDate = (TextView) paramView
          .findViewById(ViewIds.audio_date);

      String date = getItem(paramInt).getDate();

      if ((date != null) && (!date.isEmpty())) {
        thumbnailDate.setVisibility(View.VISIBLE);
        try {
          SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
              "yyyy-MM-dd HH:mm:ss");
          Date localDate = localSimpleDateFormat.parse(date);
          SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
              "EEE, MMM dd yyy");
          thumbnailDate.setText(localSimpleDateFormat2.format(localDate));
        } catch (ParseException localParseException) {
          thumbnailDate.setVisibility(View.GONE);
          localParseException.printStackTrace();
        }
      } else {
        thumbnailDate.setVisibility(View.GONE);
      }

      TextView name = (TextView) paramView.findViewById(ViewIds.audio_title);
      name.setText(getItem(paramInt).getTitle());

      ImageView play = (ImageView) paramView.findViewById(ViewIds.audio_play);
      // Every bind first resets the button to the plain play image, visible, with the spinner
      // hidden. A recycled row therefore never keeps another row's playing state.
      play.setBackgroundDrawable(this.activity.getResources().getDrawable(
          DrawableIds.play_button));
      play.setOnClickListener(this.itemDisplayer.itemClickListener);

      // This position tag is what ItemDisplayerClickListener parses to learn which row was tapped.
      play.setTag(Integer.valueOf(paramInt));
      play.setVisibility(View.VISIBLE);
      ((ProgressBar) paramView.findViewById(ViewIds.audio_progress))
          .setVisibility(View.INVISIBLE);
      if (paramInt == this.selectedPosition) {
        switch (this.selectedState) {
        default:
          break;
        case 0:
          play.setBackgroundDrawable(this.activity.getResources()
              .getDrawable(DrawableIds.playing_button));
          break;
        case 2:
          ((ProgressBar) paramView.findViewById(ViewIds.audio_progress))
              .setVisibility(View.VISIBLE);
          play.setVisibility(View.INVISIBLE);
          break;
        }
      }
      break;
    default:
      break;
    }
    // Outside the footerless layout, the last row gets 40dp of bottom padding and every other row
    // none. In footerless mode the padding is not touched.
    if (this.itemDisplayer.layoutMode != layout.footerless_layout) {
      if (paramInt == -1 + getCount()) {
        paramView.setPadding(0, 0, 0,
            AppUtils.dpToPx(this.activity, 40.0F));
      } else {
        paramView.setPadding(0, 0, 0, 0);
      }
    }
    return BaseActivity.applyThemeToView(this.activity, paramView);
  }

  @Override
  public final int getViewTypeCount() {
    // Two types, matching the 0 and 1 that getItemViewType returns.
    return 2;
  }
}
