/*
 * Holds one tour record (its owner, category, media paths and flags) and lets Android pass it
 * between components as a Parcelable. Every value is a string except the numeric tour_id. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads fields in exactly the order
 * writeToParcel writes them, so those two methods must always be changed together.
 */
package org.talroro.sdk.restapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TourPostTour implements Parcelable {

    public String category_id;
    public String user_id;
    public String organization_id;
    public String tour_title;
    public String tour_description;
    public String tour_image;
    public String tour_thumbnail;
    public String tour_type;
    public String tour_settings;

    public String tour_url;
    public String tour_order;
    public String is_private;
    public String is_published;
    public String is_active;
    /**
     * tour_id is the only int field, and it goes first in the parcel, ahead of every string.
     */
    public int tour_id;
    public String creation_date;
    public String modification_date;
    public String application_id;
    public String is_locked;
    public String creator_id;
    public String image_path;
    public String thumbnail_path;
    public String user_first_name;
    public String user_last_name;
    public String user_email;
    public String category_title;
    public String step_count;
    public String image_url;
    public String thumbnail_url;
    public String type;
    public String app_name;
    
    public List<TourSteps> steps;
    public List<TourMediaFile> media_files;


    /**
     * This is the factory Android requires: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of the requested size for the platform to fill.
     */
    public static final Creator<TourPostTour> CREATOR = new Creator<TourPostTour>() {

        public TourPostTour createFromParcel(Parcel in) {
            return new TourPostTour(in);
        }

        public TourPostTour[] newArray(int size) {
            return new TourPostTour[size];
        }

    };

    /**
     * A Parcel carries no field names, so values are read by position: the first readInt returns
     * tour_id, and each readString takes the next string that writeToParcel wrote. If a field is
     * added, removed or moved on one side only, every later value lands in the wrong field;
     * swapping the tour_title and organization_id writes, for example, would put the title into
     * organization_id.
     */
    public TourPostTour(Parcel in) {
        tour_id = in.readInt();
        category_id = in.readString();
        user_id = in.readString();
        organization_id = in.readString();
        tour_title = in.readString();
        tour_description = in.readString();
        tour_image =in.readString();
        tour_thumbnail = in.readString();
        tour_type = in.readString();
        tour_settings = in.readString();
        tour_url = in.readString();
        tour_order = in.readString();
        is_private = in.readString();
        is_published = in.readString();
        is_active = in.readString();
        creation_date = in.readString();
        modification_date = in.readString();
        application_id = in.readString();
        is_locked = in.readString();
        creator_id = in.readString();
        image_path = in.readString();
        thumbnail_path = in.readString();
        user_first_name = in.readString();
        user_last_name = in.readString();
        user_email = in.readString();
        category_title = in.readString();
        step_count = in.readString();
        image_url = in.readString();
        thumbnail_url = in.readString();
        type = in.readString();
        app_name = in.readString();

    }

    /**
     * Returns 0 because nothing written here is a file descriptor, which is the only content flag
     * the platform defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes tour_id as an int, then 30 strings in the same sequence the constructor reads
        // them; writeString accepts null, so an unset field comes back as null.
        dest.writeInt(tour_id);
        dest.writeString(category_id);
        dest.writeString(user_id);
        dest.writeString(organization_id);
        dest.writeString(tour_title);
        dest.writeString(tour_description);
        dest.writeString(tour_image);
        dest.writeString(tour_thumbnail);
        dest.writeString(tour_type);
        dest.writeString(tour_settings);
        dest.writeString(tour_url);
        dest.writeString(tour_order);
        dest.writeString(is_private);
        dest.writeString(is_published);
        dest.writeString(is_active);
        dest.writeString(creation_date);
        dest.writeString(modification_date);
        dest.writeString(application_id);
        dest.writeString(is_locked);
        dest.writeString(creator_id);
        dest.writeString(image_path);
        dest.writeString(thumbnail_path);
        dest.writeString(user_first_name);
        dest.writeString(user_last_name);
        dest.writeString(user_email);
        dest.writeString(category_title);
        dest.writeString(step_count);
        dest.writeString(image_url);
        dest.writeString(thumbnail_url);
        dest.writeString(type);
        dest.writeString(app_name);

    }

}
