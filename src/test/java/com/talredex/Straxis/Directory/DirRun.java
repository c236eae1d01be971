package com.talredex.Straxis.Directory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Common.Activity.BaseLoginActivity;

/** The shared steps of the directory, contact form, course, dining, discussion and group tests. */
public abstract class DirRun extends AppRun {
	/** Fills the login form and taps its button, as the user does. */
	public static void logIn(Activity login, String user, String password) {
		BaseLoginActivity form = (BaseLoginActivity) login;
		form.usernameField.setText(user);
		form.passwordField.setText(password);
		form.backgroundView.performClick();
	}

	/** The first TextView (or EditText) under a view whose text or hint is this. */
	public static TextView textView(View view, String textOrHint) {
		if (view instanceof TextView && (textOrHint.equals(String.valueOf(((TextView) view).getText()))
				|| textOrHint.equals(String.valueOf(((TextView) view).getHint())))) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) view).getChildAt(i), textOrHint);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
