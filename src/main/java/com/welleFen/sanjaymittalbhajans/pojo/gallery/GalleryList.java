/*
 * Wraps the single galleries array from JSON in a list of Gallery and parcels it as one list.
 */
package com.welleFen.sanjaymittalbhajans.pojo.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the entries of one gallery folder.
 */
public class GalleryList implements Parcelable {
    @SerializedName("galleries")
    @Expose
    private List<Gallery> galleries = null;

    public GalleryList() {
    }

    public List<Gallery> getGalleries() {
        return galleries;
    }

    protected GalleryList(Parcel in) {
        // The list is created before readList fills it. A list written as null comes back empty
        // rather than null.
        galleries = new ArrayList<>();
        in.readList(galleries, Gallery.class.getClassLoader());
    }

    public static final Creator<GalleryList> CREATOR = new Creator<GalleryList>() {
        @Override
        public GalleryList createFromParcel(Parcel in) {
            return new GalleryList(in);
        }

        @Override
        public GalleryList[] newArray(int size) {
            return new GalleryList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(galleries);
    }
}
