/*
 * Gson maps a user's username, email, address and contact number onto string fields that are read
 * only through getters. The object can be passed as a Parcelable. Fields are written and read with
 * writeValue and readValue in declaration order, so nulls are kept.
 */
package com.welleFen.sanjaymittalbhajans.pojo.login_registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the logged-in user's details.
 */
public class Body implements Parcelable {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Kept as text, so leading zeros or a plus sign in the number are preserved.
     */
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;

    public Body() {
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * The order must match writeToParcel: username, email, address, contactNumber. The parcel
     * holds no names, so a mismatch puts values into the wrong fields with no error.
     */
    protected Body(Parcel in) {
        username = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        contactNumber = (String) in.readValue(String.class.getClassLoader());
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
        dest.writeValue(username);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(contactNumber);
    }
}
