/*
 * Abstract base activity that loads a module configuration and turns it into the app's home
 * screen, leaving the concrete screen to subclasses through onConfigLoaded, refreshUi and
 * isPrimaryUI. Each onResume calls loadConfig, which either replays a cached config or starts a
 * DownloadTask, and both paths end in onStatus, the single StatusCallback that the later
 * share-data download also reports to. The first successful pass builds the sorted list of enabled
 * modules, copies config values into static fields on ApplicationController, may start GCM push
 * registration, shows reminder and push prompts, and sets configLoaded so later passes only
 * dismiss the loading dialog. The class also wires the moduleList ListView when layoutMode is 0,
 * runs a clock label through clockHandler, and handles the options menu.
 */
package com.talredex.Straxis.UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.BGService.Service.BGService;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Common.ShareDataProvider;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.Config.feed.ConfigFeedParser;
import com.talredex.Straxis.GCM.PushRegistrationTask;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.parser.ShareDataParser;
import com.talredex.Straxis.ResourceIdsK;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Settings.choice.SegmentChoiceDialog;
import com.talredex.Straxis.Settings.choice.SelectionListener;
import com.talredex.Straxis.ThemeManager.ThemeLoader;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.ThemeManager.Themes;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.LogCollector;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Subclasses must call super.onCreate before setContentView, because onCreate requests a window
 * feature and creates the parsers that loadConfig and onStatus read.
 */
public abstract class UIActivity extends BaseActivity implements StatusCallback {
    /**
     * Assigned this in onCreate; null before that.
     */
    public Context context;
    /**
     * Copied in onCreate from ApplicationController's display fields; false until then.
     */
    public boolean appFlagB, appFlagC, appFlagD;
    protected boolean appFlagE;
    /**
     * Stays 1 until onCreate copies ApplicationController.uiScale.
     */
    public float appScale;

    /**
     * Set in onCreate from the subclass's isPrimaryUI.
     */
    protected boolean isPrimary;
    /**
     * Subclasses assign this; while it is null, updateClock writes nothing and startClock
     * schedules no tick.
     */
    protected TextView clockView;
    Handler clockHandler;
    /**
     * Set to true only at the end of a complete config pass in onStatus, and never reset in this
     * class, so each later status 200 only dismisses the loading dialog.
     */
    private boolean configLoaded;
    /**
     * Maps module ids to drawable ids; filled through mapIcon and cleared in onStatus just before
     * onConfigLoaded runs.
     */
    private HashMap<Integer, Integer> iconMap;

    /**
     * Fifty-two module drawables in order; weatherIconIndex returns an index into this array.
     */
    protected int[] moduleIcons = {DrawableIds.module_icon_01, DrawableIds.module_icon_02, DrawableIds.module_icon_03,
            DrawableIds.module_icon_04, DrawableIds.module_icon_05, DrawableIds.module_icon_06,
            DrawableIds.module_icon_07, DrawableIds.module_icon_08, DrawableIds.module_icon_09,
            DrawableIds.module_icon_10, DrawableIds.module_icon_11, DrawableIds.module_icon_12,
            DrawableIds.module_icon_13, DrawableIds.module_icon_14, DrawableIds.module_icon_15,
            DrawableIds.module_icon_16, DrawableIds.module_icon_17, DrawableIds.module_icon_18,
            DrawableIds.module_icon_19, DrawableIds.module_icon_20, DrawableIds.module_icon_21,
            DrawableIds.module_icon_22, DrawableIds.module_icon_23, DrawableIds.module_icon_24,
            DrawableIds.module_icon_25, DrawableIds.module_icon_26, DrawableIds.module_icon_27,
            DrawableIds.module_icon_28, DrawableIds.module_icon_29, DrawableIds.module_icon_30,
            DrawableIds.module_icon_31, DrawableIds.module_icon_32, DrawableIds.module_icon_33,
            DrawableIds.module_icon_34, DrawableIds.module_icon_35, DrawableIds.module_icon_36,
            DrawableIds.module_icon_37, DrawableIds.module_icon_38, DrawableIds.module_icon_39,
            DrawableIds.module_icon_40, DrawableIds.module_icon_41, DrawableIds.module_icon_42,
            DrawableIds.module_icon_43, DrawableIds.module_icon_44, DrawableIds.module_icon_45,
            DrawableIds.module_icon_46, DrawableIds.module_icon_47, DrawableIds.module_icon_48,
            DrawableIds.module_icon_49, DrawableIds.module_icon_50, DrawableIds.module_icon_51,
            DrawableIds.module_icon_52};

    private View contextMenuView;

