/*
 * Holds one banner's image path as Gson reads it from the splash reply, and moves it between
 * Android components as a Parcelable. writeToParcel writes the single field, and the Parcel
 * constructor reads it back through CREATOR.
 */
package com.welleFen.sanjaymittalbhajans.pojo.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one dashboard banner image.
 */
public class Body implements Parcelable {
    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    public Body() {
    }

    public String getImagePath() {
        return imagePath;
    }

    protected Body(Parcel in) {
        // readValue returns null when writeValue was given a null path, so a missing image stays
        // null after the round trip.
        imagePath = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(imagePath);
    }
}
