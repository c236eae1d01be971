/*
 * Rebuilds DebateTimer objects through their Parcel constructor and allocates DebateTimer arrays
 * of the requested length, as the Parcelable.Creator contract requires when unparcelling.
 */
package com.talredex.Straxis.Debate.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DebateTimerCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new DebateTimer(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt)
    {
        return new DebateTimer[paramInt];
    }
}
