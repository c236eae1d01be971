/*
 * Rebuilds Course objects from a Parcel through the Parcel constructor, and makes typed Course
 * arrays.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseCreator implements Parcelable.Creator<Course> {
	@Override
	public final Course createFromParcel(Parcel in) {
		return new Course(in);
	}

	@Override
	public final Course[] newArray(int size) {
		return new Course[size];
	}
}
