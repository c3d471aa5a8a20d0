/*
 * Holds video compression settings (quality, width, height, bitrate) and carries them between
 * Android components as a Parcelable. writeToParcel writes the four ints in a fixed order, and the
 * Parcel constructor, called through CREATOR, reads them back in that same order. Any field added
 * or moved must change both places together, or values will land in the wrong fields.
 */
package org.talroro.sdk.feature.videoTrimmer;

import android.os.Parcel;
import android.os.Parcelable;

public class CompressOption implements Parcelable {

    /**
     * Quality starts at 30 unless a constructor or setter that takes it overrides it; width,
     * height and bitrate start at 0.
     */
    private int quality = 30;
    private int width;
    private int height;
    private int bitrate;

    public CompressOption() {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel stores values by position, not by name, so this sequence must mirror the reads
        // in the Parcel constructor exactly.
        parcel.writeInt(quality);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(bitrate);
    }

    /**
     * Returns the shared static CREATOR rather than a new instance.
     */
    public static final Parcelable.Creator<CompressOption> getCreator() {
        return CREATOR;
    }

    public int getWidth() {
        return width;
    }

    public int getQuality() {
        return quality;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Android looks up this static field to rebuild objects from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CompressOption> CREATOR = new Parcelable.Creator<CompressOption>() {
        @Override
        public CompressOption createFromParcel(Parcel source) {
            return new CompressOption(source);
        }

        @Override
        public CompressOption[] newArray(int size) {
            return new CompressOption[size];
        }
    };

    /**
     * Quality keeps its default of 30, and height and bitrate stay 0.
     */
    public CompressOption(int width) {
        this.width = width;
    }

    public CompressOption(int quality, int width) {
        this.quality = quality;
        this.width = width;
    }

    public CompressOption(int quality, int width, int height, int bitrate) {
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /**
     * Reads quality, width, height, bitrate in the order writeToParcel wrote them.
     */
    public CompressOption(Parcel parcel) {
        quality = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        bitrate = parcel.readInt();
    }
}
