/*
 * Gson maps seven string keys describing one event onto fields: contact number and person, day,
 * start date, venue, organisation and image path. The fields are read only through getters. As a
 * Parcelable, all seven are written with writeValue and read back in the same order, so null
 * fields stay null.
 */
package com.welleFen.sanjaymittalbhajans.pojo.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one program or event.
 */
public class Events implements Parcelable {
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("contactPerson")
    @Expose
    private String contactPerson;
    /**
     * Both day and fromDate are kept as the raw strings from the JSON; nothing here parses them
     * into dates.
     */
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("organisation")
    @Expose
    private String organisation;
    /**
     * The path is kept exactly as received; nothing here resolves or checks it.
     */
    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    public Events() {
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDay() {
        return day;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getVenue() {
        return venue;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Must mirror writeToParcel field by field. A new field has to be inserted at the same
     * position in both places, or every field after it shifts.
     */
    protected Events(Parcel in) {
        contactNumber = (String) in.readValue(String.class.getClassLoader());
        contactPerson = (String) in.readValue(String.class.getClassLoader());
        day = (String) in.readValue(String.class.getClassLoader());
        fromDate = (String) in.readValue(String.class.getClassLoader());
        venue = (String) in.readValue(String.class.getClassLoader());
        organisation = (String) in.readValue(String.class.getClassLoader());
        imagePath = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Events> CREATOR = new Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel in) {
            return new Events(in);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contactNumber);
        dest.writeValue(contactPerson);
        dest.writeValue(day);
        dest.writeValue(fromDate);
        dest.writeValue(venue);
        dest.writeValue(organisation);
        dest.writeValue(imagePath);
    }
}
