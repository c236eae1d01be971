/*
 * Share provider holding a title and text in a ShareData built by the constructor. Only Facebook
 * is enabled; Twitter, email and SMS report false, and the chooser is titled "Share". getShareData
 * returns that same stored object.
 */
package com.talredex.Straxis.Utils;

import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareProvider;

public final class ShareItem implements ShareProvider {
    
    private ShareData shareData;
    
    public final ShareData getShareData() {
        return shareData;
    }

    public final boolean isFacebookEnabled() {
        return true;
    }

    public final boolean isTwitterEnabled() {
        return false;
    }

    public final boolean isEmailEnabled() {
        return false;
    }

    public final boolean isSmsEnabled() {
        return false;
    }

    public final String getChooserTitle() {
        return "Share";
    }
    
    public ShareItem(String title, String text) {
        shareData = new ShareData();
        shareData.setTitle(title);
        shareData.setText(text);
    }
}
