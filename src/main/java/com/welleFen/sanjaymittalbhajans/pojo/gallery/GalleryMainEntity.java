/*
 * Gson maps status and a nested GalleryList body from a reply, and the object can be passed as a
 * Parcelable. There is no message key in this reply.
 */
package com.welleFen.sanjaymittalbhajans.pojo.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the gallery calls: status and the gallery entries.
 */
public class GalleryMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This is an object that holds the galleries array, not the array itself, so entries are
     * reached through getBody().getGalleries().
     */
    @SerializedName("body")
    @Expose
    private GalleryList body;

    public GalleryMainEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public GalleryList getBody() {
        return body;
    }

    protected GalleryMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readValue rebuilds the nested GalleryList through its CREATOR. Status must be read first
        // because writeToParcel writes it first.
        body = (GalleryList) in.readValue(GalleryList.class.getClassLoader());
    }

    public static final Creator<GalleryMainEntity> CREATOR = new Creator<GalleryMainEntity>() {
        @Override
        public GalleryMainEntity createFromParcel(Parcel in) {
            return new GalleryMainEntity(in);
        }

        @Override
        public GalleryMainEntity[] newArray(int size) {
            return new GalleryMainEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(body);
    }
}