    /**
     * Receives the share-data feed; onStatus reads its parsed data once pendingShareDataLoad is
     * set.
     */
    protected ShareDataParser shareDataStore;
    /**
     * Created in onCreate unless a subclass has set it already; loadConfig fills it from the cache
     * or from a download.
     */
    protected ConfigFeedParser configManager;
    /**
     * The enabled modules from the config, sorted in onStatus; null until the first config pass.
     */
    protected ArrayList<Module> moduleList;
    protected ListView listView;
    protected ListAdapter adapter;
    protected Resources resources;
    protected ApplicationController appController;
    /**
     * 1 by default; 0 makes onContentChanged look up and wire the moduleList ListView.
     */
    private int layoutMode;
    /**
     * Built at most once and then reused, so later passes show the text of the first config that
     * produced it.
     */
    AlertDialog reminderDialog;
    /**
     * Both flags are read from the u360prefs file in onStatus; a missing key reads as false.
     */
    boolean pushEnabled;
    boolean pushForgotten;
    private ProgressDialog loadingDialog;
    private Dialog activeDialog;
    /**
     * Counts config retries after an empty module list. onResume resets it to 0, and the error
     * dialog appears once it has reached 2.
     */
    private int serverHitCount;
    /**
     * Index of the last visible module in the sorted moduleList; getSelectedPosition falls back to
     * it.
     */
    private int defaultPosition;
    /**
     * True while loading dialog 1 is meant to be showing, so that onStatus knows to dismiss it.
     */
    private boolean loadingShown;
    /**
     * Only true after registerPush has asked GCM to register.
     */
    private boolean gcmReceiverRegistered;
    /**
     * Read from the "usertype" preference in each onResume; empty when it is unset.
     */
    String userType;
    /**
     * True from the start of the share-data download until onStatus takes a 200 as that download's
     * result.
     */
    private boolean pendingShareDataLoad;
    /**
     * Built in onCreate over a ShareDataProvider without share data, then replaced in onStatus
     * once share data has been parsed.
     */
    private ShareManager shareHelper;
    private ShareData shareData;
    /**
     * Accessibility state seen at construction or at the last restart check; onResume compares it
     * with the current state.
     */
    private boolean lastUiState;
    /**
     * The pattern's Z expects a numeric offset such as +0000 after the seconds.
     */
    private SimpleDateFormat reminderParser;
    SimpleDateFormat dateFormat;
    private AlertDialog pushDialog;
    /**
     * Holds the most recent DownloadTask. loadConfig stops the previous task before starting a
     * config download, and onDestroy stops whichever task is held.
     */
    private DownloadTask dataLoader;
    /**
     * Lets the user pick a segment from the config; settingsListener receives the choice.
     */
    SegmentChoiceDialog settingsManager;
    private SelectionListener settingsListener;
    /**
     * Posts deferredInit after the list is wired in onContentChanged.
     */
    private Handler handler;
    /**
     * False until the first onContentChanged in layout mode 0; on later content changes the stored
     * adapter is set again on the new ListView.
     */
    private boolean listInitialized;
    private Runnable deferredInit;
    private AdapterView.OnItemClickListener itemClickListener;
    private Runnable clockTicker;

    /**
     * Uses layout mode 1, so no ListView is looked up.
     */
    public UIActivity() {
        super();
        this.layoutMode = 1;
        this.isPrimary = false;
        this.clockView = null;
        this.clockHandler = new Handler();
        this.appFlagB = false;
        this.appFlagC = false;
        this.appFlagD = false;
        this.appFlagE = false;
        this.appScale = 1f;
        this.configLoaded = false;
        this.iconMap = new HashMap<>();
        this.serverHitCount = 0;
        this.defaultPosition = 0;
        this.loadingShown = false;
        this.gcmReceiverRegistered = false;
        this.userType = "";
        this.pendingShareDataLoad = false;
        this.lastUiState = false;
        this.reminderParser = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.settingsListener = new UserTypeSelectionListener(this);
        this.handler = new Handler();
        this.listInitialized = false;
        this.deferredInit = new FocusableViewRunnable(this);
        this.itemClickListener = new ItemClickListener(this);
        this.clockTicker = new PeriodicTickRunnable(this);
        // The accessibility state is captured here so that the first onResume can detect a change.
        this.lastUiState = ApplicationController.checkAccessibilityEnabled();
    }

    /**
     * Same defaults as the no-argument constructor, then the given layout mode is applied; passing
     * 0 enables the moduleList ListView wiring.
     */
    public UIActivity(int layoutMode) {
        super();
        this.layoutMode = 1;
        this.isPrimary = false;
        this.clockView = null;
        this.clockHandler = new Handler();
        this.appFlagB = false;
        this.appFlagC = false;
        this.appFlagD = false;
        this.appFlagE = false;
        this.appScale = 1f;
        this.configLoaded = false;
        this.iconMap = new HashMap<>();
        this.serverHitCount = 0;
        this.defaultPosition = 0;
        this.loadingShown = false;
        this.gcmReceiverRegistered = false;
        this.userType = "";
        this.pendingShareDataLoad = false;
        this.lastUiState = false;
        this.reminderParser = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.settingsListener = new UserTypeSelectionListener(this);
        this.handler = new Handler();
        this.listInitialized = false;
        this.deferredInit = new FocusableViewRunnable(this);
        this.itemClickListener = new ItemClickListener(this);
        this.clockTicker = new PeriodicTickRunnable(this);
        this.layoutMode = layoutMode;
        this.lastUiState = ApplicationController.checkAccessibilityEnabled();
    }

