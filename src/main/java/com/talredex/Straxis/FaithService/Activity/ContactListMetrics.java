/*
 * Supplies a fixed target size for contact list images: 40 wide by 50 high, multiplied by the
 * app-wide uiScale and truncated to int, so a uiScale of 1.5 gives 60 by 75.
 */
package com.talredex.Straxis.FaithService.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ContactListMetrics
    implements TargetSize
{
    final FaithContact contact;

    ContactListMetrics(FaithContact faithcontact)
    {
        contact = faithcontact;
    }

    @Override
    public final int getHeight()
    {
        return (int)(50F * ApplicationController.uiScale);
    }

    @Override
    public final int getWidth()
    {
        return (int)(40F * ApplicationController.uiScale);
    }

    @Override
    public final boolean isScaled()
    {
        return false;
    }
}
