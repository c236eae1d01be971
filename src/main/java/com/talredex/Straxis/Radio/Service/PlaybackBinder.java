/*
 * Binder that PlaybackService.onBind returns, a new one on each bind, so clients can reach the
 * service through getService.
 */
package com.talredex.Straxis.Radio.Service;

import android.os.Binder;

public final class PlaybackBinder extends Binder
{
    final PlaybackService service;
    
    public PlaybackBinder(PlaybackService service)
    {
            super();
            this.service = service;
    }
    
    public final PlaybackService getService()
    {
            return service;
    }
}
