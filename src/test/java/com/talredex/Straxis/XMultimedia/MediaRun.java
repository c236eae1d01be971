package com.talredex.Straxis.XMultimedia;

import android.app.Activity;
import android.widget.ListView;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;

import static org.junit.Assert.assertTrue;

/** The list screens of News, Bulletins and Multimedia: waiting for a list's feed. */
public abstract class MediaRun extends AppRun {
	/** The screen's list once its feed has filled it. */
	public static ListView loadedList(Activity activity) throws InterruptedException {
		ListView list = ((BaseRetrieveListActivity) activity).listView;
		assertTrue("the list was not filled", idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
		return list;
	}
}
