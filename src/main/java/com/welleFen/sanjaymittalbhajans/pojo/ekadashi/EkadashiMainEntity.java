/*
 * Models the top-level reply for the Ekadashi calendar: a status flag, a message, an untyped
 * details list and a body list of EkCalendar objects, each holding Ekadash rows. Gson fills it
 * from JSON. As a Parcelable it writes the two scalars with writeValue and the two lists with
 * writeList, then reads them back in the same order.
 */
package com.welleFen.sanjaymittalbhajans.pojo.ekadashi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EkadashiMainEntity implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The element type is left open, so Gson fills it with generic values such as maps, lists,
     * strings, booleans and numbers as Double.
     */
    @SerializedName("details")
    @Expose
    private List<Object> details = null;
    @SerializedName("body")
    @Expose
    private List<EkCalendar> body = null;

    public EkadashiMainEntity() {
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Object> getDetails() {
        return details;
    }

    public void setDetails(List<Object> details) {
        this.details = details;
    }

    public List<EkCalendar> getBody() {
        return body;
    }

    public void setBody(List<EkCalendar> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        // Parceling details works only when every element is a type Parcel.writeValue accepts.
        // Gson's generic maps, lists, strings and numbers all qualify.
        dest.writeList(details);
        dest.writeList(body);
    }

    protected EkadashiMainEntity(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // readList adds into the given lists, so they must exist first
        details = new ArrayList<>();
        // Elements come back as the same generic types that were written, not as model classes.
        // Both lists become empty rather than null if they were null when written.
        in.readList(details, Object.class.getClassLoader());
        body = new ArrayList<>();
        in.readList(body, EkCalendar.class.getClassLoader());
    }

    public static final Creator<EkadashiMainEntity> CREATOR = new Creator<EkadashiMainEntity>() {
        @Override
        public EkadashiMainEntity createFromParcel(Parcel in) {
            return new EkadashiMainEntity(in);
        }

        @Override
        public EkadashiMainEntity[] newArray(int size) {
            return new EkadashiMainEntity[size];
        }
    };
}
