/*
 * Static helpers for an Android app: pixel and colour maths, gradient and shadow drawables,
 * drawable lookup with file-based overrides, Parcel-based file caching, feed URL building and
 * encoding, date and time text, keyboard-focus wiring that follows the accessibility flag, and
 * HTTP probing of remote content types. There is no instance state. Everything shared lives in
 * static fields. The row-drawable getters read gradientColors, strokeColor, strokeWidth and
 * cornerRadius, and the setter-style methods change those fields for every later caller. The two
 * time-ago formatters reuse one shared Calendar pair. matchesFileType and getFileType fill the
 * MIME table on first use, then call resolveFinalUrl and send a HEAD request through
 * createHttpClient.
 */
package com.talredex.Straxis.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.ViewAnimator;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.ViewIds;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Every member is static, so the fields below act as process-wide settings and scratch objects
 * shared by all callers and threads.
 */
public final class AppUtils {
    /**
     * Reassigned to a fresh Calendar.getInstance() at the start of each time-ago call and used as
     * "now".
     */
    private static Calendar calendar;
    /**
     * Maps a bare MIME type (no parameters) to a FileType. It starts empty and initMimeTypes fills
     * it the first time matchesFileType or getFileType finds it empty.
     */
    private static HashMap<String, FileType> mimeTypes = new HashMap<String, FileType>();
    /**
     * Indexed by Calendar.MONTH, which runs 0 to 11, so index 0 is January.
     */
    private static String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    /**
     * Holds the parsed input time for both time-ago formatters. Each call overwrites it, so a
     * value read from it is valid only within one call.
     */
    private static Calendar parseCalendar = Calendar.getInstance();
    /**
     * Used by formatTime for the date part only. It formats in the device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    
    /**
     * Top-to-bottom gradient used by the four row-drawable getters. setGradientColors replaces the
     * array reference itself.
     */
    private static int[] gradientColors = { Color.WHITE, 0xFFF5F5F5, 0xFFCCCCCC };
    private static int strokeColor = 0xFF808080;
    /**
     * Stroke width in pixels for createRowDrawable, which ignores any caller-supplied width.
     * useThickStroke raises it to 2.
     */
    private static int strokeWidth = 1;
    /**
     * Passed straight to GradientDrawable as pixels, not dp. useLargeCornerRadius raises it to 15.
     */
    private static int cornerRadius = 6;
    private static int[] themeIds = { ViewIds.dQ, ViewIds.dR, ViewIds.dS, ViewIds.dW,
            ViewIds.dJ, ViewIds.dU, ViewIds.dT

    };

    /**
     * Converts dp to pixels using the display density, and the int cast truncates. For example, 3
     * dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics());
    }

    /**
     * Picks one of two adjustments by comparing the packed ARGB int with the colour at ColorIds.x.
     * The comparison is signed, so any colour with alpha above 0x7F is a negative int.
     */
    public static int darkenColor(Context context, int color, float fraction) {

        if (color <= context.getResources().getColor(ColorIds.x)) {
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // Each channel becomes channel*(1-fraction) + 255*fraction, which moves it toward 255.
            // For example, red 100 with fraction 0.2 gives (100*0.8/255+0.2)*255 = 80+51 = 131,
            // and the original alpha is kept.
            red = (int) ((red * (1 - fraction) / 255 + fraction) * 255);
            green = (int) ((green * (1 - fraction) / 255 + fraction) * 255);
            blue = (int) ((blue * (1 - fraction) / 255 + fraction) * 255);
            return Color.argb(Color.alpha(color), red, green, blue);
        } else {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Scales HSV brightness by (1 - fraction). For example, V 0.8 with fraction 0.25 gives
            // 0.6. HSVToColor without an alpha argument returns a fully opaque colour, so the
            // input alpha is dropped here.
            hsv[2] *= 1 - fraction;
            return Color.HSVToColor(hsv);
        }
    }

    /**
     * Chooses a UI name, then gets the activity class for it from
     * ApplicationController.getUiActivityClass. With hasPrimaryTheme the name is
     * ApplicationController.primaryUiName, or the string at StringIds.cK when that is null or
     * empty. Otherwise it is slideStyleName, or the string at StringIds.m.
     */
    public static Intent buildActivityIntent(Context context, boolean hasPrimaryTheme) {

        Intent intent = new Intent();
        
        String uiName;
        
        if(hasPrimaryTheme) {
            if(ApplicationController.primaryUiName == null || ApplicationController.primaryUiName.isEmpty()) {
                uiName = context.getResources().getString(StringIds.cK);
            }
            else {
                uiName = ApplicationController.primaryUiName;
            }
        }
        else {
            if(ApplicationController.slideStyleName == null || ApplicationController.slideStyleName.isEmpty()) {
                uiName = context.getResources().getString(StringIds.m);
            }
            else {
                uiName = ApplicationController.slideStyleName;
            }
            
            // Second fallback: if the StringIds.m string is itself empty, the StringIds.cK string
            // is used instead, so the class lookup always gets the StringIds.cK name rather than
            // an empty one.
            if(uiName.equalsIgnoreCase("")) {
                uiName = context.getResources().getString(StringIds.cK);
            }
        }
        
        // The "animate" extra carries the boolean at BoolIds.f to whichever activity is started.
        intent.putExtra("animate", context.getResources().getBoolean(BoolIds.f));
        intent.setClass(context, ApplicationController.getUiActivityClass(uiName));
        return intent;
    }
    
    /**
     * Returns a new bitmap that is 3 dp wider and taller than the source: the blurred drop shadow
     * is drawn first and the original bitmap is drawn over it at the origin. The source bitmap is
     * not modified.
     */
    public static Bitmap addShadow(BitmapDrawable drawable, Context context) {
        Bitmap bitmap = drawable.getBitmap();
        Bitmap shadowBitmap = Bitmap.createBitmap(
                bitmap.getWidth() + dpToPx(context, 3), bitmap.getHeight()
                        + dpToPx(context, 3), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        // CLEAR mode wipes every pixel to transparent, so the area outside the image and shadow
        // stays see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint ptBlur = new Paint();
        ptBlur.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        // extractAlpha with the 5-pixel blur mask gives a blurred alpha-only copy of the image.
        // offsetXY receives where to place it, usually negative because the blur spreads past the
        // original edges.
        Bitmap ptBitmap = bitmap.extractAlpha(ptBlur, offsetXY);
        Paint alphaPaint = new Paint();
        // The paint colour is transparent, so only the shadow layer is visible: blur radius 2,
        // shifted 5 pixels down, in translucent black.
        alphaPaint.setColor(Color.TRANSPARENT);

        alphaPaint.setShadowLayer(2.0f, 0.0f, 5.0f, 0x33000000);

        canvas.drawBitmap(ptBitmap, offsetXY[0], offsetXY[1], alphaPaint);
        // The alpha copy is only needed for that one draw, so it is recycled at once to free its
        // pixel memory.
        ptBitmap.recycle();
        // Drawn last so the image sits on top of its shadow.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return shadowBitmap;

    }
    
    /**
     * Only on devices flagged as high density is the bitmap rescaled, by scaleFactor with
     * truncation. For example, 100x40 at 1.5 becomes 150x60. On other devices scaleFactor is
     * ignored and the original bitmap is wrapped unchanged.
     */
    public static BitmapDrawable scaleBitmapDrawable(Context context, Bitmap originalBitmap, double scaleFactor) {
        BitmapDrawable drawable;
        if (ApplicationController.isHighDensityDevice) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap, (int) (originalBitmap.getWidth() * scaleFactor),
                    (int) (originalBitmap.getHeight() * scaleFactor), true);
            drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
        } else {
            drawable = new BitmapDrawable(context.getResources(), originalBitmap);
        }
        
