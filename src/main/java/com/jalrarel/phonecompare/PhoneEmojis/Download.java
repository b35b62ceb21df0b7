/*
 * Carries one download percentage from DownloadService to whoever receives its broadcasts, packed
 * as a Parcelable so it can travel in an Intent extra.
 */
package com.jalrarel.phonecompare.PhoneEmojis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of the sticker download, in percent, as DownloadService broadcasts it; 100 means the
 * stickers are unpacked and ready.
 */
public class Download implements Parcelable {
    private final int progress;

    public Download(int progress) {
        this.progress = progress;
    }

    /**
     * Reads back the single int that writeToParcel writes. Any field added later must be written
     * and read in the same order.
     */
    private Download(Parcel in) {
        progress = in.readInt();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
    }

    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
