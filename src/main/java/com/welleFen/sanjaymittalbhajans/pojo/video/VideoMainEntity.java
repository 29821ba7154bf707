/*
 * Wraps a video list reply: the status flag, the server message and the nested page Body, all
 * filled by Gson. writeToParcel and the Parcel constructor walk the same three fields in the same
 * order. The nested Body is written as a Parcelable value, so its own writeToParcel and CREATOR
 * run inside this one.
 */
package com.welleFen.sanjaymittalbhajans.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the video list calls: status, message and one page of videos.
 */
public class VideoMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    public VideoMainEntity() {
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

    protected VideoMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readValue finds Body's CREATOR through the given class loader to rebuild the nested
        // page, and a body written as null comes back as null.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public static final Creator<VideoMainEntity> CREATOR = new Creator<VideoMainEntity>() {
        @Override
        public VideoMainEntity createFromParcel(Parcel in) {
            return new VideoMainEntity(in);
        }

        @Override
        public VideoMainEntity[] newArray(int size) {
            return new VideoMainEntity[size];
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
