/*
 * Parcelable category record with three strings and four flags; the flags start false and the mark
 * methods can only turn them on. writeToParcel and the Parcel constructor must agree on the order:
 * name, id, description, then one boolean array.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category
  implements Parcelable
{
  /**
   * CREATOR is the public static field that Android's Parcel machinery looks up to rebuild a
   * Category.
   */
  public static final Parcelable.Creator<Category> CREATOR = new CategoryCreator();
  private boolean active;
  private String description;
  private boolean featured;
  private String id;
  private String name;
  private boolean primary;
  private boolean visible;

  public Category()
  {
  }

  public Category(Parcel parcel)
  {
    this.name = parcel.readString();
    this.id = parcel.readString();
    this.description = parcel.readString();
    // The length must be 4 to match the array writeToParcel writes, or the read fails; indexes 0
    // to 3 map to primary, active, featured and visible in both methods.
    boolean[] arrBoolean = new boolean[4];
    parcel.readBooleanArray(arrBoolean);
    this.primary = arrBoolean[0];
    this.active = arrBoolean[1];
    this.featured = arrBoolean[2];
    this.visible = arrBoolean[3];
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final String getName()
  {
    return this.name;
  }

  public final boolean isActive()
  {
    return this.active;
  }

  public final boolean isFeatured()
  {
    return this.featured;
  }

  public final boolean isPrimary()
  {
    return this.primary;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  public final void markActive()
  {
    this.active = true;
  }

  public final void markFeatured()
  {
    this.featured = true;
  }

  public final void markPrimary()
  {
    this.primary = true;
  }

  public final void markVisible()
  {
    this.visible = true;
  }

  public final void setDescription(String string)
  {
    this.description = string;
  }

  public final void setId(String string)
  {
    this.id = string;
  }

  public final void setName(String string)
  {
    this.name = string;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.name);
    parcel.writeString(this.id);
    parcel.writeString(this.description);
    // Packing the flags into one array keeps a single index order shared with the reading
    // constructor; a new flag means growing both arrays.
    boolean[] arrBoolean = new boolean[4];
    arrBoolean[0] = this.primary;
    arrBoolean[1] = this.active;
    arrBoolean[2] = this.featured;
    arrBoolean[3] = this.visible;
    parcel.writeBooleanArray(arrBoolean);
  }
}
