/*
 * Gson maps status, message and a nested search Body holding audio and video result lists. The
 * whole tree can be passed as a Parcelable.
 */
package com.welleFen.sanjaymittalbhajans.pojo.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of searchByTag/get: status, message and the audio and video results.
 */
public class SearchMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Body here is the search package's type, so getBody().getBody() gives the audio results and
     * getBody().getVideoListResponse() gives the videos.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public SearchMainEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }

    protected SearchMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // The order matches writeToParcel: status, message, body. The nested Body is rebuilt
        // through its CREATOR, which Body's class loader is used to find.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public static final Creator<SearchMainEntity> CREATOR = new Creator<SearchMainEntity>() {
        @Override
        public SearchMainEntity createFromParcel(Parcel in) {
            return new SearchMainEntity(in);
        }

        @Override
        public SearchMainEntity[] newArray(int size) {
            return new SearchMainEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(body);
    }
}
