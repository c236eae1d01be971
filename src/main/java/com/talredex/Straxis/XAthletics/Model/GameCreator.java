/*
 * Parcelable.Creator for Game, rebuilding games through the Parcel constructor and making
 * null-filled arrays.
 */
package com.talredex.Straxis.XAthletics.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator
  implements Parcelable.Creator<Game>
{
  @Override
  public final Game createFromParcel(Parcel parcel)
  {
    return new Game(parcel);
  }

  @Override
  public final Game[] newArray(int size)
  {
    return new Game[size];
  }
}
