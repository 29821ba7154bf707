/*
 * Gson fills status, message and a nested body object from a JSON reply, and the whole tree can be
 * passed as a Parcelable. Body is not imported, so it is the type of that name in this same
 * package.
 */
package com.welleFen.sanjaymittalbhajans.pojo.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the audio list calls: status, message and one page of audio.
 */
public class AudioMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * writeValue can store this nested object only if its runtime type is one Parcel supports,
     * such as a Parcelable.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public AudioMainEntity() {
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

    protected AudioMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // Body's class loader is used so the class recorded in the parcel can be found when the
        // nested object is rebuilt. The order matches writeToParcel: status, message, body.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public static final Creator<AudioMainEntity> CREATOR = new Creator<AudioMainEntity>() {
        @Override
        public AudioMainEntity createFromParcel(Parcel in) {
            return new AudioMainEntity(in);
        }

        @Override
        public AudioMainEntity[] newArray(int size) {
            return new AudioMainEntity[size];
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
