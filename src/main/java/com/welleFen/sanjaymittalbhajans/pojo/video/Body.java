/*
 * Holds one page of the video list, the total page count and the Videos on this page, as Gson
 * fills them, and flattens it to a Parcel. The Parcel constructor reads the count and then the
 * list, and this order has to match writeToParcel or the fields get mixed up.
 */
package com.welleFen.sanjaymittalbhajans.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of videos with its page count.
 */
public class Body implements Parcelable {
    @SerializedName("totalPageSize")
    @Expose
    private Integer totalPageSize;
    @SerializedName("body")
    @Expose
    private List<Videos> body = null;

    public Body() {
    }

    public Integer getTotalPageSize() {
        return totalPageSize;
    }

    public List<Videos> getBody() {
        return body;
    }

    protected Body(Parcel in) {
        totalPageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is made before readList appends to it, so a rebuilt page never has a null
        // list.
        body = new ArrayList<>();
        in.readList(body, Videos.class.getClassLoader());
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
        dest.writeValue(totalPageSize);
        dest.writeList(body);
    }
}
