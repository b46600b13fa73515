package com.mivorio.dev649829.app701290;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio that InterstitialHelperBase.AudioServiceReceiver receives; it carries no fields.
 */
public class AudioItem implements Parcelable
{
	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(Parcel in) {
			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
