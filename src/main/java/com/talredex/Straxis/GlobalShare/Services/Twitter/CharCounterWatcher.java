/*
 * Keeps the TwitterShare character counter in step with the message field by rewriting it as
 * length/140 on every text change. The other two watcher callbacks do nothing.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCounterWatcher
	implements TextWatcher
{

	CharCounterWatcher(TwitterShare twittershare)
	{
		activity = twittershare;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// Example: a 12-character message shows 12/140, and the counter is not capped when the
		// text goes past 140.
		activity.counterView.setText((new StringBuilder()).append(charsequence.length()).append("/140").toString());
		activity.counterView.invalidate();
	}

	final TwitterShare activity;
}
