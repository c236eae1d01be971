/*
 * Models a checklist as a tree. Each CheckList holds text fields, an id, a checked flag and a list
 * of child CheckList items. writeToParcel flattens it into an Android Parcel and the Parcel
 * constructor rebuilds it through CREATOR, so nested items travel recursively.
 */
package com.talredex.Straxis.Checklist.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CheckList implements Parcelable {
    private String title = "";
    private String description = "";
    private String guid = "";
    private int id = -1;
    private String link = "";
    private String note = "";
    private List<CheckList> items = new ArrayList<CheckList>();
    private boolean checked = false;

    public CheckList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later read.
     */
    public CheckList(Parcel in) {
        title = in.readString();
        description = in.readString();
        guid = in.readString();
        id = in.readInt();
        link = in.readString();
        note = in.readString();
        // The flag is sent as text, so only "true" in any letter case restores it as checked.
        checked = in.readString().equalsIgnoreCase("true");
        // Children are rebuilt with the same CREATOR, level by level, into the already empty items
        // list.
        in.readTypedList(items, CREATOR);
    }

    /**
     * One-way: checked is set to true here and to false only when read from a Parcel; the XML
     * handler calls this when a checklist gains an item.
     */
    public final void check() {
        this.checked = true;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;

    }

    public final String getDescription() {
        return this.description;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setLink(String link) {
        this.link = link;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getLink() {
        return this.link;
    }

    public final boolean isChecked() {
        return checked;
    }


    /**
     * Returns the live list, so callers such as the XML handler add children directly through it.
     */
    public final List<CheckList> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(guid);
        dest.writeInt(id);
        dest.writeString(link);
        dest.writeString(note);
        dest.writeString(checked ? "true" : "false");

        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<CheckList> CREATOR = new CheckListCreator();

}
