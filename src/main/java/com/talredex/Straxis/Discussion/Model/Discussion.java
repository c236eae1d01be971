/*
 * Holds a discussion's id, name, image, creation time and topic list. The XML parser fills it
 * through its setters, and it moves between Android components through a Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Discussion implements Parcelable {
  /**
   * Android's Parcelable mechanism looks up this static field named CREATOR to rebuild instances.
   */
  public static final Parcelable.Creator<Discussion> CREATOR = new DiscussionCreator();
  private String createdOn;
  private String id;
  private String image;
  private String name;
  private ArrayList<Topic> topics;

  public Discussion(){

  }

  /**
   * The read order id, name, image, createdOn, topics must match writeToParcel exactly, or fields
   * are read into the wrong places.
   */
  public Discussion(Parcel paramParcel)
  {
    id = paramParcel.readString();
    name = paramParcel.readString();
    image = paramParcel.readString();
    createdOn = paramParcel.readString();
    // After unparcelling, topics is always a non-null list, while the no-argument constructor
    // leaves it null until setTopics is called.
    topics = new ArrayList();
    paramParcel.readTypedList(topics, Topic.CREATOR);
  }

  public final String getId()
  {
    return id;
  }

  public final void setId(String paramString) {
    id = paramString;
  }

  /**
   * Stores the given list itself, so entries the parser adds to it afterwards appear in this
   * discussion.
   */
  public final void setTopics(ArrayList<Topic> paramArrayList) {
    topics = paramArrayList;
  }

  public final String getName() {
    return name;
  }

  public final void setName(String paramString) {
    name = paramString;
  }

  public final String getImage() {
    return image;
  }

  public final void setImage(String paramString) {
    image = paramString;
  }

  /**
   * Returns the stored list itself, so changes made by callers affect this object.
   */
  public final ArrayList<Topic> getTopics() {
    return topics;
  }

  public final void setCreatedOn(String paramString) {
    createdOn = paramString;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(id);
    paramParcel.writeString(name);
    paramParcel.writeString(image);
    paramParcel.writeString(createdOn);
    paramParcel.writeTypedList(topics);
  }
}