    /**
     * A missing key reads as false.
     */
    private boolean readPrefBoolean(String prefs_name, String prefs_key_name) {
        return getSharedPreferences(prefs_name, MODE_PRIVATE).getBoolean(prefs_key_name, false);
    }

    /**
     * Requires reminderDialog to be non-null, since the dialog is dismissed before the web view
     * opens. It opens URLWebView with the link under "Link", the fixed title "Details" and request
     * code 0.
     */
    void openReminderLink(String link) {
        reminderDialog.dismiss();
        Intent intent = new Intent(this, URLWebView.class);
        intent.putExtra("Link", link);
        intent.putExtra("Title", "Details");
        startActivityForResult(intent, 0);
    }

    /**
     * pushId is the GCM sender id; startPushRegistration passes the config's getLogo value here
     * and passes the user type as the second argument.
     */
    void registerPush(String pushId, String appName) {
        String regId;
        regId = GCMRegistrar.getRegistrationId(this);
        Log.d("BaseActivity", "regId " + regId);

        // not registered yet: register with the sender id, otherwise send the id to the server
        if (regId.equals("")) {
            if (pushId != null && !pushId.equals("")) {
                // Setting this makes onPause call GCMRegistrar.onDestroy. That call is skipped while
                // nothing was requested here.
                this.gcmReceiverRegistered = true;
                GCMRegistrar.register(this, pushId);
            }
            return;
        }
        // A registration id is only enqueued for the server while ApplicationController.isReady is
        // false; otherwise the method does nothing.
        if (!ApplicationController.isReady) {
            BGService.enqueue(context,
                    new PushRegistrationTask(regId, appName));
        }
    }

    /**
     * True while the parsed timestamp still lies ahead of now. If parsing fails, date keeps the
     * earlier new Date(), which is never after the later now, so an unreadable timestamp counts as
     * not due.
     */
    private boolean isReminderDue(String str) {
        Date date = new Date();
        try {
            date = reminderParser.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = Calendar.getInstance().getTime();
        Log.d("CurrentDate", now.toString());
        Log.d("ReminderDate", date.toString());

        return now.before(date);
    }

    /**
     * Uses the default locale; an afternoon time such as 15:07 shows as "3:07 PM".
     */
    void updateClock() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        if (clockView != null)
            clockView.setText(formatter.format(currentTime));
    }

    /**
     * Restores the cached config from ApplicationController.cachePath and publishes its header and
     * footer names. When there is no config or no enabled module, it shows loading dialog 1 and
     * downloads the config. Otherwise it calls onStatus(200) directly, so a cached config takes
     * the same path as a finished download.
     */
    private void loadConfig() {
        int enabledCount = 0;
        configManager.setParcelable(AppUtils.readParcelable(
                ApplicationController.cachePath, configManager.getName(),
                configManager.getClass()));
        if (configManager.getConfig() != null) {
            ApplicationController.primaryUiName = configManager.getConfig()
                    .getHeader();
            ApplicationController.slideStyleName = configManager.getConfig()
                    .getFooter();
            for (Module module : configManager.getConfig().getModules()) {
                if (module.getEnabled()) {
                    enabledCount++;
                }
            }
        }

        // without a cached config that has enabled modules, fetch it from the server
        if (configManager.getConfig() == null || enabledCount == 0) {
            loadingShown = true;
            showDialog(1);
            String configUrl = AppUtils.buildFeedUrl(this,
                    StringIds.config_feed_url);
            if (dataLoader != null) {
                dataLoader.stop();
            }
            // The sixth argument is enabledCount == 0, which is true on every path that reaches
            // this call, since a missing config also leaves the count at 0.
            dataLoader = new DownloadTask(this, "Config", null,
                    configUrl, configManager, enabledCount == 0, this);
            dataLoader.disableKeepFile();
            dataLoader.start();
            Log.d("BaseActivity", "server hit count " + this.serverHitCount);
            return;
        }

        onStatus(200);
    }

