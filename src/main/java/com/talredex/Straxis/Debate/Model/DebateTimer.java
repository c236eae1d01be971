/*
 * Holds the debate countdown read by Gson and lets it travel through a Parcel. The outer object
 * wraps one CountDown, and writeToParcel hands that CountDown to writeParcelable. CountDown then
 * writes its three strings in a fixed order, and its Parcel constructor reads them back in that
 * same order.
 */
package com.talredex.Straxis.Debate.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The debate countdown feed, read by Gson: {"countdown":{"targetDate":..., "countdownText":...,
 * "endedText":...}}.
 */
public class DebateTimer implements Parcelable
{
    /**
     * The platform looks this field up by name when it rebuilds a DebateTimer from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new DebateTimerCreator();
    private CountDown countdown;

    public DebateTimer()
    {
    }

    public DebateTimer(Parcel paramParcel)
    {
        // The CountDown class loader lets readParcelable find the nested class; a countdown
        // written as null comes back as null.
        this.countdown = (CountDown) paramParcel.readParcelable(CountDown.class.getClassLoader());
    }

    public final CountDown getCountdown()
    {
        return this.countdown;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int flags)
    {
        // A null countdown is written as a null marker, so the Parcel constructor restores it as
        // null rather than failing.
        paramParcel.writeParcelable(this.countdown, flags);
    }

    /**
     * The target date (yyyy-MM-ddTHH:mm:ss±hhmm) and the HTML texts shown before and after it.
     */
    public static class CountDown implements Parcelable
    {
        public static final Parcelable.Creator CREATOR = new CountDownCreator();
        private String targetDate;
        private String countdownText;
        private String endedText;

        public CountDown()
        {
        }

        /**
         * Reads target date, countdown text, then ended text, mirroring writeToParcel.
         */
        public CountDown(Parcel paramParcel)
        {
            this.targetDate = paramParcel.readString();
            this.countdownText = paramParcel.readString();
            this.endedText = paramParcel.readString();
        }

        public final String getTargetDate()
        {
            return this.targetDate;
        }

        public final String getCountdownText()
        {
            return this.countdownText;
        }

        public final String getEndedText()
        {
            return this.endedText;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel paramParcel, int flags)
        {
            // The order must match the Parcel constructor: target date, countdown text, then ended
            // text. All three are strings, so swapping two writes would swap the values on read
            // without raising any error.
            paramParcel.writeString(this.targetDate);
            paramParcel.writeString(this.countdownText);
            paramParcel.writeString(this.endedText);
        }
    }
}
