package com.galvatro.feature.filestack;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a user's file selection.
 */
public class Selection implements Parcelable {

    /**
     * Used to regenerate Selection instances after being processed
     * through a Parcel.
     */
    public static final Parcelable.Creator<Selection> CREATOR = new Creator();

    private String name;
    private String mimeType;
    private Uri uri;
    private int index;
    private String subtitle;
    private String source;

    /**
     * Creates a Selection.
     */
    @Deprecated
    public Selection(String name,
                     Uri uri,
                     int index,
                     String subtitle,
                     String source) {
        this.name = name;
        this.uri = uri;
        this.index = index;
        this.subtitle = subtitle;
        this.mimeType = subtitle;
        this.source = source;
    }

    /**
     * Creates a Selection.
     */
    @Deprecated
    public Selection(String name,
                     String mimeType,
                     String subtitle,
                     String source) {
        // uri stays null and index stays 0 with this constructor.
        this.name = name;
        this.mimeType = mimeType;
        this.subtitle = subtitle;
        this.source = source;
    }

    /**
     * Returns a subtitle String of the Selection.
     *
     * @return subtitle its a String
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns a source String of the Selection.
     *
     * @return source Source is a String
     */
    public String getSource() {
        return source;
    }

    /**
     * Returns the MimeType of the Selection
     *
     * @return mimeType of the Selection
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the name of the Selection
     *
     * @return name of the Selection
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the index of the Selection
     *
     * @return index of the Selection
     */
    public int getIndex() {
        return index;
    }

    /**
     * All six fields are compared, and null is treated as equal to null. The exact class check
     * means a subclass instance never equals a Selection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Selection selection = (Selection) o;

        if (index != selection.index) return false;
        if (name != null ? !name.equals(selection.name) : selection.name != null) return false;
        if (mimeType != null ? !mimeType.equals(selection.mimeType) : selection.mimeType != null)
            return false;
        if (uri != null ? !uri.equals(selection.uri) : selection.uri != null) return false;
        if (subtitle != null ? !subtitle.equals(selection.subtitle) : selection.subtitle != null)
            return false;
        return source != null ? source.equals(selection.source) : selection.source == null;

    }

    /**
     * Returns the uri for this Selection.
     *
     * @return the {@link Uri} for this Selection.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * This uses the same fields as equals(). A field added to one method must be added to the
     * other, or equal selections could hash differently.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in Selection(Parcel): index, name,
        // mimeType, subtitle, source, uri. If the two get out of step, values are read into the
        // wrong fields.
        out.writeInt(this.index);
        out.writeString(this.name);
        out.writeString(this.mimeType);
        out.writeString(this.subtitle);
        out.writeString(this.source);
        out.writeParcelable(uri, flags);
    }

    private Selection(Parcel in) {
        this.index = in.readInt();
        this.name = in.readString();
        this.mimeType = in.readString();
        this.subtitle = in.readString();
        this.source = in.readString();
        // Uri's class loader is passed so the nested Parcelable can be recreated.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * CREATOR implementation for {@link Selection} instances.
     */
    public static class Creator implements Parcelable.Creator<Selection> {
        /**
         * The constructor is private, so the static CREATOR field is the only instance of this
         * class.
         */
        private Creator() {}

        @Override
        public Selection createFromParcel(Parcel source) {
            return new Selection(source);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    }
}