    /**
     * A non-null label resets all three ActivityPicker flags, turning on only the one that matches
     * "protected", "private" or "group" regardless of case; a null label leaves the flags as the
     * last module set them.
     */
    public final Intent createModuleIntent(Module module) {
        if (module.getLabel() != null) {
            ActivityPicker.setDirectoryDisabled(module.getLabel()
                    .equalsIgnoreCase("protected"));
            ActivityPicker.setDirectoryPublic(module.getLabel()
                    .equalsIgnoreCase("private"));
            ActivityPicker.setGroupLoginEnabled(module.getLabel()
                    .equalsIgnoreCase("group"));
        }

        Intent intent = ActivityPicker.createIntentWithType(
                this,
                module.getType(),
                9999,
                module.getLevel(),
                module.getIcon(),
                module.getPath());
        // Any module with a non-empty icon value is sent to URLWebView, whatever class the picker
        // chose.
        if (module.getIcon() != null && module.getIcon().length() > 0) {
            intent.setClass(context, URLWebView.class);
        }
        // The config's security value is attached only for the three gated labels, and only when a
        // config is present.
        if (module.getLabel() != null
                && (module.getLabel().equalsIgnoreCase("protected")
                || module.getLabel().equalsIgnoreCase("private") || module
                .getLabel().equalsIgnoreCase("group"))
                && configManager.getConfig() != null) {
            intent.putExtra("security", configManager.getConfig().getSecurity());
        }
        return intent;
    }

    /**
     * Called after iconMap is cleared and before moduleList is rebuilt, so any mapIcon calls made
     * here survive the clear.
     */
    public abstract void onConfigLoaded();

