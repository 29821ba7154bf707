/*
 * Holds one page of an audio listing: the paging counters from the JSON plus the Audio entries on
 * that page. Gson fills the fields by their keys. The Parcelable methods carry the three counters
 * first and the list last, in the same order both ways.
 */
package com.welleFen.sanjaymittalbhajans.pojo.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Body implements Parcelable {
    @SerializedName("currentPageNo")
    @Expose
    private Integer currentPageNo;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("totalPageSize")
    @Expose
    private Integer totalPageSize;
    /**
     * Stays null when the JSON has no body key, so callers of getBody must allow for null on
     * objects that were not rebuilt from a Parcel.
     */
    @SerializedName("body")
    @Expose
    private List<Audio> body = null;

    protected Body(Parcel in) {
        currentPageNo = (Integer) in.readValue(Integer.class.getClassLoader());
        totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList adds into the given list, so it must exist first
        body = new ArrayList<>();
        // Each element is rebuilt through Audio.CREATOR, which is found using Audio's class
        // loader.
        in.readList(body, Audio.class.getClassLoader());
    }

    public Body() {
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

    public Integer getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(Integer currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getTotalPageSize() {
        return totalPageSize;
    }

    public void setTotalPageSize(Integer totalPageSize) {
        this.totalPageSize = totalPageSize;
    }

    public List<Audio> getBody() {
        return body;
    }

    public void setBody(List<Audio> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currentPageNo);
        dest.writeValue(totalCount);
        dest.writeValue(totalPageSize);
        // The list goes last to match the constructor. A null list is written as a null marker and
        // reads back as the empty list the constructor creates, so a round trip turns null into
        // empty.
        dest.writeList(body);
    }

}
