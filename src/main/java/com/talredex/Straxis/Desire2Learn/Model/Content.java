/*
 * Describes a course's table of contents, parsed by Gson and parceled to pass between components.
 * Content holds a list of ContentElement modules, and each module holds a Structure list of
 * Material entries. writeToParcel walks down this tree: each level writes its own fields and then
 * its child list with writeTypedList. The Parcel constructors read the same fields in the same
 * order, using each child type's CREATOR.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for a course's table of contents: its root modules, each holding the materials
 * (topics and sub-modules) of its Structure.
 */
public class Content implements Parcelable {
    @SerializedName("")
    private ArrayList<ContentElement> elements = new ArrayList<>();

    public Content() {
    }

    public Content(Parcel in) {
        // Fills the list made at field initialisation, which starts empty.
        in.readTypedList(this.elements, ContentElement.CREATOR);
    }

    public final ArrayList<ContentElement> getElements() {
        return this.elements;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show
     * here.
     */
    public final void setElements(ArrayList<ContentElement> list) {
        this.elements = list;
    }

    public static final Creator<Content> CREATOR = new ContentCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.elements);
    }

    /**
     * One content module with the materials listed in its Structure.
     */
    public static class ContentElement implements Parcelable {
        @SerializedName("Id")
        private int id;
        @SerializedName("Title")
        private String title;
        @SerializedName("Type")
        private int type;
        @SerializedName("Structure")
        private ArrayList<Material> structure = new ArrayList<>();

        public ContentElement() {
        }

        /**
         * Reads id, title, type, then the Structure list, the order writeToParcel uses; the list
         * is read through Material.CREATOR into the initially empty structure.
         */
        public ContentElement(Parcel parcel) {
            this.id = parcel.readInt();
            this.title = parcel.readString();
            this.type = parcel.readInt();
            parcel.readTypedList(this.structure, Material.CREATOR);
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * getTopics and getMaterials return the same live Structure list, so a change made through
         * one shows through the other.
         */
        public final ArrayList<Material> getTopics() {
            return this.structure;
        }

        public final ArrayList<Material> getMaterials() {
            return this.structure;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.id);
            out.writeString(this.title);
            out.writeInt(this.type);
            // The structure list goes last; moving it ahead of an int would misalign every read
            // after it.
            out.writeTypedList(this.structure);
        }

        public static final Creator<ContentElement> CREATOR = new ContentElementCreator();
    }

    /**
     * One entry of a module's Structure: type 0 is a module, type 1 a topic.
     */
    public static class Material implements Parcelable {
        @SerializedName("Id")
        private int id;
        @SerializedName("Title")
        private String title;
        @SerializedName("Type")
        private int type;

        public Material() {
        }

        /**
         * Reads id, title and type in the order writeToParcel writes them.
         */
        public Material(Parcel parcel) {
            this.id = parcel.readInt();
            this.title = parcel.readString();
            this.type = parcel.readInt();
        }

        public final int getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.id);
            out.writeString(this.title);
            out.writeInt(this.type);
        }

        public static final Creator<Material> CREATOR = new ContentMaterialCreator();
    }
}
