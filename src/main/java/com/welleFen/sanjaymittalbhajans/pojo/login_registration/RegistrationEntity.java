/*
 * Gson maps status and message from a reply into boxed fields, and the object can be passed as a
 * Parcelable.
 */
package com.welleFen.sanjaymittalbhajans.pojo.login_registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of user/addUser: status and message.
 */
public class RegistrationEntity implements Parcelable {
    /**
     * Boxed Boolean: a reply without status leaves it null, and using getStatus() directly in an
     * if then throws on unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public RegistrationEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    protected RegistrationEntity(Parcel in) {
        // The order must match writeToParcel, status first and then message.
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<RegistrationEntity> CREATOR = new Creator<RegistrationEntity>() {
        @Override
        public RegistrationEntity createFromParcel(Parcel in) {
            return new RegistrationEntity(in);
        }

        @Override
        public RegistrationEntity[] newArray(int size) {
            return new RegistrationEntity[size];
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
