/*
 * Bundles the inputs for a video trim as a Parcelable: source and output paths, trim mode,
 * duration bounds, an audio flag, key-frame times and an optional CompressOption. writeToParcel
 * and the Parcel constructor handle the fields in one shared order, which must stay identical on
 * both sides.
 */
package org.talroro.sdk.feature.videoTrimmer;

import android.os.Parcel;
import android.os.Parcelable;

public class TrimVideoOptions implements Parcelable {

    public String sourcePath;
    public String outputPath;
    /**
     * Starts as DEFAULT, but can become null after unparcelling, because a written -1 is mapped
     * back to null.
     */
    public TrimType trimType = TrimType.DEFAULT;
    public long minDurationMs;
    public long maxDurationMs;
    public boolean keepAudio;
    public long[] keyFrameTimes;
    public CompressOption compressOption;

    public TrimVideoOptions() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.outputPath);
        // The enum is stored as its ordinal, with -1 marking null. For example, MIN_DURATION is
        // written as 2 and restored through values()[2].
        dest.writeInt(this.trimType == null ? -1 : this.trimType.ordinal());
        dest.writeLong(this.minDurationMs);
        dest.writeLong(this.maxDurationMs);
        // The boolean goes in as one byte, 1 for true and 0 for false.
        dest.writeByte(this.keepAudio ? (byte) 1 : (byte) 0);
        dest.writeLongArray(this.keyFrameTimes);
        // A nested Parcelable is written with its class name, and null is allowed.
        dest.writeParcelable(this.compressOption, flags);
    }

    public TrimVideoOptions(Parcel in) {
        this.sourcePath = in.readString();
        this.outputPath = in.readString();
        int tmpTrimType = in.readInt();
        // Any value other than -1 must be a valid index into TrimType.values().
        this.trimType = tmpTrimType == -1 ? null : TrimType.values()[tmpTrimType];
        this.minDurationMs = in.readLong();
        this.maxDurationMs = in.readLong();
        this.keepAudio = in.readByte() != 0;
        this.keyFrameTimes = in.createLongArray();
        // The class loader must be able to resolve CompressOption for the nested object to be
        // rebuilt.
        this.compressOption = in.readParcelable(CompressOption.class.getClassLoader());
    }

    public static final Creator<TrimVideoOptions> CREATOR = new Creator<TrimVideoOptions>() {
        @Override
        public TrimVideoOptions createFromParcel(Parcel source) {
            return new TrimVideoOptions(source);
        }

        @Override
        public TrimVideoOptions[] newArray(int size) {
            return new TrimVideoOptions[size];
        }
    };
}
