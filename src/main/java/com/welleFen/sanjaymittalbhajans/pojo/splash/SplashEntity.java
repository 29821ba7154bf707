/*
 * Carries the splash reply, a success flag and the list of banner Body items, as Gson fills them,
 * and lets it travel in a Parcel. writeToParcel writes the flag and then the list, and the Parcel
 * constructor must read them back in that same order through CREATOR.
 */
package com.welleFen.sanjaymittalbhajans.pojo.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of splashScreen/get: the dashboard banners.
 */
public class SplashEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("body")
    @Expose
    private List<Body> body = null;

    public SplashEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public List<Body> getBody() {
        return body;
    }

    protected SplashEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The list is created before readList fills it, so an object rebuilt from a Parcel always
        // has a non-null list, even when the written one was null.
        body = new ArrayList<>();
        in.readList(body, Body.class.getClassLoader());
    }

    public static final Creator<SplashEntity> CREATOR = new Creator<SplashEntity>() {
        @Override
        public SplashEntity createFromParcel(Parcel in) {
            return new SplashEntity(in);
        }

        @Override
        public SplashEntity[] newArray(int size) {
            return new SplashEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeList(body);
    }
}