    // called with 200 when a requested feed was loaded
    @Override
    public final void onStatus(int status) {
        if (status == 200) {
            // A 200 that arrives while a share-data load is pending and its data is parsed is taken
            // as that load's result, not the config's. Both downloads report through this one
            // callback, so a config 200 that comes first goes on to the config branches.
            if (pendingShareDataLoad && shareDataStore.getShareData() != null && resources.getBoolean(BoolIds.global_share_enabled)) {
                pendingShareDataLoad = false;
                if(shareDataStore.getShareData() != null) {
                    // Publishes the parsed share data and replaces shareHelper with one built over
                    // that data.
                    BottomBar.setShareData(shareDataStore.getShareData());
                    shareHelper = new ShareManager(this, new ShareDataProvider(context, shareDataStore.getShareData()));
                }
            } else if(!configLoaded) {
                // Becomes false when the config has no enabled module; the pass then either
                // retries or shows the error dialog and skips the layout steps.
                boolean readyToLayout = true;
                this.iconMap.clear();
                this.onConfigLoaded();
                // The current primary-UI choice is written to u360prefs on each full pass.
                this.savePrefBooleans("u360prefs",
                        new String[]{"isPrimaryUI"},
                        new boolean[]{ApplicationController.loadPrimaryUi()});
                if(configManager.getConfig() != null) {
                    int configModuleLength = configManager.getConfig().getModules().size();
                    this.moduleList = new ArrayList<>();
                    Iterator<Module> iterator = configManager.getConfig().getModules().iterator();
                    while(iterator.hasNext()) {
                        Module module = iterator.next();
                        if(module.getEnabled()) {
                            this.moduleList.add(module);
                        }
                    }
                    // Retry trace: onResume sets the count to 0; a first empty list raises it to 1
                    // and reloads, a second raises it to 2 and reloads, and a third empty list
                    // shows dialog 0. That makes at most two extra fetches per resume.
                    if(this.moduleList.isEmpty()) {
                        if(this.serverHitCount == 2) {
                            showDialog(0);
                        } else {
                            ++this.serverHitCount;
                            this.loadConfig();
                        }
                        readyToLayout = false;
                    } else {
                        Log.d("BaseActivity", "default pos is " + this.defaultPosition);
                        Collections.sort(this.moduleList, new ModuleOrderComparator(this));
                        int index = 0;
                        iterator = this.moduleList.iterator();
                        // Visible flags of true, false, true give a default position of 2. If no
                        // module is visible, the earlier value is kept, which is 0 at first.
                        while(iterator.hasNext()) {
                            Module m = iterator.next();
                            if(m.getVisible()) {
                                this.defaultPosition = index;
                            }
                            ++index;
                        }
                    }
                }
                // With no config at all, readyToLayout stays true and only the steps that do not
                // need the config take effect.
                if(readyToLayout) {
                    if(configManager.getConfig() != null) {
                        ApplicationController.buttons = configManager.getConfig().getButtons();
                    }
                    // The salt, API key and secret are copied only when the config reports it was
                    // loaded.
                    if(configManager.getConfig() != null && configManager.getConfig().getLoaded()) {
                        ApplicationController.stringValueU = configManager.getConfig().getSalt();
                        ApplicationController.stringValueV = configManager.getConfig().getApiKey();
                        ApplicationController.stringValueW = configManager.getConfig().getSecret();
                    }
                    this.pushEnabled = this.readPrefBoolean("u360prefs", "isPushEnabled");
                    this.pushForgotten = this.readPrefBoolean("u360prefs", "isPushSetToForget");
                    if(configManager.getConfig() != null) {
                        // Registration starts only when the user has enabled push and the config's
                        // getRooted is true.
                        if(this.pushEnabled && configManager.getConfig().getRooted()) {
                            this.startPushRegistration(this.userType);
                        }
                        Log.d("BaseActivity", "push id " + configManager.getConfig().getLogo());
                    }
                    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(66666);
                    // refreshUi runs after the ApplicationController fields are set but before the
                    // reminder and push dialogs are shown.
                    this.refreshUi();
                    String reminderDate;
                    if(configManager.getConfig() != null){
                        // The reminder timestamp comes from getTimezone and must match
                        // reminderParser's pattern, otherwise it is never due.
                        reminderDate = configManager.getConfig().getTimezone();
                        ApplicationController.flagBeta = configManager.getConfig().getMaintenance();
                        ApplicationController.flagAlpha = configManager.getConfig().getPremium();
                        if(configManager.getConfig().getReady() && this.isReminderDue(reminderDate)) {
                            if(reminderDialog == null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(configManager.getConfig().getLanguage());
                                String message = configManager.getConfig().getCountry();
                                if(configManager.getConfig().getBuild() != null) {
                                    // Example: a message "Hi" becomes "Hi\nmore info..", so
                                    // indexOf returns 3 and the span covers 3 to 14; 11 is the
                                    // length of "more info..". A build value that is empty but not
                                    // null adds the text without a link.
                                    message = message + "\n" + "more info..";
                                }
                                SpannableString messageSpanStr = new SpannableString(message);
                                // make "more info.." clickable
                                if(!TextUtils.isEmpty(configManager.getConfig().getBuild())) {
                                    int moreInfoLinkPosition = message.indexOf("more info..");
                                    messageSpanStr.setSpan(new LinkClickSpan(this),
                                        moreInfoLinkPosition, moreInfoLinkPosition + 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                                builder.setCancelable(true);
                                // A TextView is used instead of setMessage so the
                                // LinkMovementMethod set below makes the span clickable; the 15 dp
                                // size is converted to pixels and applied as pixels.
                                TextView text = new TextView(context);
                                text.setText(messageSpanStr);
                                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(context, 15f));
                                text.setTextColor(getResources().getColor(ColorIds.reminder_text));
                                text.setPadding(AppUtils.dpToPx(context, 10f), 0, 0, 0);
                                text.setMovementMethod(LinkMovementMethod.getInstance());
                                builder.setView(text);
                                builder.setPositiveButton("OK", new DismissClickListener(this));
                                AlertDialog dialog = builder.create();
                                dialog.setOnCancelListener(new DismissCancelListener(this));
                                reminderDialog = dialog;
                            }
                            reminderDialog.show();
                            Log.d("BaseActivity", "reminder dialog shown");
                        }
                    }
                    // Asks about push only when the user has neither enabled push nor chosen to
                    // forget it, and the config's getRooted is true; the "don't show again"
                    // checkbox is passed to both button listeners.
                    if(!this.pushForgotten && !this.pushEnabled && configManager.getConfig() != null && configManager.getConfig().getRooted()) {
                        View dialogAccContact = LayoutInflater.from(this).inflate(LayoutIds.push_dialog, null);
                        CheckBox dontshowAcc = (CheckBox)dialogAccContact.findViewById(ViewIds.dont_show_again);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(StringIds.push_dialog_title);
                        builder.setMessage("Would you like to enable push notification?");
                        builder.setView(dialogAccContact);
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new PushEnabledClickListener(this, dontshowAcc)).setNegativeButton("No", new PushDisabledClickListener(this, dontshowAcc));
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setOnCancelListener(new DismissOnCancelListener(this));
                        this.pushDialog = alertDialog;
                        this.pushDialog.show();
                        Log.d("BaseActivity", "push dialog shown");
                    }
                    // The layout steps run once per activity instance, because every later 200
                    // goes to the last branch below.
                    this.configLoaded = true;
                    if(this.loadingShown) {
                        dismissDialog(1);
                        this.loadingShown = false;
                    }
                    if(configManager.getConfig() != null){
                        ApplicationController.defaultLayout = configManager.getConfig().getVersion();
                    }
                }
                // This check sits outside readyToLayout, so the share-data download also starts on
                // the retry and error paths, and it replaces the dataLoader reference held for the
                // config download.
                if(resources.getBoolean(BoolIds.global_share_enabled) && this.shareData == null) {
                    pendingShareDataLoad = true;
                    String generateShareDataUrl = AppUtils.buildFeedUrl(this,
                            StringIds.share_data_feed_url);
                    this.dataLoader = new DownloadTask(this, "ShareData", null, generateShareDataUrl, this.shareDataStore, false, this);
                    this.dataLoader.disableKeepFile();
                    this.dataLoader.start();
                }
            } else if(this.loadingShown) {
                dismissDialog(1);
                this.loadingShown = false;
            }
        } else if(!isFinishing()) {
            showDialog(0);
        }
    }

