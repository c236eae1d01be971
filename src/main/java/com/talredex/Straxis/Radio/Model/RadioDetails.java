/*
 * Mutable holder for one station's text fields and enabled flag. writeToParcel and the Parcel
 * constructor form a matching pair, and RadioDetailsCreator uses them to rebuild instances; the
 * adapter reads id, name, logo and background.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

/********************************************
 * Radio Details
 ********************************************/
public class RadioDetails implements Parcelable {
    public static final Parcelable.Creator<RadioDetails> CREATOR = new RadioDetailsCreator();
    private String background;
    private boolean enabled;
    private String genre;
    private String icon;
    private String id;
    private String logo;
    private String name;

    public RadioDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side would
     * shift every later value into the wrong field.
     */
    public RadioDetails(Parcel paramParcel) {
        name = paramParcel.readString();
        id = paramParcel.readString();
        genre = paramParcel.readString();
        // The flag travels as a string, so "true" in any letter case gives true, and any other
        // value, such as "false", gives false.
        enabled = paramParcel.readString().equalsIgnoreCase("true");
        icon = paramParcel.readString();
        logo = paramParcel.readString();
        background = paramParcel.readString();
    }

    public final String getName() {
        return name;
    }

    public final void setName(String paramString) {
        name = paramString;
    }

    public final void setEnabled(boolean paramBoolean) {
        enabled = paramBoolean;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String paramString) {
        id = paramString;
    }

    public final String getGenre() {
        return genre;
    }

    public final void setGenre(String paramString) {
        genre = paramString;
    }

    public final void setIcon(String paramString) {
        icon = paramString;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public int describeContents() {
        return 0;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setLogo(String paramString) {
        logo = paramString;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setBackground(String paramString) {
        background = paramString;
    }

    public final String getBackground() {
        return background;
    }

    /**
     * Leaves out icon, logo and background: name "Jazz", id "7", genre "Smooth" and enabled true
     * give "Jazz>7>Smooth>true", and a null field prints as "null".
     */
    public String toString() {
        return name + ">" + id + ">" + genre + ">" + enabled;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(name);
        paramParcel.writeString(id);
        paramParcel.writeString(genre);
        // Written as text to match the equalsIgnoreCase check in the Parcel constructor.
        paramParcel.writeString(enabled ? "true" : "false");
        paramParcel.writeString(icon);
        paramParcel.writeString(logo);
        paramParcel.writeString(background);
    }
}
