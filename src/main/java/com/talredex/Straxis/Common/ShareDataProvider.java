/*
 * Supplies share content and settings. When the boolean resource useProvidedShareData is true, it
 * returns the ShareData given to the constructor or setShareData. Otherwise it builds a fresh
 * ShareData from string resources on each call. All four channel flags are always true.
 */
package com.talredex.Straxis.Common;

import android.content.Context;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.StringIds;

public final class ShareDataProvider implements ShareProvider {
    private Context context;
    private ShareData shareData;

    public ShareDataProvider(Context context){
        this.context = context;
    }

    public ShareDataProvider(Context context, ShareData shareData){
        this.context = context;
        this.shareData = shareData;
    }

    public final void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public final ShareData getShareData() {
        // When this resource is true and no ShareData was ever supplied, the result is null.
        if (context.getResources().getBoolean(BoolIds.useProvidedShareData)) {
            return this.shareData;
        } else {
            // A new object is built on every call, so a caller's edits never carry over to the
            // next call.
            ShareData shareData = new ShareData();
            shareData.setTitle(context.getResources().getString(StringIds.shareTitle));
            shareData.setSubject(context.getResources().getString(StringIds.shareSubject));
            shareData.setLink(context.getResources().getString(StringIds.shareLink));
            shareData.setMessage(context.getResources().getString(StringIds.shareMessage));
            shareData.setEmailBody(context.getResources().getString(StringIds.shareEmailBody));
            shareData.setTwitterText(context.getResources().getString(StringIds.shareTwitterText));
            shareData.setSmsBody(context.getResources().getString(StringIds.shareSmsBody));

            return shareData;
        }
    }

    @Override
    public final boolean isEmailEnabled() {
        return true;
    }

    @Override
    public final boolean isSmsEnabled() {
        return true;
    }

    @Override
    public final boolean isFacebookEnabled() {
        return true;
    }

    @Override
    public final boolean isTwitterEnabled() {
        return true;
    }

    @Override
    public final String getChooserTitle() {
        // The chooser title always comes from resources, whichever source supplies the ShareData.
        return context.getResources().getString(StringIds.shareDialogTitle);
    }
}
