/*
 * Rejects typed or pasted text while the message field's selection starts inside the last
 * tagLength characters, the same test CheckinDetailsCursorListener uses.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.text.InputFilter;
import android.text.Spanned;

final class CheckinDetailsLengthFilter implements InputFilter
{
	final FacebookCheckinDetails details;

	CheckinDetailsLengthFilter(FacebookCheckinDetails details)
	{
		this.details = details;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		boolean visible = (details.messageField.getSelectionStart() > ( details.messageField.getText().length() - details.tagLength));
        if (visible){
            // An empty result drops the insertion, and returning source keeps it unchanged.
            return "";
        }else {
            return source;
        }
	}

}
