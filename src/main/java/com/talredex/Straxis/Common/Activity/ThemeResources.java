/*
 * Resources subclass that lets ThemeManager override colors, drawables and strings by resource
 * entry name. When there is no override it falls back to the packaged values. Each lookup is
 * logged, and getLayout only logs before returning the packaged layout.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.talredex.Straxis.ThemeManager.ThemeManager;

final class ThemeResources extends Resources
{

    public ThemeResources(BaseActivity baseactivity, AssetManager assetmanager, DisplayMetrics displaymetrics, Configuration configuration)
    {
        super(assetmanager, displaymetrics, configuration);
        activity = baseactivity;
    }

    public final boolean getBoolean(int i)
    {
        // This goes through this class's getString, so a themed string can override a boolean.
        // Only the exact text true yields true.
        return getString(i).equals("true");
    }

    public final int getColor(int i)
    {
        Log.d(logTag, (new StringBuilder("color ")).append(getResourceEntryName(i)).toString());
        int j = ThemeManager.getColor(getResourceEntryName(i));
        // A result of -1 from ThemeManager means there is no themed color, so the packaged color
        // is returned.
        if(j == -1)
            return super.getColor(i);
        else
            return j;
    }

    public final Drawable getDrawable(int i)
    {
        Log.d(logTag, (new StringBuilder("Res accessed ")).append(getResourceEntryName(i)).toString());
        Drawable drawable1 = ThemeManager.getDrawable(activity.activity, i);
        Drawable drawable = drawable1;
        // A null drawable from ThemeManager means there is no override.
        if(drawable1 == null)
            drawable = super.getDrawable(i);
        return drawable;
    }

    public final XmlResourceParser getLayout(int i)
    {
        Log.d(logTag, (new StringBuilder("id is ")).append(i).append(" name ").append(getResourceEntryName(i)).toString());
        return super.getLayout(i);
    }

    public final String getString(int i)
    {
        Log.d(logTag, (new StringBuilder("String ")).append(getResourceEntryName(i)).toString());
        String s = ThemeManager.getString2(getResourceEntryName(i));
        // An empty themed string means there is no override, so the packaged string is used.
        if(s.equals(""))
            return super.getString(i);
        else
            return s;
    }

    final BaseActivity activity;
    private String logTag = "ThemeResources";
}
