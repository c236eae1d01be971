/*
 * Rotates a downloaded splash image when the splashRotation string resource is "1". The
 * constructor picks a size bucket from the display and advances the index stored in the
 * "lastDrawnSplashIndex" preference. It also decodes any image already cached as splash_img, which
 * getDrawable then wraps. loadNext fetches an XML list of images and downloads the entry at the
 * current index into splash_tmp_img. It copies that file over splash_img and records the index, so
 * the fetched image is shown by the next SplashScreen built, not this one. When rotation is off,
 * nothing is read or fetched and getDrawable returns null.
 */
package com.talredex.Straxis.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.talredex.Straxis.StringIds;

public final class SplashScreen
{
    private Bitmap bitmap;
    private boolean enabled;
    private int index;
    private String densityBucket;
    private Context context;
    private SharedPreferences prefs;

    public SplashScreen(Context context, WindowManager windowManager)
    {
        this.bitmap = null;
        this.context = context;
        this.enabled = context.getString(StringIds.splashRotation).equals("1");
        this.prefs = context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        // A width over 1000 wins first; otherwise the height picks the bucket, so 480x800 gives
        // hdpi. A width of at most 1000 with a height above 900, such as 720x1280, leaves the
        // bucket null, and loadNext then omits the f parameter.
        if (localDisplayMetrics.widthPixels > 1000)
            this.densityBucket = "large";
        else if (localDisplayMetrics.heightPixels <= 320)
            this.densityBucket = "ldpi";
        else if (localDisplayMetrics.heightPixels <= 480)
            this.densityBucket = "mdpi";
        else if (localDisplayMetrics.heightPixels <= 900)
            this.densityBucket = "hdpi";

        if (this.enabled)
        {
            // The default of -1 makes the first run use index 0; after index 2 was shown, the next
            // instance tries 3, and loadNext wraps that to 0 if the list is shorter.
            this.index = this.prefs.getInt("lastDrawnSplashIndex", -1);
            this.index += 1;
        }
        try
        {
            if (this.enabled)
            {
                File localFile = new File(this.context.getCacheDir(), "splash_img");
                if (localFile.exists())
                {
                    FileInputStream localFileInputStream = new FileInputStream(localFile);
                    // If the file cannot be decoded, the failure ends in the catch below and
                    // bitmap stays null.
                    Bitmap localBitmap = Bitmap.createBitmap(BitmapFactory.decodeStream(localFileInputStream));
                    localFileInputStream.close();
                    this.bitmap = localBitmap;
                }
            }
        }
        catch (Exception localException)
        {
            Log.e("SplashScreenRotater", "No Image in Cache");
        }
    }

    /**
     * Copies the stream to splash_tmp_img in 16 KB chunks until read returns -1, then closes both
     * streams; an IOException propagates to the inner catch in loadNext.
     */
    private void saveToTempImage(InputStream paramInputStream)
            throws IOException
    {
        File localFile = new File(this.context.getCacheDir(), "splash_tmp_img");
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
        byte[] arrayOfByte = new byte[16384];
        while (true)
        {
            int i = paramInputStream.read(arrayOfByte);
            if (i == -1)
                break;
            localFileOutputStream.write(arrayOfByte, 0, i);
        }
        localFileOutputStream.close();
        paramInputStream.close();
    }

    /**
     * Copies one cache-dir file to another in 1 KB chunks; any exception is swallowed, so loadNext
     * cannot tell whether splash_img was replaced.
     */
    private void copyCacheFile(String paramString1, String paramString2)
    {
        try
        {
            File localFile1 = new File(this.context.getCacheDir(), paramString1);
            File localFile2 = new File(this.context.getCacheDir(), paramString2);
            InputStream localInputStream = new FileInputStream(localFile1);
            OutputStream localOutputStream = new FileOutputStream(localFile2);
            byte[] arrayOfByte = new byte[1024];
            int i;
            while ((i = localInputStream.read(arrayOfByte)) > 0)
                localOutputStream.write(arrayOfByte, 0, i);
            localInputStream.close();
            localOutputStream.close();
            return;
        }
        catch (Exception localException)
        {
        }
    }

    public final Drawable getDrawable()
    {
        // Each call makes a new drawable, and all of them share the one bitmap loaded in the
        // constructor.
        return this.bitmap != null ? new BitmapDrawable(this.bitmap) : null;
    }

    public final void loadNext()
    {
        if (this.enabled)
        {
            try
            {
                String str3 = this.context.getString(StringIds.splashListUrl);
                // Without a bucket the list URL is used unchanged.
                if (this.densityBucket != null)
                    str3 = str3 + "&f=" + this.densityBucket;
                URL localURL1 = new URL(str3);
                Log.d("SplashScreenRotater", "URL " + localURL1);
                SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
                SAXParser localSAXParser = localSAXParserFactory.newSAXParser();
                XMLReader localXMLReader = localSAXParser.getXMLReader();
                // External entities are turned off, so parsing the fetched XML does not load any
                // further resources.
                localXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                localXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                ImageListHandler localImageListHandler = new ImageListHandler(this, (byte)0);
                localXMLReader.setContentHandler(localImageListHandler);
                localXMLReader.parse(new InputSource(localURL1.openStream()));
                // An empty list leaves both the index and the cached image unchanged.
                if (localImageListHandler.root.items.size() > 0)
                {
                    if (this.index >= localImageListHandler.root.items.size())
                        this.index = 0;
                    String str1 = this.context.getString(StringIds.imageBaseUrl);
                    String str2 = str1 + localImageListHandler.root.items.get(this.index).path;
                    URL localURL2 = new URL(str2);
                    try
                    {
                        saveToTempImage(localURL2.openStream());
                        // Downloading to a temporary file first means splash_img is overwritten
                        // only after the whole image has arrived.
                        copyCacheFile("splash_tmp_img", "splash_img");
                        File localFile = new File(this.context.getCacheDir(), "splash_tmp_img");
                        if (localFile.exists())
                            localFile.delete();
                        SharedPreferences.Editor localEditor = this.prefs.edit();
                        localEditor.putInt("lastDrawnSplashIndex", this.index);
                        // The preference is written only after the copy, so a failed download
                        // leaves the stored index as it was for the next instance.
                        localEditor.commit();
                    }
                    catch (Exception localException)
                    {
                        // A failure in any download step lowers the in-memory index by one; the
                        // saved preference is not touched.
                        this.index -= 1;
                    }
                }
            }
            catch (Exception localException)
            {
                Log.e("SplashScreenRotater", "loadNext", localException);
            }
        }
    }

}
