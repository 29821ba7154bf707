/*
 * Gson maps the status and message keys onto two boxed fields, and the object can then be passed
 * as a Parcelable. A key missing from the JSON leaves its field null rather than false or empty.
 */
package com.welleFen.sanjaymittalbhajans.pojo.appversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of app-details: whether the installed version is current.
 */
public class AppVersionEntity implements Parcelable {
    /**
     * Boxed Boolean, so it is null when the reply has no status key. Unboxing that null, for
     * example inside an if, throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public AppVersionEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    protected AppVersionEntity(Parcel in) {
        // readValue pairs with writeValue, which tags each value with its type, so a null written
        // here comes back as null. The order must stay status then message, as in writeToParcel.
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<AppVersionEntity> CREATOR = new Creator<AppVersionEntity>() {
        @Override
        public AppVersionEntity createFromParcel(Parcel in) {
            return new AppVersionEntity(in);
        }

        @Override
        public AppVersionEntity[] newArray(int size) {
            return new AppVersionEntity[size];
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
    }
}
