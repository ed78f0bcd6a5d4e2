/*
 * Parcelable with no fields: describeContents returns 0 and writeToParcel writes nothing.
 */
package de.talvevex.gdxtwitter.android;

import android.os.Parcel;
import android.os.Parcelable;

public class ParceablePreferences implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
