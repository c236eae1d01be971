/*
 * Rebuilds DebateTimer.CountDown objects from a Parcel and allocates CountDown arrays of the
 * requested length, as the Parcelable.Creator contract requires when unparcelling.
 */
package com.talredex.Straxis.Debate.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CountDownCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new DebateTimer.CountDown(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt)
    {
        return new DebateTimer.CountDown[paramInt];
    }
}
