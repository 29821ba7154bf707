/*
 * Gson maps a single status key onto a boxed Boolean, and the class carries that value across
 * parcels with writeValue and readValue.
 */
package com.welleFen.sanjaymittalbhajans.pojo.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of saveFeedback: whether the feedback was saved.
 */
public class FeedbackFormEntity implements Parcelable {
    /**
     * Null when the key is absent, which is a different state from an explicit false; check for
     * null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public FeedbackFormEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    protected FeedbackFormEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<FeedbackFormEntity> CREATOR = new Creator<FeedbackFormEntity>() {
        @Override
        public FeedbackFormEntity createFromParcel(Parcel in) {
            return new FeedbackFormEntity(in);
        }

        @Override
        public FeedbackFormEntity[] newArray(int size) {
            return new FeedbackFormEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
    }
}
