/*
 * Receives a loaded Themes object as an ObjectCallback and, on status 200, writes it as JSON to
 * theme.txt in the cache directory. It then passes the theme's colors, strings, view styles and
 * gradients to ThemeManager through applyTheme. When done it signals the Handler: message 0 after
 * success, after a failed status and after a repeated empty theme, and message 2 on the first
 * empty theme.
 */
package com.talredex.Straxis.ThemeManager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.talredex.Straxis.loader.ObjectCallback;

import java.io.File;
import java.io.FileOutputStream;

public final class ThemeLoader implements ObjectCallback {

	Handler handler;
	private Themes theme;
	private Context context;
	/**
	 * Counts status-200 replies that carried no theme; it is never reset, so only the first such
	 * reply on this instance sends 2.
	 */
	private int errorCount;

	private static String logTag = "ThemeLoader";

	public ThemeLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static void applyTheme(Themes.CustomTheme customTheme) {

		// resolve colors that reference other colors by id; two passes allow nested references
		for (int i = 0; i < 2; i++) {
			for (Themes.CustomTheme.CustomColor obj : customTheme.getColors()) {
				// A value without a leading "#" is taken as another color's id. For example, with
				// link="accent", accent="red" and red="#F00" in that order, pass one gives link
				// "red" and accent "#F00", and pass two gives link "#F00". Chains deeper than two,
				// or ids that match nothing, keep a non-"#" value.
				if (!obj.getColorValue().startsWith("#")) {
					for (Themes.CustomTheme.CustomColor obj2 : customTheme.getColors()) {
						if (obj2.getColorId().equals(obj.getColorValue()))
							obj.setColorValue(obj2.getColorValue());
					}
				}
			}
		}

		Log.d(logTag, "theme colors bucket size " + customTheme.getColors().size() + " strings " + customTheme.getStrings().size());

		// Colors are stored after resolution, so ThemeManager receives the resolved values.
		for (Themes.CustomTheme.CustomColor obj : customTheme.getColors()) {
			ThemeManager.putColor(obj.getColorId(), obj.getColorValue());
		}

		for (Themes.CustomTheme.CustomString obj : customTheme.getStrings()) {
			ThemeManager.putString(obj.getStringId(), obj.getStringValue());
		}

		for (Themes.CustomTheme.ViewStyle obj : customTheme.getViewStyles()) {
			ThemeManager.registerStyle(obj);
		}

		// also we add gradient colors
		for (Themes.CustomTheme.CustomGradient obj : customTheme.getGradients()) {
			ThemeManager.putNamedColor(obj.getGradientId(), obj.getGradientValue());
		}

	}

	@Override
	public final void onValue(Object data, int status) {
		if (status == 200) {
			theme = (Themes) data;
			try {
				Gson gson = new Gson();
				// Serialized by Gson using the @SerializedName keys, so the cached file uses the
				// same keys as the incoming JSON.
				String json = gson.toJson(data);
				// Each successful reply overwrites the same cache file.
				String pathTheme = context.getCacheDir().getAbsolutePath() + File.separatorChar + "theme.txt";
				FileOutputStream writer = new FileOutputStream(new File(pathTheme));
				try {
					writer.write(json.getBytes());
					writer.flush();
				} finally {
					writer.close();
				}
			} catch (Exception e) {
				// A failed write is only printed; the theme is still applied below.
				e.printStackTrace();
			}
			if (theme != null && theme.getTheme() != null) {
				Log.d(logTag, "Theme not null themes size " + theme.getTheme().getName());
				applyTheme(theme.getTheme());
				if (handler != null)
					handler.sendEmptyMessage(0);
			} else {
				// The first empty reply sends 2 and later ones send 0.
				errorCount++;
				if (errorCount < 2 && handler != null)
					handler.sendEmptyMessage(2);
				else if (handler != null)
					handler.sendEmptyMessage(0);
			}
		} else if (handler != null)
			handler.sendEmptyMessage(0);
	}
}
