package com.talredex.Straxis.Common.Parse;

/**
 * Denote the type of parcels in the incoming feed if any
 *
 */
public enum ParcelType {
 /**
  * A single Parcelable result.
  */
 TYPE_PARCELABLE,
 /**
  * A list of Parcelables.
  */
 TYPE_PARCELABLE_LIST;
}
