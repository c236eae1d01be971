package com.talredex.Straxis.Utils;

import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.GlobalShare.ShareProvider;

public final class ShareItem implements ShareProvider {
    
    private ShareData shareData;
    
    public final ShareData getShareData() {
        return shareData;
    }

    public final boolean isShareable() {
        return true;
    }

    public final boolean needsLogin() {
        return false;
    }

    public final boolean isRemote() {
        return false;
    }

    public final boolean isFavorite() {
        return false;
    }

    public final String getActionName() {
        return "Share";
    }
    
    public ShareItem(String title, String text) {
        shareData = new ShareData();
        shareData.setTitle(title);
        shareData.setText(text);
    }
}
