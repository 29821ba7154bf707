/*
 * Gson maps status, message and a nested user Body (this package's type) from a reply, and the
 * whole tree can be passed as a Parcelable.
 */
package com.welleFen.sanjaymittalbhajans.pojo.login_registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of user/login: status, message and the logged-in user.
 */
public class LoginEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Can be null when the reply omits body, so check for null before reading user details from
     * it.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public LoginEntity() {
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

    protected LoginEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // The nested Body is rebuilt from the class name recorded in the parcel, which Body's
        // class loader is used to find. The order matches writeToParcel.
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel in) {
            return new LoginEntity(in);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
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
