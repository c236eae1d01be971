/*
 * Builds a five-button bottom bar by inflating a layout chosen from the primary UI name or the
 * activity's default title. It then sizes the labels, optionally tints the icons and wires each
 * button to a click listener. setupButtons later fills the buttons from
 * ApplicationController.buttons: each entry's getLeft picks a fallback icon and the action
 * BottomBarClickListener runs, and its getTop picks the slot. Audio state lives in static fields
 * shared by every instance, so a bar built while audio plays restarts a ChantCountdownTimer from
 * remainingMillis. With accessibility focus mode on, the constructor also sets an explicit focus
 * order over the buttons.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.ShareDataProvider;
import com.talredex.Straxis.Config.Model.Buttons;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Radio.Activity.RadioActivity;
import com.talredex.Straxis.ResourceIdsL;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

public final class BottomBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Shared by all bars: togglePlayback creates it and stopPlayback stops and releases it, but
     * the field keeps pointing at the released player afterwards.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Length of the last started track in whole seconds, from integer division: a 61500 ms track
     * gives 61.
     */
    static long songDuration;
    /**
     * Starting length in milliseconds for each ChantCountdownTimer rebuilt in the constructor and
     * in onWindowFocusChanged.
     */
    public static long remainingMillis;
    /**
     * Static, so each new bar replaces the provider that setShareData updates; non-null data given
     * to setShareData needs a bar to have been built first.
     */
    private static ShareDataProvider sharedBar;
    /**
     * Kept statically so that a bar built later starts its provider with the last data passed to
     * setShareData.
     */
    private static ShareData shareData = null;
    /**
     * True while nothing plays; togglePlayback uses it to choose between starting and stopping
     * audio.
     */
    protected static boolean idle = true;
    /**
     * onWindowFocusChanged checks this to decide whether to rebuild the countdown or just clear
     * it.
     */
    protected static boolean playing = false;
    ApplicationController appController;
    Activity activity;
    String audioUrl = "";
    View rootView = null;
    /**
     * Indicators hidden whenever playback stops or the countdown is rebuilt; hideBadges checks
     * each for null, so layouts may leave them out.
     */
    ImageView badgeOne, badgeTwo, badgeThree, badgeFour;
    ArrayList<View> focusables;
    ShareManager shareManager;
    public ChantCountdownTimer countdownTimer;
    protected ImageView firstButton;
    protected ImageView secondButton;
    protected ImageView thirdButton;
    protected ImageView fourthButton;
    protected ImageView fifthButton;
    private BaseClickListener listener;
    private TextView labelView;
    /**
     * String resources compared case-insensitively with "true" and "false" to shape the focus
     * order and the default focus.
     */
    private String firstFlag, secondFlag, thirdFlag, fourthFlag;
    private boolean focusMode = false;
    private boolean focusHandled = false;
    /**
     * Ids of the bar's buttons in the order getFocusables returns them, filled at the end of
     * construction.
     */
    private int[] buttonIds = new int[5];
    private ArrayList<View> focusableButtons;
    /**
     * Read from BoolIds.u; on a video tap it selects VimeoList over VideoList.
     */
    boolean vimeoEnabled = false;
    /**
     * Read from BoolIds.F; on a photos tap it selects Photostream over ImageGrid.
     */
    boolean photostreamEnabled = true;
    /**
     * The activity's default title; requestDefaultFocus compares it with "list2".
     */
    private String screenType;
    private int layoutId;
    /**
     * Its stopPlayback is called before bar audio starts, so the two sources do not play together.
     */
    private RadioActivity radioActivity;
    /**
     * Set from BoolIds.K, and only for the standardUi layout.
     */
    private boolean tintIcons = false;
    // Button types handled by the click listener
    private final int typeHome;
    private final int typeAudio;
    private final int typeVideo;
    private final int typePhotos;
    private final int typeShare;
    private final int typeContact;
    private final int typeEvents;
    private final int typeLink;
    private final int typePage;
    /**
     * Default listener given to all five buttons; setListener replaces it.
     */
    private View.OnClickListener clickListener;
    /**
     * Attached only in focus mode, by findButton.
     */
    private View.OnFocusChangeListener focusListener;

    public BottomBar(Activity activity) {
        this(activity, (byte) 0);
        setId(ViewIds.ar);
    }

    /**
     * The byte parameter only separates this constructor's signature from the public ones; both
     * public constructors build the bar through it.
     */
    private BottomBar(Activity activity, byte unused) {
        super(activity);
        typeHome = 0;
        typeAudio = 1;
        typeVideo = 2;
        typePhotos = 3;
        typeShare = 4;
        typeContact = 5;
        typeEvents = 6;
        typeLink = 7;
        typePage = 8;
        // Both listeners must exist before findButton runs below, since findButton attaches
        // focusListener.
        clickListener = new BottomBarClickListener(this);
        focusListener = new FocusChangeListener(this);
        setId(ViewIds.ar);
        Log.d("BottomBar", " in constructor");
        this.activity = activity;
        // Requires the application object to be an ApplicationController, or this cast fails.
        appController = (ApplicationController) activity.getApplicationContext();
        // Decides whether findButton keeps buttons focusable and whether an explicit focus order
        // is set below.
        focusMode = ApplicationController.checkAccessibilityEnabled();
        radioActivity = new RadioActivity();
        screenType = AppUtils.getDefaultTitle(activity);
        String uiName = ApplicationController.primaryUiName;
        // Coverflow UIs take their layout from the primary UI name; every other screen uses the
        // layout for its default title.
        if (uiName.equalsIgnoreCase("coverflowslide") || uiName.equalsIgnoreCase("coverflow")) {
            layoutId = ApplicationController.getUiLayoutId(uiName);
        } else {
            layoutId = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(activity));
        }
        rootView = View.inflate(activity, layoutId, null);
        if (ApplicationController.isDoubleDensity && (layoutId == LayoutIds.coverflowUi || layoutId == LayoutIds.standardUi)) {
            ((TableLayout) rootView.findViewById(ViewIds.am)).setStretchAllColumns(true);
        }
        labelView = (TextView) rootView.findViewById(ViewIds.ap);
        // The buttons are looked up after focusMode is set, since findButton reads it.
        firstButton = findButton(ViewIds.aw);
        secondButton = findButton(ViewIds.ay);
        thirdButton = findButton(ViewIds.au);
        fourthButton = findButton(ViewIds.an);
        fifthButton = findButton(ViewIds.at);
        badgeOne = (ImageView) rootView.findViewById(ViewIds.pb);
        badgeTwo = (ImageView) rootView.findViewById(ViewIds.pc);
        badgeThree = (ImageView) rootView.findViewById(ViewIds.pd);
        badgeFour = (ImageView) rootView.findViewById(ViewIds.pe);
        firstFlag = getResources().getString(StringIds.dX);
        secondFlag = getResources().getString(StringIds.dW);
        thirdFlag = getResources().getString(StringIds.ec);
        fourthFlag = getResources().getString(StringIds.eg);
        TextView labelOne = (TextView) rootView.findViewById(ViewIds.ao);
        TextView labelTwo = (TextView) rootView.findViewById(ViewIds.az);
        TextView labelThree = (TextView) rootView.findViewById(ViewIds.ax);
        TextView labelFour = (TextView) rootView.findViewById(ViewIds.av);
        // Labels that the layout leaves out come back null and are skipped; all present labels get
        // the same size from computeTextSize.
        if (labelOne != null) {
            labelOne.setTextSize(computeTextSize());
        }
        if (labelTwo != null) {
            labelTwo.setTextSize(computeTextSize());
        }
        if (labelFour != null) {
            labelFour.setTextSize(computeTextSize());
        }
        if (labelThree != null) {
            labelThree.setTextSize(computeTextSize());
        }
        if (labelView != null) {
            labelView.setTextSize(computeTextSize());
        }
        // For standardUi the inner container's top margin grows with screen class: 13 dp on
        // extra-large, 9 on large, 8 on double density, else 7, converted to pixels.
        if (layoutId == LayoutIds.standardUi) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) rootView.findViewById(ViewIds.aA)).getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(this.activity, ApplicationController.isExtraLargeScreen ? 13.0f : ApplicationController.isLargeScreen ? 9.0f : ApplicationController.isDoubleDensity ? 8.0f : 7.0f);
            ((RelativeLayout) rootView.findViewById(ViewIds.aA)).setLayoutParams(layoutParams);
            tintIcons = getResources().getBoolean(BoolIds.K);
            if (tintIcons) {
                tintIcon(firstButton);
                tintIcon(secondButton);
                tintIcon(thirdButton);
                tintIcon(fourthButton);
                tintIcon(fifthButton);
                tintIcon(badgeOne);
                tintIcon(badgeTwo);
                tintIcon(badgeThree);
            }
        }
        // All five buttons must exist in the layout, as these calls use them without a null check.
        fourthButton.setOnClickListener(clickListener);
        firstButton.setOnClickListener(clickListener);
        fifthButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        // Resumes the countdown for audio still playing from an earlier bar. countdownTimer is
        // null in a new instance, so the first branch runs whenever the player is playing. An
        // IllegalStateException from a released player, or a NullPointerException when none was
        // ever created, leaves the bar without a timer.
        try {
            if (countdownTimer == null && mediaPlayer.isPlaying()) {
                countdownTimer = new ChantCountdownTimer(this, remainingMillis);
                countdownTimer.start();
            } else if (mediaPlayer.isPlaying()) {
                Log.e("------------milliSecs------------", "" + remainingMillis);
                hideBadges();
                countdownTimer.cancel();
                countdownTimer = new ChantCountdownTimer(this, remainingMillis);
                countdownTimer.start();
            }
        } catch (IllegalStateException e) {
        } catch (NullPointerException e2) {
        }
        // In focus mode the buttons get an explicit traversal order instead of the layout's
        // default one.
        if (focusMode) {
            if (layoutId != LayoutIds.standardUi && layoutId != LayoutIds.coverflowUi) {
                // Layouts other than coverflowUi and standardUi only order the fifth and first buttons.
                int[] focusOrder = {ViewIds.at, ViewIds.aw};
                AppUtils.applyFocusOrder((ViewGroup) rootView.findViewById(ViewIds.ar), true, focusOrder);
            } else {
                // Collect the ids of the buttons shown by this layout, in focus order
                int[] focusOrder = new int[5];
                // Example: coverflowUi with fourthFlag "false" and secondFlag "false" yields an,
                // ay, at, au, aw; standardUi with the same flags yields at, an, ay, au, aw.
                // Entries that are not reached stay 0.
                int nextIndex;
                if (layoutId != LayoutIds.coverflowUi) {
                    focusOrder[0] = ViewIds.at;
                    nextIndex = 1;
                } else {
                    nextIndex = 0;
                }
                // The fourth button's id is included only when fourthFlag is "false".
                if (fourthFlag.equalsIgnoreCase("false")) {
                    secondFlag.equalsIgnoreCase("true");
                    focusOrder[nextIndex] = ViewIds.an;
                    nextIndex++;
                }
                // The second button is included when fourthFlag is "true", or otherwise when
                // secondFlag is "false".
                if (fourthFlag.equalsIgnoreCase("true")) {
                    focusOrder[nextIndex] = ViewIds.ay;
                    nextIndex++;
                } else if (secondFlag.equalsIgnoreCase("false")) {
                    focusOrder[nextIndex] = ViewIds.ay;
                    nextIndex++;
                }
                if (layoutId == LayoutIds.coverflowUi) {
                    focusOrder[nextIndex] = ViewIds.at;
                    nextIndex++;
                }
                // au and aw always take the last two used positions; at most five ids are written,
                // so the five-slot array is enough.
                int lastIndex = nextIndex + 1;
                focusOrder[nextIndex] = ViewIds.au;
                focusOrder[lastIndex] = ViewIds.aw;
                AppUtils.applyFocusOrder((ViewGroup) rootView.findViewById(ViewIds.aq), true, focusOrder);
            }
            // firstButton is the view with id aw, so down and right from it point back to itself
            // and focus does not leave it in those directions.
            firstButton.setNextFocusDownId(ViewIds.aw);
            firstButton.setNextFocusRightId(ViewIds.aw);
        }
        if (shareData != null) {
            sharedBar = new ShareDataProvider(activity, shareData);
        } else {
            sharedBar = new ShareDataProvider(activity);
        }
        // The share action (type 4) opens this manager, which works from sharedBar.
        shareManager = new ShareManager(activity, sharedBar);
        appController = (ApplicationController) activity.getApplicationContext();
        // The focusable views are collected only after rootView joins this bar.
        addView(rootView);
        // Outside focus mode findButton made the buttons unfocusable, so they may be missing from
        // this list.
        focusables = rootView.getFocusables(FOCUS_DOWN);
        focusableButtons = new ArrayList<>();
        Log.d("", " views size " + focusables.size());
        // Only the five bar button ids are recorded, in focus-search order.
        int index = 0;
        for (View view : focusables) {
            int id = view.getId();
            if (id == ViewIds.aw || id == ViewIds.ay || id == ViewIds.an || id == ViewIds.au || id == ViewIds.at) {
                focusableButtons.add(view);
                int index2 = index + 1;
                buttonIds[index] = id;
                Log.d("BottomBar", " " + id);
                index = index2;
            }
        }
        vimeoEnabled = getResources().getBoolean(BoolIds.u);
        photostreamEnabled = getResources().getBoolean(BoolIds.F);
    }

    public BottomBar(Activity activity, char unused) {
        this(activity, (byte) 0);
    }

    /**
     * Returns null when the layout has no such view; otherwise the button gets the focus listener
     * in focus mode and is made unfocusable outside it.
     */
    private ImageView findButton(int i) {
        ImageView findViewById = (ImageView) rootView.findViewById(i);
        if (findViewById != null && focusMode) {
            findViewById.setOnFocusChangeListener(focusListener);
        } else if (findViewById != null) {
            findViewById.setFocusable(false);
        }
        return findViewById;
    }

    /**
     * The view must already hold a drawable. SRC_IN keeps the icon's alpha shape and paints it in
     * ColorIds.l; mutate separates this drawable's state from others loaded from the same resource
     * before the filter is set.
     */
    private void tintIcon(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        drawable.clearColorFilter();
        drawable.mutate();
        drawable.setColorFilter(getResources().getColor(ColorIds.l), PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Stores the data for future bars and pushes non-null data into the current provider; null
     * clears the stored value but leaves the provider's data as it was.
     */
    public static void setShareData(ShareData shareData2) {
        shareData = shareData2;
        if (shareData2 != null) {
            sharedBar.setShareData(shareData2);
        }
    }

    public static ShareData getShareData() {
        return shareData;
    }

    public static boolean isIdle() {
        return idle;
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Text size in sp by screen class: extra large 20, large 12, high or double density 10,
     * otherwise 8. Size classes are checked first, so a large high-density screen gets 12.
     */
    private static float computeTextSize() {
        float f = 10.0f;
        if (ApplicationController.isExtraLargeScreen) {
            f = 20.0f;
        } else if (ApplicationController.isLargeScreen) {
            f = 12.0f;
        } else if (!ApplicationController.isHighDensityDevice && !ApplicationController.isDoubleDensity) {
            f = 8.0f;
        }
        return f;
    }

    /**
     * INVISIBLE keeps each badge's space in the layout, so the buttons do not shift when badges
     * disappear.
     */
    private void hideBadges() {
        if (badgeFour != null) {
            badgeFour.setVisibility(View.INVISIBLE);
        }
        if (badgeThree != null) {
            badgeThree.setVisibility(View.INVISIBLE);
        }
        if (badgeTwo != null) {
            badgeTwo.setVisibility(View.INVISIBLE);
        }
        if (badgeOne != null) {
            badgeOne.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Alternates on each call: the first call moves focus and sets focusHandled, the next only
     * clears it, so every second call does nothing. When firstFlag is "true", a "list2" screen
     * focuses the fifth button and others the fourth; otherwise the fourth gets focus if present.
     */
    public final void requestDefaultFocus() {
        if (!focusHandled) {
            focusHandled = true;
            if (firstFlag.equalsIgnoreCase("true")) {
                if (screenType.equalsIgnoreCase("list2")) {
                    fifthButton.requestFocus();
                } else {
                    fourthButton.requestFocus();
                }
            } else if (fourthButton != null) {
                fourthButton.requestFocus();
            }
            Log.i("BottomBar", "onFocusChanged");
            return;
        }
        focusHandled = false;
    }

    /**
     * Gives the listener this bar, the app controller and the activity, then puts it on every
     * existing button in place of the default listener. A null argument is stored but changes no
     * button, so the earlier listener stays attached.
     */
    public final void setListener(BaseClickListener baseClickListener) {
        listener = baseClickListener;
        if (listener != null) {
            listener.setChant(this);
            listener.setApplicationController(appController);
            listener.setActivity(activity);
            if (fourthButton != null) {
                fourthButton.setOnClickListener(baseClickListener);
            }
            if (firstButton != null) {
                firstButton.setOnClickListener(baseClickListener);
            }
            if (fifthButton != null) {
                fifthButton.setOnClickListener(baseClickListener);
            }
            if (thirdButton != null) {
                thirdButton.setOnClickListener(baseClickListener);
            }
            if (secondButton != null) {
                secondButton.setOnClickListener(baseClickListener);
            }
        }
    }

    public final void invalidateView() {
        rootView.invalidate();
    }

    /**
     * Does nothing; button taps go to clickListener or to the listener from setListener, not to
     * this view.
     */
    @Override
    public final void onClick(View view) {
    }

    /**
     * Starts audio when idle, otherwise stops it. An empty audioUrl plays the resource
     * ResourceIdsL.firstId; any other value is parsed as a Uri. A new timer runs one second past
     * the track length, so a 180000 ms track gives a 181000 ms countdown.
     */
    public final void togglePlayback() {
        if (idle) {
            if (radioActivity != null) {
                radioActivity.stopPlayback();
            }
            if (audioUrl.isEmpty()) {
                mediaPlayer = MediaPlayer.create(activity, ResourceIdsL.firstId);
            } else {
                mediaPlayer = MediaPlayer.create(activity, Uri.parse(audioUrl));
            }
            songDuration = mediaPlayer.getDuration() / 1000;
            mediaPlayer.start();
            playing = true;
            // A timer already present is restarted as it is instead of being sized to this track.
            if (countdownTimer == null) {
                countdownTimer = new ChantCountdownTimer(this, mediaPlayer.getDuration() + 1000);
            }
            countdownTimer.start();
            idle = false;
            return;
        }
        stopPlayback();
    }

    /**
     * Needs both a player and a timer to exist. The player is stopped before it is released. The
     * timer is dropped so the next togglePlayback builds one sized to the new track. idle and
     * playing are static, so every bar sees the reset.
     */
    public final void stopPlayback() {
        mediaPlayer.stop();
        hideBadges();
        countdownTimer.cancel();
        mediaPlayer.release();
        idle = true;
        playing = false;
        countdownTimer = null;
    }

    /**
     * Runs when focus is gained and when it is lost. With nothing playing, any timer is cancelled
     * and the badges hidden. While playing, the timer is replaced by one starting from
     * remainingMillis, so the countdown resumes from the stored remaining time.
     */
    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (!playing) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            hideBadges();
            rootView.invalidate();
            return;
        }
        hideBadges();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        hideBadges();
        countdownTimer = new ChantCountdownTimer(this, remainingMillis);
        countdownTimer.start();
    }

    public final ImageView getMainButton() {
        return fourthButton;
    }

    public final View getView() {
        return rootView;
    }

    /**
     * Applies ApplicationController.buttons and must run after construction, since it uses the
     * views found there. Each entry's getAction names an icon, and getLeft picks a fallback when
     * that fails. getTop picks the button that gets the icon, the label text from getIcon and the
     * entry as the tag the click listener reads.
     */
    public final void setupButtons() {
        Drawable drawable;
        Log.e("BottomBar", "Setting bottom bar");
        // These layout changes happen only when debugDumpEnabled is set and the matching boolean
        // resource is on.
        if (ApplicationController.debugDumpEnabled) {
            if (activity.getResources().getBoolean(BoolIds.x)) {
                View findViewById = rootView.findViewById(ViewIds.al);
                if (findViewById != null) {
                    ((RelativeLayout) findViewById).setGravity(Gravity.BOTTOM);
                }
            }
            // Outside coverflowUi, ViewIds.as is hidden and ViewIds.nK gets a vertical gradient in
            // place of its background.
            if (activity.getResources().getBoolean(BoolIds.d)) {
                if (layoutId != LayoutIds.coverflowUi) {
                    findViewById(ViewIds.as).setVisibility(View.INVISIBLE);
                    View findViewById2 = findViewById(ViewIds.nK);
                    if (findViewById2 != null) {
                        findViewById2.setBackgroundDrawable(null);
                        // Under BOTTOM_TOP, colors[0] (ColorIds.z) is drawn at the bottom and
                        // colors[1] (ColorIds.J) at the top; both initial values are replaced
                        // before use.
                        int[] colors = {-1, -657931};
                        colors[1] = this.activity.getResources().getColor(ColorIds.J);
                        colors[0] = this.activity.getResources().getColor(ColorIds.z);
                        findViewById2.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors));
                    }
                }
            }
        }
        ArrayList<Buttons> arrayList = ApplicationController.buttons;
        if (arrayList != null) {
            int i = 0;
            while (i < arrayList.size()) {
                String str = arrayList.get(i).getAction();
                Drawable loadDrawable = AppUtils.loadDrawable((Context) this.activity, str);
                // Records whether the icon came from the action name before the fallback below can
                // replace loadDrawable.
                boolean loadedByName = loadDrawable != null;
                // Icons found by name are scaled on high-density devices; fallback icons are not
                // scaled at this point.
                if (loadDrawable != null && ApplicationController.isHighDensityDevice) {
                    loadDrawable = AppUtils.scaleDrawable(this.activity, loadDrawable);
                } else if (loadDrawable == null) {
                    // Fallback icon by button type; standardUi layouts use their own set for types 0 to 5.
                    // Unknown types get no image, so the button keeps its layout image.
                    switch (arrayList.get(i).getLeft()) {
                        case 0:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.bN : DrawableIds.cp);
                            break;
                        case 1:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.cZ : DrawableIds.ai);
                            break;
                        case 2:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.dy : DrawableIds.dw);
                            break;
                        case 3:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.cB : DrawableIds.cA);
                            break;
                        case 4:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.cW : DrawableIds.cV);
                            break;
                        case 5:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.as : DrawableIds.ao);
                            break;
                        case 6:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.bb : DrawableIds.bb);
                            break;
                        case 7:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.bG : DrawableIds.bG);
                            break;
                        case 8:
                            loadDrawable = AppUtils.loadDrawableResource(this.activity, layoutId == LayoutIds.standardUi ? DrawableIds.ac : DrawableIds.ac);
                            break;
                        default:
                            loadDrawable = null;
                            break;
                    }
                }
                Log.d("BottomBar", "Updating image : " + str);
                // The standardUi layout maps slots differently: slot 1 goes to the fifth button, 2 to the
                // fourth and 3 to the second. Other layouts map 1 to the fourth, 2 to the second
                // and 3 to the fifth, with its label hidden. Slots 4 and 5 are the same in both.
                // Other slot numbers are ignored.
                switch (arrayList.get(i).getTop()) {
                    case 1:
                        if (layoutId != LayoutIds.standardUi) {
                            if (loadDrawable != null) {
                                fourthButton.setImageDrawable(loadDrawable);
                            }
                            TextView labelView2 = (TextView) rootView.findViewById(ViewIds.ao);
                            labelView2.setText(arrayList.get(i).getIcon());
                            labelView2.setTextColor(activity.getResources().getColor(ColorIds.k));
                            // This tag is what BottomBarClickListener casts to Buttons, so a
                            // button with no entry has no tag.
                            fourthButton.setTag(arrayList.get(i));
                            break;
                        } else {
                            if (loadDrawable != null) {
                                fifthButton.setImageDrawable(loadDrawable);
                            }
                            labelView.setText(arrayList.get(i).getIcon());
                            labelView.setTextColor(activity.getResources().getColor(ColorIds.k));
                            fifthButton.setTag(arrayList.get(i));
                            break;
                        }
                    case 2:
                        if (layoutId == LayoutIds.standardUi) {
                            if (loadDrawable != null) {
                                fourthButton.setImageDrawable(loadDrawable);
                            }
                            TextView labelView3 = (TextView) rootView.findViewById(ViewIds.ao);
                            labelView3.setText(arrayList.get(i).getIcon());
                            labelView3.setTextColor(activity.getResources().getColor(ColorIds.k));
                            fourthButton.setTag(arrayList.get(i));
                            break;
                        } else {
                            if (loadDrawable != null) {
                                secondButton.setImageDrawable(loadDrawable);
                            }
                            TextView labelView4 = (TextView) rootView.findViewById(ViewIds.az);
                            labelView4.setText(arrayList.get(i).getIcon());
                            labelView4.setTextColor(activity.getResources().getColor(ColorIds.k));
                            secondButton.setTag(arrayList.get(i));
                            break;
                        }
                    case 3:
                        if (layoutId == LayoutIds.standardUi) {
                            if (loadDrawable != null) {
                                secondButton.setImageDrawable(loadDrawable);
                            }
                            TextView labelView5 = (TextView) rootView.findViewById(ViewIds.az);
                            labelView5.setText(arrayList.get(i).getIcon());
                            labelView5.setTextColor(activity.getResources().getColor(ColorIds.k));
                            secondButton.setTag(arrayList.get(i));
                            break;
                        } else {
                            if (loadDrawable != null) {
                                // Only this slot scales fallback icons, matching the scaling that
                                // name-loaded icons received earlier, so no icon is scaled twice.
                                if (ApplicationController.isHighDensityDevice && !loadedByName) {
                                    drawable = AppUtils.scaleDrawable(this.activity, loadDrawable);
                                } else {
                                    drawable = loadDrawable;
                                }
                                fifthButton.setImageDrawable(drawable);
                            }
                            labelView.setVisibility(View.INVISIBLE);
                            fifthButton.setTag(arrayList.get(i));
                            break;
                        }
                    case 4:
                        if (loadDrawable != null) {
                            thirdButton.setImageDrawable(loadDrawable);
                        }
                        TextView labelView6 = (TextView) rootView.findViewById(ViewIds.av);
                        labelView6.setText(arrayList.get(i).getIcon());
                        labelView6.setTextColor(activity.getResources().getColor(ColorIds.k));
                        thirdButton.setTag(arrayList.get(i));
                        break;
                    case 5:
                        if (loadDrawable != null) {
                            firstButton.setImageDrawable(loadDrawable);
                        }
                        TextView labelView7 = (TextView) rootView.findViewById(ViewIds.ax);
                        labelView7.setText(arrayList.get(i).getIcon());
                        labelView7.setTextColor(activity.getResources().getColor(ColorIds.k));
                        firstButton.setTag(arrayList.get(i));
                        break;
                }
                i++;
            }
        }
    }
}