    /**
     * A later call for the same module id replaces the earlier icon.
     */
    public final void mapIcon(int module_id, int icon_id) {
        iconMap.put(module_id, icon_id);
    }

    /**
     * Requires listView to be set, which only happens in onContentChanged with layout mode 0; the
     * adapter is stored so a later content change can set it again.
     */
    public final void setModuleAdapter(ListAdapter adapter) {
        synchronized(this) {
            ListView cachedView = listView;
            this.adapter = adapter;
            listView.setAdapter(adapter);
            AppUtils.updateListFocus(listView);
        }
    }

    /**
     * A null user id becomes "". Registration only goes ahead when a config is present, because
     * the sender id comes from it.
     */
    public final void startPushRegistration(String userId) {
        String realUserId = userId;
        if(realUserId == null) {
            realUserId = "";
        }
        GCMRegistrar.checkDevice(this);
        GCMRegistrar.checkManifest(this);
        if(configManager.getConfig() != null) {
            registerPush(configManager.getConfig().getLogo(), realUserId);
        }
    }

    /**
     * The two arrays are parallel, and values must be at least as long as names. All keys are
     * written and committed synchronously in one edit.
     */
    protected final void savePrefBooleans(String prefs_name, String[] prefs_key_names, boolean[] prefs_key_values) {
        SharedPreferences.Editor editor = getSharedPreferences(prefs_name, MODE_PRIVATE).edit();
        for (int i = 0; i < prefs_key_names.length; i++) {
            editor.putBoolean(prefs_key_names[i], prefs_key_values[i]);
        }
        editor.commit();
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onPageSelected(int pageid) {
    }

    /**
     * The weather icon's index in moduleIcons: the condition code, parsed as a number and
     * truncated, less 65. A code that is no number or lies outside the icons gives the first icon,
     * as in the Weather module.
     */
    protected final int weatherIconIndex(String code) {
        int index;
        try {
            // The cast applies before the subtraction, so "70.9" truncates to 70 and gives 5,
            // while "32" gives -33 and falls back to 0.
            index = (int) Double.parseDouble(code) - 65;
        } catch (NumberFormatException e) {
            index = 0;
        }
        return index < 0 || index >= moduleIcons.length ? 0 : index;
    }

    /**
     * Starts the module with request code 0 and only logs when no intent was built.
     */
    public final void openModule(Module module) {
        Intent intent = createModuleIntent(module);
        if (intent != null) {
            startActivityForResult(intent, 0);
        } else {
            Log.d("BaseActivity", "ERROR: Module not found");
        }
    }

    public abstract boolean isPrimaryUI();

    /**
     * A missing id makes get return null, and unboxing it throws; the catch then returns the icon
     * mapped for id 16, which also throws if that id is missing.
     */
    public final int getIconResource(int module_id) {
        try {
            return iconMap.get(module_id);
        } catch (Exception e) {
            Log.d("BaseActivity", "Icon missing at " + module_id + " setting links icon");
            return iconMap.get(16);
        }

    }

    public abstract void refreshUi();

    public final ListView getListView() {
        return listView;
    }

    /**
     * Flips the stored primary-UI choice, starts the activity for the new choice and finishes this
     * one.
     */
    public final void relaunchApp() {
        ApplicationController.togglePrimaryUi();
        Intent intent = AppUtils.buildActivityIntent(this,
                ApplicationController.loadPrimaryUi());
        startActivity(intent);
        finish();
    }

    public final void openSettingsScreen() {
        // Builds the settings intent through ActivityPicker with type 28 and the same 9999 value
        // that createModuleIntent passes.
        Intent intent = ActivityPicker.createModuleIntent(this, 28, 9999, null, null, null);
        startActivity(intent);
    }

    /**
     * The pending tick is removed before a new one is posted, so repeated calls never leave two
     * ticks queued; without a clockView only one immediate update happens.
     */
    protected final void startClock() {
        updateClock();
        clockHandler.removeCallbacks(clockTicker);
        if (clockView != null) {
            clockHandler.postDelayed(clockTicker, 1000L);
        }
    }

    protected final void stopClock() {
        if (clockHandler != null) {
            clockHandler.removeCallbacks(clockTicker);
        }
    }

    /**
     * Returns the live list, not a copy, and null before the first config pass.
     */
    protected final ArrayList<Module> getModules() {
        return moduleList;
    }

    /**
     * When moduleList comes from onStatus it already holds only enabled modules, so this mainly
     * re-sorts it with ModuleIndexComparator into a new list. It needs moduleList to be non-null.
     */
    protected final ArrayList<Module> getEnabledModules() {
        ArrayList<Module> list = new ArrayList<>();
        Iterator<Module> iterator = moduleList.iterator();
        while(iterator.hasNext()) {
            Module module = iterator.next();
            if(module.getEnabled()) {
                list.add(module);
            }
        }
        Collections.sort(list, new ModuleIndexComparator(this));
        return list;
    }

    protected final HashMap<Integer, Integer> getIconMap() {
        return iconMap;
    }

    /**
     * Only layout mode 0 does anything here, and the content must contain a ListView with id
     * moduleList. The empty view is a new View that is never attached.
     */
    @Override
    public final void onContentChanged() {
        super.onContentChanged();
        if (layoutMode == 0) {
            View emptyView = new View(this);
            listView = (ListView) findViewById(ViewIds.moduleList);
            AppUtils.updateListFocus(listView);
            if (listView == null) {
                throw new RuntimeException(
                        "Your content must have a ListView whose id attribute is "
                                + "\'R.id.moduleList\'");
            }
            listView.setEmptyView(emptyView);
            listView.setOnItemClickListener(this.itemClickListener);
            if (listInitialized) {
                setModuleAdapter(adapter);
            }
            // deferredInit is posted so that it runs after the current layout pass instead of
            // inside onContentChanged.
            handler.post(deferredInit);
            listInitialized = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cached theme is read only when ThemeManager has no value for straxis_blue (it
        // returns -1); read or parse errors are printed and the app keeps the default colours.
        super.onCreate(savedInstanceState);
        context = this;
        // no theme colours yet: load the theme cached in theme.txt
        if (ThemeManager.getColor("straxis_blue") == -1) {
            try {
                String cacheDirBase = context.getCacheDir().getAbsolutePath();
                File fCacheDir = new File(cacheDirBase + File.separatorChar + "theme.txt");
                Gson gson = new Gson();
                FileReader reader = new FileReader(fCacheDir);
                Themes theme;
                try {
                    theme = gson.fromJson(reader, Themes.class);
                } finally {
                    reader.close();
                }
                if (null != theme) {
                    ThemeLoader.applyTheme(theme.getTheme());
                    ApplicationController.debugDumpEnabled = true;
                }
            } catch(Exception unused) {
                unused.printStackTrace();
            }
        }
        appController = (ApplicationController) getApplicationContext();
        if (configManager == null) {
            // The parser's flag is true unless the config_offline string equals "true".
            this.configManager = new ConfigFeedParser(!(this.getString(StringIds.config_offline).equals("true")));
        }
        if (this.shareDataStore == null) {
            this.shareDataStore = new ShareDataParser();
        }
        this.appFlagB = ApplicationController.isDoubleDensity;
        this.appFlagC = ApplicationController.isTallScreen;
        this.appFlagD = ApplicationController.isShortScreen;
        this.appFlagE = ApplicationController.isNarrowScreen;
        this.appScale = ApplicationController.uiScale;
        this.resources = this.getResources();
        // Window features must be requested before any content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareDataProvider provider = new ShareDataProvider(this);
        this.shareHelper = new ShareManager(this, provider);
        this.settingsManager = new SegmentChoiceDialog(this);
        this.settingsManager.setSelectionListener(settingsListener);
        this.isPrimary = this.isPrimaryUI();
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setMessage(resources.getString(StringIds.loading_message));
        // Stores the primary colour darkened by 0.3 as a "#" hex string; a colour with full alpha
        // gives eight hex digits, such as "#ff1a2b3c".
        ThemeManager.putColor("hilite_blue","#" + Integer.toHexString(AppUtils.darkenColor(context, this.context.getResources().getColor(ColorIds.primary_color), 0.3f)));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(ResourceIdsK.secondId, menu);
        menu.setHeaderTitle(StringIds.share_title);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        switch (id) {
            case 0:
                dialog = new AlertDialog.Builder(this)
                .setMessage(
                        "This application requires an active internet connection, Please press Ok to try again")
                        .setPositiveButton("Ok",
                                new RestartAppClickListener(this))
                                .setNegativeButton("Later",
                                        new KillProcessClickListener(this)).create();
                break;

            case 1:
                // Also set here so that a dialog 1 shown by any caller is dismissed on the next
                // status 200.
                loadingShown = true;
                dialog = loadingDialog;
                break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(ResourceIdsK.firstId, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        if (dataLoader != null) dataLoader.stop();
        if (activeDialog != null && activeDialog.isShowing()) activeDialog.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item){
        boolean _bSuccess = false;

        android.util.Log.e("Straxis", "Entering onMenuItemSelected - " + item.toString());

        if (item.getItemId() == ViewIds.menu_settings) {
            openSettingsScreen();
            _bSuccess = true;
        }else if (item.getItemId() == ViewIds.menu_share) {
            shareHelper.show();
            _bSuccess = true;
        }else if (item.getItemId() == ViewIds.menu_email) {
            // Create the Intent needed to start email
            Intent email = new Intent(Intent.ACTION_SEND);
            // Add attributes to the intent
            email.putExtra(Intent.EXTRA_SUBJECT, resources.getString(StringIds.share_subject));
            email.putExtra(Intent.EXTRA_TEXT, resources.getString(StringIds.share_text));
            // Setting the type to email type so only email apps should handle
            // this
            email.setType("message/rfc822");
            startActivity(Intent.createChooser(email,resources.getString(StringIds.share_title)));
            _bSuccess = true;
        }else if (item.getItemId() == ViewIds.menu_sms) {
            // Opens the messaging app with the sms text prefilled in "sms_body".
            Intent sms = new Intent(Intent.ACTION_VIEW);
            sms.setType("vnd.android-dir/mms-sms");
            sms.putExtra("sms_body", resources.getString(StringIds.sms_text));
            startActivity(sms);
            _bSuccess = true;
        } else if (item.getItemId() == ViewIds.menu_share_text) {
            Intent sms = new Intent(Intent.ACTION_SEND);
            sms.putExtra(Intent.EXTRA_SUBJECT, resources.getString(StringIds.share_subject));
            sms.putExtra(Intent.EXTRA_TEXT, resources.getString(StringIds.share_text));
            sms.setType("text/plain");
            startActivity(Intent.createChooser(sms,resources.getString(StringIds.share_title)));
            _bSuccess = true;
        } else if (item.getItemId() == ViewIds.menu_send_log) {
            new LogCollector(this).startLogCollection();
            _bSuccess = true;
        } else if (item.getItemId() == ViewIds.menu_push_id) {
            // Shows the stored push registration id, or "UnKnown" if none is stored.
            SharedPreferences pref = getSharedPreferences("u360prefs", MODE_PRIVATE);
            String regId= pref.getString("RegPushID", "UnKnown");
            Toast toast = Toast.makeText(context, "PushRegId: " + regId, Toast.LENGTH_SHORT );
            toast.show();
            _bSuccess = true;
        }
        else if (item.getItemId() == ViewIds.menu_user_type) {
            // Needs a config; onPrepareOptionsMenu only shows this item when a config with
            // segments exists.
            settingsManager.setSegments(configManager.getConfig().getSegments());
            settingsManager.restoreSelection(userType);
            settingsManager.show();
            _bSuccess = true;
        }
        else {
            _bSuccess = super.onMenuItemSelected(featureId, item);
        }
        return _bSuccess;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            // Exceptions from GCMRegistrar.onDestroy are only logged, so pausing never fails on them.
            if(gcmReceiverRegistered)
            {
                GCMRegistrar.onDestroy(this);
            }
        }
        catch (Exception e) {
            Log.d("BaseActivity", "Receiver of this context not registered");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem buttonLog = menu.findItem(ViewIds.menu_send_log);
        buttonLog.setVisible(false);
        buttonLog.setEnabled(false);

        MenuItem buttonPush = menu.findItem(ViewIds.menu_push_id);
        buttonPush.setVisible(false);
        buttonPush.setEnabled(false);

        MenuItem buttonSettings = menu.findItem(ViewIds.menu_user_type);
        if (configManager.getConfig() != null && !configManager.getConfig().getSegments().isEmpty()) {
            buttonSettings.setVisible(true);
            buttonSettings.setEnabled(true);
        } else {
            buttonSettings.setVisible(false);
            buttonSettings.setEnabled(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        if(layoutMode == 0) {
            ListView cachedListView = this.getListView();
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences appPrefs = getSharedPreferences("u360prefs", MODE_PRIVATE);
        // The user type is read before loadConfig so that push registration inside
        // onStatus sees the current value.
        this.userType = appPrefs.getString("usertype", "");
        System.gc();
        // Reset on each resume, so every resume gets up to two retries for an empty module list.
        this.serverHitCount = 0;
        // The premium flag is only raised here, never cleared.
        if (!ApplicationController.flagAlpha && configManager.getConfig() != null) {
            ApplicationController.flagAlpha = configManager.getConfig().getPremium();
        }
        // restart the primary UI when the accessibility state changed
        if (this.lastUiState != ApplicationController.checkAccessibilityEnabled()) {
            this.lastUiState = ApplicationController.checkAccessibilityEnabled();
            Intent intent = AppUtils.buildActivityIntent(this.context,
                    ApplicationController.loadPrimaryUi());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("animate", false);
            this.startActivity(intent);
            this.finish();
        }

        this.loadConfig();
    }

    /**
     * With a positive UI mode, returns the index of the last module whose type equals it, and the
     * default position when none matches; for example, types 3, 5, 5 with mode 5 give 2. A
     * positive mode needs moduleList to be non-null.
     */
    protected final int getSelectedPosition() {
        int selectedPosition = this.defaultPosition;
        int launchMode = ApplicationController.getUiMode();
        if (launchMode > 0) {
            int index = 0;
            for (Module module : this.moduleList) {
                if (module.getType() == launchMode) {
                    selectedPosition = index;
                }
                index++;
            }
        }

        return selectedPosition;
    }

    public void setContextMenuView(View v) {
        contextMenuView = v;
    }

}