        return drawable;
    }

    public static BitmapDrawable scaleDrawable(Context context, Drawable originalBitmap) {
        
        BitmapDrawable drawable = null;

        if(originalBitmap == null) {
            return drawable;
        }
        
        // Non-null input must be a BitmapDrawable, otherwise this cast throws ClassCastException.
        // On high-density devices the result is a new drawable scaled by 1.5.
        drawable = (BitmapDrawable) originalBitmap;

        if(ApplicationController.isHighDensityDevice) {
            drawable = scaleBitmapDrawable(context, drawable.getBitmap(), 1.5);
        }

        return drawable;
    }
    
    /**
     * Looks for a file override of a drawable and returns null when none is found, so callers can
     * fall back to the packaged resource (see loadDrawableResource). A name without .png or .jpg
     * gets .png appended. For example, "icon" is looked up as "icon.png".
     */
    public static Drawable loadDrawable(Context context, String drawableId) {
        
        if(!(drawableId.endsWith(".png") || drawableId.endsWith(".jpg"))) {
            drawableId = drawableId + ".png";
        }
        
        BitmapDrawable drawable = null;
        
        File appCacheFile = new File(context.getCacheDir(), drawableId);
        
        // The app cache directory is checked first and wins over external storage. BitmapDrawable
        // decodes the file path directly.
        if (appCacheFile.exists()) {
            drawable = new BitmapDrawable(context.getResources(), appCacheFile.getAbsolutePath());
            return drawable;
        }
        else if (isExternalStorageReadable()) {
            // The external folder is a hidden directory: "." plus the package name, then the
            // StringIds.bF string, then ApplicationController.densityFolder, all under the
            // external storage root.
            String folder = "."
                    + context.getPackageName() + File.separator +
                    context.getResources().getString(StringIds.bF) + File.separator;
            
            String externalDrawablePath = Environment.getExternalStorageDirectory()
                    + File.separator + folder + ApplicationController.densityFolder;
            
            File mod = new File(externalDrawablePath, drawableId);
            
            if (mod.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps full alpha and colour depth when decoding the override.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap extratedBitmap = null;
                FileInputStream modStream = null;
                try {
                    modStream = new FileInputStream(mod);
                    extratedBitmap = BitmapFactory.decodeStream(
                            modStream, null, options);
                    drawable = new BitmapDrawable(context.getResources(),
                            extratedBitmap);
                    
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    extratedBitmap = null;
                    drawable = null;
                } finally {
                    // The stream is closed whether or not decoding succeeded. A missing file is
                    // already ruled out by mod.exists(), so the catch only covers a file that
                    // disappears in between.
                    closeQuietly(modStream);
                }
            }
        }
        
        return drawable;
    }

    /**
     * Builds a top-to-bottom linear gradient rectangle whose corner rounding depends on where the
     * row sits in a group. Stroke width comes from the static strokeWidth, not from the arguments.
     * The colors array is passed to GradientDrawable as given.
     */
    public static Drawable createRowDrawable(BackgroundStyle style, int strokeColor,
            int cornerRadius, int[] colors) {
        GradientDrawable rowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        switch (style) {
        case SINGLEROW:
            rowDrawable.setCornerRadius(cornerRadius);
            break;
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. TOPROW rounds the first two corners, RIGHTROW the two on the right,
        // BOTTOMROW the last two, and LEFTROW top-left and bottom-left.
        case TOPROW: {
            float[] corners = new float[] { cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, 0, 0, 0, 0 };
            rowDrawable.setCornerRadii(corners);
        }
            break;
        case RIGHTROW: {
            float[] corners = new float[] { 0, 0, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, 0, 0 };
            rowDrawable.setCornerRadii(corners);
        }
            break;
        case BOTTOMROW: {
            float[] corners = new float[] { 0, 0, 0, 0, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius };
            rowDrawable.setCornerRadii(corners);
        }
            break;
        case LEFTROW: {
            float[] corners = new float[] { cornerRadius, cornerRadius, 0, 0,
                    0, 0, cornerRadius, cornerRadius };
            rowDrawable.setCornerRadii(corners);
        }
            break;
        case MIDDLEROW: {
            rowDrawable.setCornerRadius(0);
        }
            break;
        default:
            break;
        }
        rowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rowDrawable.setShape(GradientDrawable.RECTANGLE);
        rowDrawable.setStroke(strokeWidth, strokeColor);
        return rowDrawable;
    }

    /**
     * Reads a file written by writeParcelable and rebuilds the Parcelable with the class loader of
     * clazz. It returns null when the file is absent and also when any exception occurs, after
     * printing the stack trace.
     */
    public static Parcelable readParcelable(String cachePath,
            String cacheFileName, Class<?> clazz) {

        File file = new File(cachePath, cacheFileName);
        Parcelable result = null;
        if (file.exists()) {
            Parcel parcel = Parcel.obtain();
            // The buffer is sized from the file length, cast to int, and then filled by a single
            // read call.
            byte[] data = new byte[(int) file.length()];

            InputStream stream = null;
            try {
                stream = new FileInputStream(file);
                stream.read(data);
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the position at the end of the data, so it must be rewound to
                // 0 before reading.
                parcel.setDataPosition(0);
                result = parcel
                        .readParcelable(clazz.getClassLoader());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(stream);
                // The Parcel from Parcel.obtain() goes back to the pool in every case, including
                // after an exception.
                parcel.recycle();
            }
        }
        return result;
    }

    /**
     * Same fallback rules as buildActivityIntent, but the branch is decided by
     * ApplicationController.loadPrimaryUi() instead of a parameter, and the chosen name is
     * returned rather than used to start an activity.
     */
    public static String getDefaultTitle(Context context) {
        if (ApplicationController.loadPrimaryUi()) {
            if(ApplicationController.primaryUiName == null
                    || ApplicationController.primaryUiName.isEmpty()) {
                return  context.getResources().getString(StringIds.cK);
            }
            else {
                return ApplicationController.primaryUiName;
            }

        } else {
            if(ApplicationController.slideStyleName == null
                    || ApplicationController.slideStyleName.isEmpty()) {
                return  context.getResources().getString(StringIds.m);
            }
            else {
                return ApplicationController.slideStyleName;
            }
            
        }
    }

    /**
     * Joins the host string, the service string, "/" and the feed resource string, then adds the
     * fixed query "?a=1&i=" with the StringIds.bF string and "&v=" with the StringIds.ak string.
     * The result already has a query, so further parameters must start with '&'.
     */
    public static String buildFeedUrl(Context context, int feedId) {
        String hostName = context.getResources().getString(StringIds.E);
        String serviceName = context.getResources().getString(StringIds.bn);
        String endPoint = "/" + context.getString(feedId);
        String extensionName = "?a=1&i="
                + context.getResources().getString(StringIds.bF);
        String versionName = "&v="
                + context.getResources().getString(StringIds.ak);
        String feedURL = new StringBuilder(hostName).append(serviceName)
                .append(endPoint).append(extensionName).append(versionName)
                .toString();
        // Only the feed whose id equals StringIds.aa also gets "&l=" with the StringIds.ab string.
        if (feedId == StringIds.aa) {
            feedURL += "&l=" + context.getResources().getString(StringIds.ab);
        }
        Log.d("Straxis_Utils", "buildFeedURL:" + feedURL);
        return feedURL;
    }

    /**
     * Adds each pair as "&name=value" after buildFeedUrl's query, encoded through urlEncode. A
     * pair whose encoding fails is logged and skipped, but its leading '&' has already been
     * appended.
     */
    public static String buildFeedUrlWithParams(Context context, int feedId,
            List<? extends NameValuePair> urlParams) {
        String baseUrl = buildFeedUrl(context, feedId);
        StringBuilder urlStringBuilder = new StringBuilder(baseUrl);
        for (NameValuePair param : urlParams) {
            try {
                urlStringBuilder.append("&");
                urlStringBuilder.append(urlEncode(param.getName(), "UTF-8"));
                urlStringBuilder.append("=");
                urlStringBuilder.append(urlEncode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // When accessibility is enabled, the literal pair access=1 is added to the URL.
        if (ApplicationController.checkAccessibilityEnabled()) {
            try {
                urlStringBuilder.append("&");
                urlStringBuilder.append(urlEncode("access", "UTF-8"));
                urlStringBuilder.append("=");
                urlStringBuilder.append(urlEncode("1", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Log.d("Straxis_Utils", "buildFeedURL:" + urlStringBuilder);
        
        return urlStringBuilder.toString();
    }

    /**
     * Percent-escapes space, '?', apostrophe, '#' and '%' one character at a time, then turns
     * square brackets into angle brackets. '%' is escaped too, so already-escaped input is escaped
     * again; for example, "%20" becomes "%2520".
     */
    public static String escapeUrl(String url) {

        StringBuilder escapedUrl = new StringBuilder(url.length());

        for (char c : url.toCharArray()) {
            switch (c) {
            case (' '):
                escapedUrl.append("%20");
                break;
            case ('?'):
                escapedUrl.append("%3f");
                break;
            case ('\''):
                escapedUrl.append("%27");
                break;
            case ('#'):
                escapedUrl.append("%23");
                break;
            case ('%'):
                escapedUrl.append("%25");
                break;
            default:
                escapedUrl.append(c);
                break;
            }
        }

        String replacedUrl = escapedUrl.toString();
        replacedUrl = replacedUrl.replace("[", "<").replace("]", ">");

        return replacedUrl;
    }

    /**
     * URLEncoder does form encoding, which writes a space as '+'. The replacements turn that into
     * %20 and escape '*' as %2A. For example, "a b*c" becomes "a%20b%2Ac". A literal '+' has
     * already become %2B, so the last replace does not touch it.
     */
    private static String urlEncode(String s, String charsetName)
            throws UnsupportedEncodingException {

        String encodedString = URLEncoder.encode(s, charsetName)
                .replace("*", "%2A").replace("~", "%7E").replace("+", "%20");

        return encodedString;
    }

    /**
     * Gives a compact age for a timestamp. Ages of a day or more show the day of month and a month
     * abbreviation, such as "3 Mar". Otherwise the age is the largest whole unit: hours as "5h",
     * minutes as "12m", seconds as "40s". An unparseable input returns "--".
     */
    public static String formatShortTimeAgo(String createdDate,
            SimpleDateFormat inputFormat) {
        String dateText = "--";
        StringBuilder displayText = new StringBuilder();
        try {

            // Now and the parsed time go into the shared static calendars, so concurrent callers
            // overwrite each other's values.
            calendar = Calendar.getInstance();
            Date d = inputFormat.parse(createdDate);
            parseCalendar.setTime(d);
            long delta = (calendar.getTimeInMillis() - parseCalendar
                    .getTimeInMillis()) / 1000;
            long diffMin = delta / 60;
            long diffHr = diffMin / 60;
            long diffDays = diffHr / 24;
            // The units are cut with integer division. For example, delta 5400 s gives 90 min,
            // which gives 1 h, so the result is "1h" with the leftover 30 minutes dropped.
            if (diffDays > 0) {
                displayText.append(parseCalendar.get(Calendar.DAY_OF_MONTH))
                        .append(" ")
                        .append(monthNames[parseCalendar.get(Calendar.MONTH)]);
            } else if (diffHr > 0) {
                displayText.append(diffHr).append("h");
            } else if (diffMin > 0) {
                displayText.append(diffMin).append("m");
            } else {
                // A zero-second difference is shown as "1s" rather than "0s".
                displayText.append(delta == 0 ? "1" : String.valueOf(delta)).append("s");
            }
            dateText = displayText.toString();
        } catch (ParseException e) {

        }
        return dateText;
    }

    /**
     * Appends "name=value" pairs with '&' only between them, so the output never starts or ends
     * with a separator. baseUrl must already end with '?' or '&'. For example, "base?" with a=1
     * and b=2 becomes "base?a=1&b=2".
     */
    public static String appendQueryParams(String baseUrl,
            List<? extends NameValuePair> urlParams) {
        StringBuilder urlStringBuilder = new StringBuilder(baseUrl);
        int position = 0;
        int numberOfParams = urlParams.size();
        for (NameValuePair param : urlParams) {
            try {
                urlStringBuilder.append(urlEncode(param.getName(), "UTF-8"));
                urlStringBuilder.append("=");
                urlStringBuilder.append(urlEncode(param.getValue(), "UTF-8"));
                // position counts pairs that have been attempted. A pair that fails to encode
                // still advances it but can leave a dangling name or '='.
                if (++position < numberOfParams) {
                    urlStringBuilder.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.d("Straxis_Utils", "buildFeedURL:" + urlStringBuilder);
        return urlStringBuilder.toString();
    }

    /**
     * Builds an RFC 3339 string from the date plus an offset such as "10:30:00-0500", converts it
     * to the device time zone and returns a 12-hour clock like " 5:30 PM". With that offset the
     * built string is yyyy-MM-ddT10:30:00.000-05:00. A null date returns "".
     */
    public static String formatTime(Date date, String offset) {
        if (date == null) {
            return "";
        }

        StringBuilder dateTimeStringBuilder = new StringBuilder();
        dateTimeStringBuilder.append(dateFormat.format(date)).append('T');
        StringTokenizer stringTokenizer = null;

        String sign = null;

        // '-' is tested before '+', so the first token is the clock time and the second is the
        // four-digit zone offset after the sign.
        if (offset.contains("-")) {
            stringTokenizer = new StringTokenizer(offset, "-");
            sign = "-";
        } else if (offset.contains("+")) {
            stringTokenizer = new StringTokenizer(offset, "+");
            sign = "+";
        }

        // An offset with neither sign is returned unchanged instead of a formatted time.
        if (sign == null) {
            return offset;
        }

        dateTimeStringBuilder
                .append(stringTokenizer.nextToken())
                .append(".000")
                .append(sign);
        // The zone token needs at least four characters. Shorter tokens throw
        // StringIndexOutOfBoundsException here, outside the try below.
        String zoneOffset = stringTokenizer.nextToken();
        dateTimeStringBuilder
                .append(zoneOffset.substring(0, 2))
                .append(':').append(zoneOffset.substring(2, 4));

        String dateTime = dateTimeStringBuilder.toString();

        String formattedDate = "";
        try {
            Time time = new Time();
            time.parse3339(dateTime);
            time.switchTimezone(TimeZone.getDefault().getID());
            // %l is the hour with no zero padding, so single-digit hours get a leading space. Any
            // parse failure in the try gives "".
            formattedDate = time.format("%l:%M %p"); // convert to 12hr format
        } catch (Exception e) {
            formattedDate = "";
        }
        return formattedDate;
    }

    /**
     * Unlike appendQueryParams, this adds '&' after every pair, the last included. For example,
     * [a=1, b=2] gives "a=1&b=2&". An empty list gives "".
     */
    public static String encodeParams(List<? extends NameValuePair> urlParams) {

        StringBuilder urlStringBuilder = new StringBuilder();
        for (NameValuePair param : urlParams) {
            try {
                urlStringBuilder.append(urlEncode(param.getName(), "UTF-8"));
                urlStringBuilder.append("=");
                urlStringBuilder.append(urlEncode(param.getValue(), "UTF-8"));
                urlStringBuilder.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return urlStringBuilder.toString();
    }

    /**
     * Fills the caller's list from a file written by writeTypedList and returns that same list.
     * The file is not checked first: a missing file fails when the stream is opened, and that
     * case, like any other exception, returns null.
     */
    public static List<? extends Parcelable> readTypedList(String cachePath,
            String cacheFileName, List<? extends Parcelable> tickets,
            Parcelable.Creator creator) {
        File file = new File(cachePath, cacheFileName);
        Parcel parcel = Parcel.obtain();
        // A missing file reports length 0, so the buffer is empty until the open fails below.
        byte[] data = new byte[(int) file.length()];

        InputStream stream = null;
        try {
            stream = new FileInputStream(file);
            stream.read(data);
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);

            // creator builds each element, and the elements are added to tickets.
            parcel.readTypedList(tickets, creator);
        } catch (Exception e) {
            e.printStackTrace();
            tickets = null;
        } finally {
            closeQuietly(stream);
            parcel.recycle();
        }
        return tickets;

    }

    public static void setStrokeColor(int color) {
        strokeColor = color;
    }

    /**
     * Same as openPdfWithName with no name, so the local file name comes from the URI.
     */
    public static void openPdf(Activity context, String uri) {
        openPdfWithName(context, uri, (String) null);
    }

    /**
     * Maps the PDF URI to a file under the external storage root in a folder named after the
     * package, then opens that file if it exists or downloads it through PdfDownloadTask. If no
     * app can view application/pdf, the task's no-viewer dialog is shown instead.
     */
    public static void openPdfWithName(Activity context, String uri, String name) {
        String fileName = "pdfFile.pdf";
        String pdfId = "";

        if(name == null) {
            try {
                // Without a name, the file name is the last segment of the URL path, and any text
                // after the first "id=" (case-insensitive) becomes a suffix. For a URI whose path
                // ends in report.pdf and that contains id=42, the path becomes report.pdf_42.pdf
                // after the check below.
                fileName = new File(new URL(uri).getPath()).getName();

                if (uri.toLowerCase().contains("id=")) {
                    pdfId = uri.substring(uri.toLowerCase().indexOf("id=") + 3);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        else {
            // Whitespace and every non-word character are removed. For example, "My File.pdf"
            // becomes "MyFilepdf", which then gets ".pdf" appended.
            fileName = name.replaceAll("\\s+","").replaceAll("\\W", "");
        }
        
        String cachePath = Environment.getExternalStorageDirectory()
                + File.separator + context.getPackageName() + File.separator
                + fileName + ((pdfId.length() > 0) ? ("_" + pdfId) : "");

        if (!cachePath.endsWith(".pdf")) {
            cachePath += ".pdf";
        }

        //Pdf Task
        PdfDownloadTask pdfTask = new PdfDownloadTask(context, uri, cachePath);

        if (isIntentHandled(context, Intent.ACTION_VIEW,
                "application/pdf")) {

            File cacheFile = new File(cachePath);
            // A download starts only when no copy exists yet, a file name was found, and the URI
            // is longer than 10 characters. If the file is missing and these tests fail, nothing
            // happens.
            if (!cacheFile.exists() && (!fileName.isEmpty())
                    && uri.length() > 10) {
                try {
                    pdfTask.execute(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (cacheFile.exists()) {
                // An existing copy is opened directly with no network access, even if the remote
                // file has changed.
                pdfTask.openPdf(cacheFile);
            }
        } else {
            pdfTask.showNoViewerDialog();
        }
    }

    /**
     * Walks every focusable view under view and sets each one, and then view itself, to the
     * current accessibility-enabled flag.
     */
    public static void setFocusableRecursive(Context context, View view) {
        boolean focusable = ApplicationController.checkAccessibilityEnabled();
        ArrayList<View> focusableViews = view.getFocusables(View.FOCUS_DOWN);
        for (View focusableView : focusableViews) {
            if (focusableView != null) {
                // Each view is made non-focusable before recursing. Otherwise getFocusables on
                // that view would return the view itself again and recurse on it without end. Its
                // final focusability is set after the recursion returns.
                focusableView.setFocusable(false);
                AppUtils.setFocusableRecursive(context, focusableView);
                focusableView.setFocusable(focusable);
            }
        }
        view.setFocusable(focusable);
    }

    /**
     * Acts only while accessibility is off. It then makes the group and every focusable descendant
     * non-focusable and removes their backgrounds. When accessibility is on, it changes nothing.
     */
    public static void disableFocus(Context context,ViewGroup viewGroup) {

        boolean focusable = ApplicationController.checkAccessibilityEnabled();

        if(!focusable) {
            ArrayList<View> focusableViews = viewGroup.getFocusables(View.FOCUS_DOWN);
            for(View focusableView : focusableViews) {
                if(focusableView != null) {
                    AppUtils.setFocusableRecursive(context, focusableView);
                    focusableView.setFocusable(false);
                    // The background is cleared too, so no focus or pressed-state drawable remains
                    // on views that can no longer take focus.
                    focusableView.setBackgroundDrawable(null);
                }
            }
            viewGroup.setFocusable(false);
        }
    }

    /**
     * Runs the same recursive walk as applyFocusOrder but never links views, because the id list
     * is null.
     */
    public static void updateFocusability(ViewGroup viewGroup) {
        applyFocusOrder(viewGroup, false, null);

    }

    /**
     * When accessibility is on, makes every leaf view focusable, recursing into LinearLayout,
     * RelativeLayout, FrameLayout, TableLayout, ScrollView and ViewAnimator children. Other
     * ViewGroups are treated as leaves. For leaves whose id appears in focusOrderIds, it also
     * links up/down and left/right focus to the neighbouring ids in that array.
     */
    public static void applyFocusOrder(ViewGroup viewGroup, boolean applyFocusOrder, int[] focusOrderIds) {
        boolean focusable = ApplicationController.checkAccessibilityEnabled();
        // The index is local to each call, so every nested layout starts its ordering afresh from
        // the first listed child it meets.
        int currentFocusIndex = 0;

        // With no id array there is nothing to link, so only focusability is set.
        if(focusOrderIds == null) {
            applyFocusOrder = false;
        }

        if(focusable) {
            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; i++) {
                boolean isLayout = viewGroup.getChildAt(i) instanceof LinearLayout
                        || viewGroup.getChildAt(i) instanceof RelativeLayout
                        || viewGroup.getChildAt(i) instanceof FrameLayout
                        || viewGroup.getChildAt(i) instanceof TableLayout
                        || viewGroup.getChildAt(i) instanceof ScrollView
                        || viewGroup.getChildAt(i) instanceof ViewAnimator;

                if (isLayout) {
                    applyFocusOrder((ViewGroup) viewGroup.getChildAt(i), applyFocusOrder, focusOrderIds);
                } else {
                    viewGroup.getChildAt(i).setFocusable(focusable);
                    if(applyFocusOrder) {
                        int currentId = viewGroup.getChildAt(i).getId();
                        boolean addRow = false;
                        for(int id : focusOrderIds) {
                            if(currentId == id) {
                                addRow = true;
                                break;
                            }
                        }

                        if(addRow) {
                            boolean setFocusOrder = true;
                            // The index is looked up from the child's own id only while it is 0.
                            // After that it just increments for each later listed child, so later
                            // matches take the next slots in order, whatever their own ids. For
                            // example, with ids {A,B,C} and children B then C: B is found at 1,
                            // gets next C and previous A, and C takes index 2 with previous B.
                            if(currentFocusIndex == 0) {
                                int cId = viewGroup.getChildAt(i).getId();
                                for (int j = 0; j < focusOrderIds.length; j++) {
                                    if (cId == focusOrderIds[j]) {
                                        currentFocusIndex = j;
                                        break;
                                    }
                                    // The index is set to -1 after each miss, and a later hit
                                    // overwrites it. addRow guarantees a hit, so the loop always
                                    // ends on a valid index.
                                    currentFocusIndex = -1;
                                }
                            }

                            // The last listed id has no successor, so its down/right links are
                            // left as they are.
                            if (currentFocusIndex == focusOrderIds.length - 1) {
                                setFocusOrder = false;

                            }

                            if (setFocusOrder) {
                                viewGroup.getChildAt(i).setNextFocusDownId(focusOrderIds[currentFocusIndex + 1]);
                                viewGroup.getChildAt(i).setNextFocusRightId(focusOrderIds[currentFocusIndex + 1]);
                            }

                            // Index 0 has no predecessor, so the first listed view gets no up/left
                            // link.
                            if (!(currentFocusIndex == 0)) {
                                viewGroup.getChildAt(i).setNextFocusUpId(focusOrderIds[currentFocusIndex - 1]);
                                viewGroup.getChildAt(i).setNextFocusLeftId(focusOrderIds[currentFocusIndex - 1]);

                            }

                            currentFocusIndex++;
                        }
                    }

                }
            }
        }
    }
    
    /**
     * Sets the list and its child views to the accessibility flag. getChildCount on a ListView
     * counts only the rows currently attached, so rows created later by the adapter are not
     * covered.
     */
    public static void updateListFocus(ListView listView) {
        boolean focusable = ApplicationController.checkAccessibilityEnabled();
        listView.setFocusable(focusable);
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            listView.getChildAt(i).setFocusable(focusable);
        }
    }

    /**
     * Writes a single Parcelable as a marshalled Parcel that readParcelable can read back. Errors
     * are printed, not thrown, so a failed write shows up only as an absent or stale file.
     */
    public static void writeParcelable(String cachePath, Parcelable shopList, String cacheFileName) {

        File file = new File(cachePath, cacheFileName);
        try {
            // An existing file is deleted and recreated before writing. Creation errors are
            // printed, and the write below is tried anyway.
            if (!file.exists()) {

                file.createNewFile();
            }
            else if( file.delete() ) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        OutputStream os = null;
        Parcel dest = Parcel.obtain();
        try {
            os = new FileOutputStream(file);
            // Flags 0 writes the object with no special write-return handling.
            dest.writeParcelable(shopList, 0);
            os.write(dest.marshall());
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            dest.recycle();
        }
        Log.d("utils","write to cache multiple module") ;
    }

    /**
     * Writes a list as a marshalled Parcel for readTypedList. FileOutputStream truncates an
     * existing file, so the old contents are replaced.
     */
    public static void writeTypedList( String cachePath, List<? extends Parcelable> list, String cacheFileName) {
        File file = new File(cachePath, cacheFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream os = null;
        Parcel dest = Parcel.obtain();
        try {
            os = new FileOutputStream(file);
            dest.writeTypedList(list);
            os.write(dest.marshall());
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            dest.recycle();
        }
        Log.d("utils", "write to cache multiple module list");
    }

    /**
     * Replaces the gradient for all row drawables built afterwards. The array is stored by
     * reference, so later changes to it by the caller also affect new drawables.
     */
    public static void setGradientColors(int[] colors) {
        gradientColors = colors;
    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount counts as not writable.
     */
    public static boolean isExternalStorageWritable() {
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = false;

        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }
    
    /**
     * Looks up the two ImageViews in the activity and applies applyVisibilityToViews to them. A
     * view not found is null and is skipped there.
     */
    public static boolean applyVisibility(Activity activity, int homeViewId, int slideViewId) {
        ImageView homeView = (ImageView) activity.findViewById(homeViewId);
        ImageView slideView = (ImageView) activity.findViewById(slideViewId);
        
        return applyVisibilityToViews(activity, homeView, slideView);
    }
    
    /**
     * Shows or hides the home and slide images as set for the current UI name by
     * ApplicationController. Returns false when the home image was made visible, or when the debug
     * branch hides the slide image, and true otherwise.
     */
    private static boolean applyVisibilityToViews(Activity activity, ImageView homeView, ImageView slideView) {
        // With debugDumpEnabled, the ViewIds.iG view gets the colour at ColorIds.z. The two images
        // may be hidden according to BoolIds.e and BoolIds.d. When BoolIds.d is set, the method
        // returns false before the normal rules run.
        if (ApplicationController.debugDumpEnabled) {

            View parentView = activity.findViewById(ViewIds.iG);
            if (parentView != null) {
                parentView.setBackgroundColor(activity.getResources()
                        .getColor(ColorIds.z));
            }

            if (homeView != null && activity.getResources().getBoolean(BoolIds.e)) {
                homeView.setVisibility(View.INVISIBLE);
            }

            if (activity.getResources().getBoolean(BoolIds.d)) {
                if (slideView != null) {
                    slideView.setVisibility(View.INVISIBLE);
                }

                return false;
            }
        }
        
        String uiName;
        
        // The UI name is chosen the same way as in getDefaultTitle.
        if (ApplicationController.loadPrimaryUi()) {
            if(ApplicationController.primaryUiName == null
                    || ApplicationController.primaryUiName.isEmpty()) {
                uiName = activity.getResources().getString(StringIds.cK);
            }
            else {
                uiName = ApplicationController.primaryUiName;
            }
        } else {
            if(ApplicationController.slideStyleName == null
                    || ApplicationController.slideStyleName.isEmpty()) {
                uiName = activity.getResources().getString(StringIds.m);
            }
            else {
                uiName = ApplicationController.slideStyleName;
            }
        }
        
        activity.getApplication();
        String visibilityStyle = ApplicationController.getPrimaryVisibility(uiName);
        String inverseVisibilityStyle = ApplicationController.getInverseVisibility(uiName);
        
        boolean useBlackTopBackground = true;
        
        // Only "VISIBLE" and "GONE" are acted on, case-insensitively. Any other value leaves the
        // view's current visibility unchanged.
        if (homeView != null && visibilityStyle.equalsIgnoreCase("VISIBLE")) {
            
            homeView.setVisibility(View.VISIBLE);
            useBlackTopBackground = false;

        } else if(homeView != null && visibilityStyle.equalsIgnoreCase("GONE")) {
            homeView.setVisibility(View.GONE);
        }
        
        if (slideView != null && inverseVisibilityStyle.equalsIgnoreCase("VISIBLE")) {
            slideView.setVisibility(View.VISIBLE);

        } else if(slideView != null && inverseVisibilityStyle.equalsIgnoreCase("GONE")) {
            slideView.setVisibility(View.GONE);
        }
        
        // Stays true unless the home image was set VISIBLE above.
        return useBlackTopBackground;

    }

    /**
     * Reports whether at least one activity can take intentAction with the given data URI as a
     * default-category match. The resolved list is logged at error level.
     */
    public static boolean isIntentHandledByUri(Context context,
            String intentAction, Uri uri) {
        boolean intentHandled = false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(intentAction);
        intent.setData(uri);

        List<ResolveInfo> activitiesCanResolveIntent = packageManager
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

        Log.e("Utils", activitiesCanResolveIntent.toString());
        intentHandled = activitiesCanResolveIntent.size() > 0;
        return intentHandled;
    }
    
    /**
     * Same check by MIME type rather than URI. A null or empty mimeType leaves the intent untyped,
     * so only the action is matched.
     */
    public static boolean isIntentHandled(Context context,
            String intentAction, String mimeType) {
        boolean intentHandled = false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(intentAction);
        if (mimeType != null && !mimeType.equals("")) {
            intent.setType(mimeType);
        }

        List<ResolveInfo> activitiesCanResolveIntent = packageManager
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

        Log.e("Utils", activitiesCanResolveIntent.toString());
        intentHandled = activitiesCanResolveIntent.size() > 0;
        return intentHandled;
    }

    /**
     * Looks the two ImageViews up under view instead of the activity. The view's context must be
     * an Activity, or the cast throws ClassCastException.
     */
    public static boolean applyVisibilityById(View view, int leftViewId, int rightViewId) {
        ImageView homeView = (ImageView) view.findViewById(leftViewId);
        ImageView slideView = (ImageView) view.findViewById(rightViewId);

        return applyVisibilityToViews((Activity) view.getContext(), homeView, slideView);
    }

    /**
     * Tests a URI against a FileType. ALL matches any known extension with no network access.
     * Otherwise, without checkMimeType, the extension is compared with the type's name. With
     * checkMimeType the extension is ignored, and the server's Content-Type is fetched over
     * blocking network calls on the calling thread.
     */
    public static boolean matchesFileType(String uri, FileType fileType,
            boolean checkMimeType) {

        String fileExtension = getFileExtension(uri);
        boolean typeMatches = false;

        // Compares the lowercased extension with each FileType constant's toString,
        // case-insensitively. An empty extension matches only a constant whose toString is empty.
        if(fileType == FileType.ALL) {

            for (FileType type : FileType.values()) {
                if(fileExtension.equalsIgnoreCase(type.toString())) {
                    return true;
                }
            }
            return false;

         }

        if (fileExtension.equalsIgnoreCase(fileType.toString()) && !checkMimeType) {
            typeMatches = true;
        }
        else if (checkMimeType) {

            if(mimeTypes.isEmpty()) {
                initMimeTypes();
            }

            // last mime type registered for the file type, NONE if there is none
            String mimeTypeMatch = FileType.NONE.toString();
            for (String mimeType : mimeTypes.keySet()) {
                if (mimeTypes.get(mimeType) == fileType) {
                    mimeTypeMatch = mimeType;
                }
            }
            // The redirect chain is followed first by a separate GET in resolveFinalUrl, so the
            // HEAD request goes to the final location. An unresolved URL returns false with no
            // HEAD sent.
            HttpClient client = createHttpClient();
            String finalUrl = resolveFinalUrl(uri);
            
            if(finalUrl == null){
            	return false;
            }
            
            HttpHead head = new HttpHead(finalUrl);
            HttpResponse respone = null;

            try {
                respone = client.execute(head);

            } catch (ClientProtocolException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // The connection manager is shut down before the response is read. The headers are
            // already in memory, and shutting down releases the client's sockets.
            client.getConnectionManager().shutdown();

            if(respone == null) {
                typeMatches = false;
            }
            else {
                try {
                    Header header = respone.getLastHeader("Content-Type");
                    // Parameters after ';' are dropped before comparing. For example,
                    // "application/pdf; charset=binary" compares as "application/pdf".
                    if (header != null && header.getValue().split(";")[0].trim().equalsIgnoreCase(mimeTypeMatch)) {
                        typeMatches = true;
                    } else {
                        typeMatches = false;
                    }
                } catch (Exception e) {
                    typeMatches = false;
                }
            }

        }
        return typeMatches;
    }

    /**
     * Returns 1 for a connected Wi-Fi network, 2 for a connected mobile network, and 3 when there
     * is no active network, it is not connected, or it is another type.
     */
    public static int getNetworkType(Context context) {
        int networkType = 3;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            networkType = 3;
        } else {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                networkType = 1;
            } else if (type == ConnectivityManager.TYPE_MOBILE
                    && info.isConnected()) {
                networkType = 2;
            } else {
                networkType = 3;
            }
        }

        return networkType;
    }

    /**
     * Same as dpToPx but in scaled pixels, so the user's font-size setting is applied. The result
     * is truncated.
     */
    public static int spToPx(Context context, float sp) {
        Resources r = context.getResources();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    /**
     * Both colours come from ThemeManager by id. The result is a top-to-bottom gradient with the
     * top corners rounded by 7 dp and a 2-pixel stroke in the second colour.
     */
    public static Drawable createButtonDrawable(Context context, String color1Id,
            String color2Id) {
        int color1 = ThemeManager.getColor(color1Id);

        int color2 = ThemeManager.getColor(color2Id);
        GradientDrawable gDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] { color1,
                        color2 });
        gDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        float[] corners = new float[] { dpToPx(context, 7),
                dpToPx(context, 7), dpToPx(context, 7), dpToPx(context, 7), 0,
                0, 0, 0 };
        gDrawable.setCornerRadii(corners);

        gDrawable.setShape(GradientDrawable.RECTANGLE);

        gDrawable.setStroke(2, ThemeManager.getColor(color2Id));
        gDrawable.setBounds(7, 7, 7, 0);
        return gDrawable;
    }

    public static String buildHttpUrl(Context context, int feedId) {
        String hostName = "http://"
                + context.getResources().getString(StringIds.dQ);
        String serviceName = context.getResources().getString(StringIds.dP);
        String endPoint = context.getString(feedId);
        return new StringBuilder(hostName).append(serviceName)
                .append(endPoint).toString();
    }

    /**
     * Builds the same fixed query as buildFeedUrl, but on the StringIds.F host with no service
     * segment, then appends the pairs like buildFeedUrlWithParams. It does not add the
     * accessibility parameter.
     */
    public static String buildAltFeedUrl(Context context, int feedId,
            List<? extends NameValuePair> urlParams) {
        String hostName = context.getResources().getString(StringIds.F);
        String endPoint = "/" + context.getString(feedId);
        String extensionName = "?a=1&i="
                + context.getResources().getString(StringIds.bF);
        String versionName = "&v="
                + context.getResources().getString(StringIds.ak);
        String feedURL = new StringBuilder(hostName)
                .append(endPoint).append(extensionName).append(versionName)
                .toString();
        if (feedId == StringIds.aa) {
            feedURL += "&l=" + context.getResources().getString(StringIds.ab);
        }
        Log.d("Straxis_Utils", "buildFeedURL:" + feedURL);
        StringBuilder urlStringBuilder = new StringBuilder(feedURL);
        for (NameValuePair param : urlParams) {
            try {
                urlStringBuilder.append("&");
                urlStringBuilder.append(urlEncode(param.getName(), "UTF-8"));
                urlStringBuilder.append("=");
                urlStringBuilder.append(urlEncode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Log.d("Straxis_Utils", "buildFeedURL:" + urlStringBuilder);
        return urlStringBuilder.toString();
    }

    /**
     * Gives a wordy age such as "2 hours ago", using the largest unit that fits. The limits are 60
     * s, 3600 s, 86400 s and 2592000 s (30 days), and months are counted as 30 days. For example,
     * a delta of 7200 s gives "2 hours ago". An unparseable input returns "--".
     */
    public static String formatTimeAgo(String createdDate,
            SimpleDateFormat inputFormat) {
        StringBuilder displayText = new StringBuilder();
        String dateText = "--";
        try {
            calendar = Calendar.getInstance();
            Date d = inputFormat.parse(createdDate);
            parseCalendar.setTime(d);
            long delta = (calendar.getTimeInMillis() - parseCalendar
                    .getTimeInMillis()) / 1000;
            long diffMin = delta / 60;
            long diffHr = diffMin / 60;
            long diffDays = diffHr / 24;
            long diffMonths = diffDays / 30;
            if (delta < 60) {
                displayText.append(delta);
                displayText.append(" second");
                // The plural 's' is added only above 1, so a delta of 0 or 1 second gives "0
                // second ago" or "1 second ago".
                if (delta > 1) {
                    displayText.append('s');
                }
            } else if (delta < 3600) {
                displayText.append(diffMin);
                displayText.append(" minute");
                if (diffMin > 1) {
                    displayText.append('s');
                }
            } else if (delta < 86400) {
                displayText.append(diffHr);
                displayText.append(" hour");
                if (diffHr > 1) {
                    displayText.append('s');
                }
            } else if (delta < 2592000) {
                displayText.append(diffDays);
                displayText.append(" day");
                if (diffDays > 1) {
                    displayText.append('s');
                }
            } else {
                displayText.append(diffMonths);
                displayText.append(" month");
                if (diffMonths > 1) {
                    displayText.append('s');
                }
            }
            dateText = displayText.append(" ago").toString();
        } catch (ParseException e) {

        }
        return dateText;
    }

    /**
     * Calls ApplicationController.checkAccessibilityEnabled and discards the returned flag.
     */
    public static void refreshAccessibilityState() {
        ApplicationController.checkAccessibilityEnabled();
    }

    /**
     * Builds a ShareItem from the title and text and shows it through a new ShareManager bound to
     * the activity.
     */
    public static void shareContent(Activity activity, String title, String text) {
        new ShareManager(activity, new ShareItem(title, text)).show();
    }

    /**
     * Chains the direct children in index order for keyboard focus: down/right point to the next
     * child, up/left to the previous one, and each child's focusability follows the accessibility
     * flag.
     */
    public static void linkChildFocus(ViewGroup viewGroup) {
        boolean focusable = ApplicationController.checkAccessibilityEnabled();
        int childCount = viewGroup.getChildCount();
        if (childCount > 1) {
            // The first loop links forward, leaving out the last child. The second links backward,
            // leaving out the first. Together they cover every link of the chain and set
            // focusability on every child.
            for (int i = 0; i < childCount - 1; i++) {
                viewGroup.getChildAt(i).setFocusable(focusable);
                viewGroup.getChildAt(i).setNextFocusDownId(viewGroup.getChildAt(i + 1).getId());
                viewGroup.getChildAt(i).setNextFocusRightId(viewGroup.getChildAt(i + 1).getId());
            }
            for (int i = childCount - 1; i > 0; i--) {
                viewGroup.getChildAt(i).setFocusable(focusable);
                viewGroup.getChildAt(i).setNextFocusUpId(viewGroup.getChildAt(i - 1).getId());
                viewGroup.getChildAt(i).setNextFocusLeftId(viewGroup.getChildAt(i - 1).getId());
            }
        } else if (childCount == 1) {
            viewGroup.getChildAt(childCount - 1).setFocusable(focusable);
        }
    }

    /**
     * A case-sensitive suffix test. "x.PNG" and "x.png?v=1" both return false because only the
     * literal lowercase endings are checked.
     */
    public static boolean isImageUrl(String url) {
        if (url.endsWith(".png") || url.endsWith(".jpg")
                || url.endsWith(".jpeg") || url.endsWith(".gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to loadDrawableResource, so file overrides take precedence over the packaged
     * image.
     */
    public static Drawable getDrawable2(Context context, int resourceId) {
        Drawable res;
        res = loadDrawableResource(context, resourceId);
        return res;
    }

    /**
     * Picks the best provider for fine accuracy with speed support, including disabled providers,
     * and returns its cached fix. The result can be null, and the call needs location permission
     * or it throws SecurityException.
     */
    public static Location getLastLocation(Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);

        String provider = mLocationManager.getBestProvider(criteria, false);

        Location lastKnownlocation = mLocationManager
                .getLastKnownLocation(provider);

        return lastKnownlocation;

    }

    /**
     * Returns the lowercased text after the last dot of the URL path. Null or blank input gives
     * "". A URL with no path also gives "" even though its host has dots, because the query and
     * host are dropped first. For example, a path ending in "/File.PDF" with a query gives "pdf".
     */
    public static String getFileExtension(String url) {
        String extension = "";
        int index = -1;
        if (url == null || url.trim().length() == 0) {
            return extension;
        }
        try {
            // Spaces become %20 so that java.net.URL accepts them. If the text is not a valid URL,
            // it is scanned as given.
            url = new URL(url.replaceAll(" ", "%20")).getPath();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        index = url.lastIndexOf(".");
        // A dot at the very start or end gives no extension, so ".hidden" and "name." both return
        // "".
        if (index > 0 && index < (url.length() - 1)) {
            extension = url.substring(index + 1).toLowerCase();
        }

        return extension;
    }

    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager.
     * It serves http on port 80 and https on 443 with the default SSL socket factory and the
     * browser-compatible hostname verifier. Callers must shut down its connection manager, as
     * matchesFileType and getFileType do.
     */
    public static HttpClient createHttpClient() {
        DefaultHttpClient client = null;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            client = new DefaultHttpClient(ccm, params);

        } catch (Exception e) {
            // Any setup failure falls back to a client with default settings instead of returning
            // null.
            client = new DefaultHttpClient();
        }

        return client;
    }

    /**
     * Uses the resource's entry name (for example "icon" for R.drawable.icon) as the override file
     * name, and decodes the packaged drawable only when loadDrawable finds no override file.
     */
    public static Drawable loadDrawableResource(Context context,
            int resourceId) {
        
        Drawable drawable = null;
        String drawableId = context.getResources()
                .getResourceEntryName(resourceId);

        drawable = AppUtils.loadDrawable(context, drawableId);

        if (drawable == null) {
            drawable = context.getResources().getDrawable(resourceId);
        }
        return drawable;
    }

    /**
     * Parses an RFC 3339 string and returns the matching Date. Invalid text throws from parse3339,
     * which is outside the try.
     */
    public static Date parseDate(String dateFormat) {

        Date date = null;
        Time parser = new Time();
        parser.parse3339(dateFormat);
        try {
            parser.switchTimezone(TimeZone.getDefault().getID());
            date = new Date(parser.toMillis(false)); // convert to timezone values
        } catch (Exception e) {
            // If switching the time zone fails, the instant is taken from the time as parsed.
            date = new Date(parser.toMillis(false));
        }

        return date;
    }

    /**
     * Unlike isExternalStorageWritable, a read-only mount also counts as available.
     */
    public static boolean isExternalStorageReadable() {
        boolean mExternalStorageAvailable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;

        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    public static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
    
    /**
     * The resource must be a bitmap drawable, otherwise the cast throws ClassCastException.
     * Density scaling is left to Resources.getDrawable.
     */
    public static Bitmap getBitmap2(Context context, int id) {
        BitmapDrawable drawable = (BitmapDrawable)context.getResources().getDrawable(id);
        return drawable.getBitmap();
    }

    /**
     * Reads the static stroke, corner and gradient settings at call time, so it reflects any
     * earlier setter calls. The same holds for the middle, bottom and single-row getters.
     */
    public static Drawable getTopRowDrawable() {
        return createRowDrawable(BackgroundStyle.TOPROW, strokeColor, cornerRadius,
                gradientColors);
    }

    /**
     * Returns the contents of mod.txt from the hidden external override folder used by
     * loadDrawable, or "0" when the file is missing or cannot be read.
     */
    public static String readModVersion(Context context) {

        String version = "0";

        String folder = "."
                + context.getPackageName() + File.separator +
                context.getResources().getString(StringIds.bF) + File.separator;
        String externalDrawablePath = Environment.getExternalStorageDirectory()
                + File.separator + folder;

        File modVersionFile = new File(externalDrawablePath, "mod.txt");

        if (modVersionFile.exists()) {

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(modVersionFile));

                StringBuilder builder = new StringBuilder();

                String line = reader.readLine();
                while (line != null) {
                    // Lines are joined with no separator, so a two-line file "1" and "2" gives
                    // "12".
                    builder.append(line);

                    line = reader.readLine();
                }

                // version is set only after the whole file has been read, so an IOException part
                // way through leaves "0".
                version = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(reader);
            }
        }

        return version;
    }

    /**
     * Escapes '#', '%', apostrophe and '?' like escapeUrl, but leaves spaces and brackets
     * unchanged. A null input throws inside the try and returns "".
     */
    public static String escapeSpecialChars(String rawText) {

        String escapedText = "";
        try {
            StringBuilder newString = new StringBuilder(rawText.length());
            for (char c : rawText.toCharArray()) {
                switch (c) {
                case ('#'):
                    newString.append("%23");
                    break;
                case ('%'):
                    newString.append("%25");
                    break;
                case ('\''):
                    newString.append("%27");
                    break;
                case ('?'):
                    newString.append("%3f");
                    break;
                default:
                    newString.append(c);
                    break;
                }
            }

            escapedText = newString.toString();
        } catch (Exception e) {
            escapedText = "";
        }

        return escapedText;
    }
    
    /**
     * The resource must be a bitmap drawable. On high-density devices it is rescaled by 1.5
     * through scaleBitmapDrawable.
     */
    public static BitmapDrawable getScaledDrawable(Context context, int id) {       
        BitmapDrawable drawable;
        drawable = (BitmapDrawable)context.getResources().getDrawable(id);
        
        if(ApplicationController.isHighDensityDevice) {
            drawable = scaleBitmapDrawable(context, drawable.getBitmap(), 1.5);
        }
        
        return drawable;
    }

    public static Drawable getBottomRowDrawable() {
        return createRowDrawable(BackgroundStyle.BOTTOMROW, strokeColor, cornerRadius,
                gradientColors);
    }

    /**
     * Drops every run from '<' through the next '>' and keeps the rest unchanged. For example,
     * "a<b>c" gives "ac".
     */
    public static String stripHtmlTags(String data) {
        StringBuilder tags = new StringBuilder();
        StringBuilder dataNoExtraSpace = new StringBuilder();
        int length = data.length();
        for (int i = 0; i < length; i++) {
            char c = data.charAt(i);
            if (c == '<') {
                tags.append(c);
                length = data.length();

                // When no '>' follows, i is not moved, so only the '<' itself is dropped and the
                // rest is kept. For example, "a<b" gives "ab".
                for (int j = i + 1; j < length; j++) {

                    char d = data.charAt(j);
                    tags.append(d);
                    if (d == '>') {
                        i = j;
                        break;
                    }
                }
            } else {
                dataNoExtraSpace.append(c);

            }
        }
        return dataNoExtraSpace.toString();
    }

    public static Drawable getMiddleRowDrawable() {
        return createRowDrawable(BackgroundStyle.MIDDLEROW, strokeColor, cornerRadius,
                gradientColors);
    }

    /**
     * Returns the characters after the fourth space, up to the next space or the end. For example,
     * "a b c d e f" gives "e". Text with fewer than four spaces gives "". Every space is counted,
     * so repeated spaces make empty fields.
     */
    public static String extractFourthField(String text) {

        StringBuilder textClip = new StringBuilder();
        StringBuilder fourthField = new StringBuilder();
        int numSpaces = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                numSpaces++;
                if (numSpaces == 4) {

                    for (int j = i + 1; j < text.length(); j++) {
                        char b = text.charAt(j);

                        if (b == ' ') {
                            // Jumping i to the closing space ends the field. The loop's i++ then
                            // steps past that space without counting it.
                            i = j;
                            break;
                        } else {
                            fourthField.append(b);

                        }
                    }
                }

            } else {
                textClip.append(c);

            }

        }

        return fourthField.toString();
    }

    public static Drawable getSingleRowDrawable() {
        return createRowDrawable(BackgroundStyle.SINGLEROW, strokeColor, cornerRadius,
                gradientColors);
    }

    /**
     * Returns the text up to and including the fourth space. For example, "a b c d e" gives "a b c
     * d " with the trailing space. Text with fewer than four spaces is returned whole.
     */
    public static String firstFourFields(String text) {

        StringBuilder textClip = new StringBuilder();
        int numSpaces = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            textClip.append(c);
            if (c == ' ') {
                numSpaces++;
                if (numSpaces == 4) {
                    break;
                }
            }
        }

        return textClip.toString();
    }

    /**
     * Doubles the stroke of all row drawables built afterwards. Drawables already built keep their
     * width.
     */
    public static void useThickStroke() {
        strokeWidth = 2;
    }

    /**
     * Closes the stream and prints any IOException instead of throwing it, so it can be called in
     * finally blocks. Null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a 24-hour time into 12-hour text with AM or PM and drops anything after a second
     * colon. For example, "14:30:00" gives "02:30 PM", "00:15" gives "12:15 AM" and "9:05" gives
     * "9:05 AM". The literal text "null" gives "", and a non-numeric hour throws
     * NumberFormatException.
     */
    public static String to12HourTime(String time) {

        StringBuilder militaryTimeClip = new StringBuilder();

        StringBuilder twelveHourTimeClip = new StringBuilder();

        if (!time.equals("null")) {

            for (int i = 0; i < time.length(); i++) {
                char c = time.charAt(i);

                if (c != ':') {
                    militaryTimeClip.append(c);
                    twelveHourTimeClip.append(c);
                } else {
                    // twelveHourTimeClip holds only the hour digits at this point and is never
                    // changed afterwards, so the AM/PM test below still sees the original 24-hour
                    // value.
                    int hour = Integer.parseInt(twelveHourTimeClip.toString());
                    if (hour > 12 || hour == 0) {

                        // Hour 0 becomes 12, and hours 13 to 23 become 1 to 11. The two hour
                        // digits are then replaced, with zero padding below 10, so "14" becomes
                        // "02".
                        hour = (hour == 0) ? 12 : hour % 12;
                        militaryTimeClip.delete(0, 2);

                        if (hour > 0 && hour < 10) {
                            militaryTimeClip.append(0);
                        }
                        militaryTimeClip.append(hour).append(':');
                    } else {
                        militaryTimeClip.append(':');
                    }

                    // Copies the minutes up to the next colon or the end. Any seconds are dropped
                    // by the break after this loop.
                    for (int j = i + 1; j < time.length(); j++) {
                        char b = time.charAt(j);
                        if (b == ':') {
                            i = j;
                            break;
                        }
                        militaryTimeClip.append(b);
                    }
                    break;
                }
            }

            // The original hour decides the suffix: 0 to 11 is AM, 12 and above is PM.
            int hour = Integer.parseInt(twelveHourTimeClip.toString());
            if (hour < 12) {

                militaryTimeClip.append(' ').append('A').append('M');
            } else {

                militaryTimeClip.append(' ').append('P').append('M');
            }
        }

        return militaryTimeClip.toString();
    }

    /**
     * Rounds the corners of all row drawables built afterwards more strongly. The value is in
     * pixels.
     */
    public static void useLargeCornerRadius() {
        cornerRadius = 15;
    }

    /**
     * Parses an English date in the form "EEE, dd MMM yyyy kk:mm:ss ZZZ" and reformats it as
     * weekday, day, month abbreviation and year, in the default locale and time zone. Unparseable
     * input gives "".
     */
    public static String formatDayDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
        Date d = null;
        try {
            d = inputFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
        return d == null ? "" : outputFormat.format(d);
    }

    /**
     * Same input format as formatDayDate. The output is the 12-hour clock time with zero padding
     * and an AM/PM marker, in the default time zone.
     */
    public static String formatTimeAmPm(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
        Date d = null;
        try {
            d = inputFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        return d == null ? "" : outputFormat.format(d);
    }

    /**
     * Fills the shared table once it is found empty. Each type here maps to one FileType, and
     * FileTypes not listed can never match by MIME type.
     */
    private static void initMimeTypes() {
        mimeTypes.put("application/zip", FileType.ZIP);
        mimeTypes.put("application/pdf", FileType.PDF);
        mimeTypes.put("text/plain", FileType.TEXT);
        mimeTypes.put("application/msword", FileType.DOC);
        mimeTypes.put("application/vnd.ms-excel", FileType.XLS);
        mimeTypes.put("audio/mpeg", FileType.MP3);
        mimeTypes.put("audio/x-wav", FileType.WAV);
        mimeTypes.put("video/mpeg", FileType.VIDEO);
        mimeTypes.put("image/jpeg", FileType.JPG);
        mimeTypes.put("image/bmp", FileType.BMP);
        mimeTypes.put("image/png", FileType.PNG);
    }

    /**
     * Same input format as formatDayDate. "LLL dd" gives the stand-alone month abbreviation and a
     * two-digit day in the default locale.
     */
    public static String formatMonthDay(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(
                "EEE, dd MMM yyyy kk:mm:ss ZZZ", Locale.ENGLISH);
        Date d = null;
        try {
            d = inputFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("LLL dd");
        return d == null ? "" : outputFormat.format(d);

    }

    /**
     * Classifies a remote resource by the Content-Type of a HEAD request sent to its final,
     * redirect-resolved URL. It returns NONE when the URL cannot be resolved, the request fails,
     * the header is missing, or the type is not in the table. It makes blocking network calls.
     */
    public static FileType getFileType(String uri) {

        FileType type = FileType.NONE;

        if (mimeTypes.isEmpty()) {
            initMimeTypes();
        }

        // This client is used only for the HEAD request. resolveFinalUrl creates and shuts down
        // its own client.
        HttpClient client = createHttpClient();
        String finalUrl = resolveFinalUrl(uri);

        if (finalUrl == null) {
            return type;
        }
        
        HttpHead head = new HttpHead(finalUrl);
        HttpResponse respone = null;
        String resourcetype = "";
        try {
            respone = client.execute(head);

        } catch (ClientProtocolException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        client.getConnectionManager().shutdown();

        if (respone != null) {
            try {
                Header header = respone.getLastHeader("Content-Type");
                if (header != null) {
                    // Only the part before ';' is looked up. For example, "image/png; q=1" maps to
                    // PNG.
                    resourcetype = header.getValue().split(";")[0]
                            .trim();
                    if (mimeTypes.containsKey(resourcetype)) {
                        type = mimeTypes.get(resourcetype);
                    }
                }
            } catch (Exception e) {
                type = FileType.NONE;
            }

        }

        return type;
    }

    /**
     * Sends a GET with CustomRedirectHandler and returns the body stream only for status 200. Any
     * exception gives null. The caller owns the returned stream and must close it.
     */
    public static InputStream openStream(String imageUrl) {
        DefaultHttpClient client = new DefaultHttpClient();
        client.setRedirectHandler(new CustomRedirectHandler());

        InputStream inputStream = null;
        try {
            HttpGet request = new HttpGet(new URI(imageUrl));
            HttpResponse response = client.execute(request,
                    new BasicHttpContext());
            HttpEntity entity = response.getEntity();

            // An error status's page is not the file asked for, so it gives null, as a failure does.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                inputStream = entity.getContent();
        } catch (Exception e) {

        }

        return inputStream;
    }

    /**
     * Asks for the URL once with automatic redirects turned off and returns the Location header of
     * that first response. When there is no Location header, new URL(null) throws
     * MalformedURLException and the method returns null. Only one redirect step is resolved.
     */
    public static String resolveRedirect(String url) {

        URL finalUrl = null;
        try {
            URL initial = new URL(url);
            if (url.startsWith("https")) {
                HttpsURLConnection connection = (HttpsURLConnection) initial
                        .openConnection();
                // Turning redirect following off keeps the 3xx response, and with it the Location
                // header, instead of the redirected page. Reading the header field sends the
                // request.
                connection.setInstanceFollowRedirects(false);
                finalUrl = new URL(connection.getHeaderField("location"));
            } else {
                HttpURLConnection connection = (HttpURLConnection) initial
                        .openConnection();
                connection.setInstanceFollowRedirects(false);
                finalUrl = new URL(connection.getHeaderField("location"));

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return finalUrl == null ? null : finalUrl.toString();
    }

    public static long getLastModified(String imageName) {

        long lastModified = 0;

        File file = new File(ApplicationController.cachePath, imageName);
        if (file.exists()) {
            lastModified = file.lastModified();
        }
        else {
            if (isExternalStorageReadable()) {

                file = new File(Environment.getExternalStorageDirectory(),
                        imageName);
                if (file.exists()) {
                    lastModified = file.lastModified();
                }
            }
        }

        return lastModified;
    }

    /**
     * Follows redirects with a full GET and reports the URL of the last request sent, taken from
     * the HttpContext. It returns null when the context holds no request or target host. The
     * response body is never read.
     */
    static String resolveFinalUrl(String url) {
        DefaultHttpClient client = (DefaultHttpClient) createHttpClient();
        // With the custom redirect handler set, HttpClient's execution context records the request
        // and host that were finally used after any redirects.
        client.setRedirectHandler(new CustomRedirectHandler());

        HttpContext context = new BasicHttpContext();
        try {
            client.execute(new HttpGet(new URI(url)), context);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        
        HttpUriRequest currentReq = (HttpUriRequest) context
                .getAttribute(ExecutionContext.HTTP_REQUEST);
        HttpHost currentHost = (HttpHost) context
                .getAttribute(ExecutionContext.HTTP_TARGET_HOST);
        
        if(currentReq == null || currentHost == null) {
            client.getConnectionManager().shutdown();
            return null;
        }
        
        String currentUrl = (currentReq.getURI().isAbsolute()) ? currentReq
                .getURI().toString() : (currentHost.toURI() + String.valueOf(currentReq.getURI()));

        // Shutting down the manager releases the connection held open by the unread GET response.
        client.getConnectionManager().shutdown();
        
        return currentUrl;
    }

}
