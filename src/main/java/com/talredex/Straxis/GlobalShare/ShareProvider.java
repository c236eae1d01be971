package com.talredex.Straxis.GlobalShare;

import com.talredex.Straxis.GlobalShare.Model.ShareData;

/**
 * Source of a share for ShareManager: the data to share, which rows of the dialog are offered
 * (Facebook, Twitter, Email, SMS; More is always there) and the dialog's title.
 */
public interface ShareProvider {

	ShareData getShareData();

	boolean isFacebookEnabled();

	boolean isTwitterEnabled();

	boolean isEmailEnabled();

	boolean isSmsEnabled();

	String getChooserTitle();
}
