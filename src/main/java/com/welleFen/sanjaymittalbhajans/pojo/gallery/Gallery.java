/*
 * Gson maps id, name, image path, a directory flag and a video name onto fields that are read only
 * through getters. Boxed types keep missing keys as null. As a Parcelable, the fields are written
 * and read in the order id, name, imagePath, directory, videoName.
 */
package com.welleFen.sanjaymittalbhajans.pojo.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one gallery entry: a folder, an image or a video.
 */
public class Gallery implements Parcelable {
    /**
     * Integer rather than int, so a missing id stays null instead of defaulting to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    /**
     * Boxed, so this can be null; unboxing a null directory in a condition throws
     * NullPointerException.
     */
    @SerializedName("directory")
    @Expose
    private Boolean directory;
    @SerializedName("videoName")
    @Expose
    private String videoName;

    public Gallery() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Boolean getDirectory() {
        return directory;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * Must follow the same order as writeToParcel; the Integer and Boolean are tagged by
     * writeValue, so each comes back with its own type or as null.
     */
    protected Gallery(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        imagePath = (String) in.readValue(String.class.getClassLoader());
        directory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        videoName = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(imagePath);
        dest.writeValue(directory);
        dest.writeValue(videoName);
    }
}
