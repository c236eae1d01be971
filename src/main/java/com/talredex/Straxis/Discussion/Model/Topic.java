package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic of a discussion (a TOPIC element), with its id, name and creation date.
 */
public class Topic implements Parcelable {
  /**
   * The platform uses this Creator to rebuild a Topic from a Parcel.
   */
  public static final Parcelable.Creator<Topic> CREATOR = new TopicCreator();
  private String createdOn;
  private String id;
  private String name;

  public Topic() {

  }

  /**
   * Fields are read in exactly the order writeToParcel writes them.
   */
  public Topic(Parcel paramParcel) {
    id = paramParcel.readString();
    name = paramParcel.readString();
    createdOn = paramParcel.readString();
  }

  public final String getId() {
    return id;
  }

  public final void setId(String paramString) {
    id = paramString;
  }

  public final String getName() {
    return name;
  }

  public final void setName(String paramString) {
    name = paramString;
  }

  /**
   * The title shown above a reply is the topic's name.
   */
  public final String getTitle() {
    return name;
  }

  public final void setCreatedOn(String paramString) {
    createdOn = paramString;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeString(id);
    paramParcel.writeString(name);
    paramParcel.writeString(createdOn);
  }
}
