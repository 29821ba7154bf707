/*
 * Wraps the Ekadash entries sent under the JSON key ekadash and parcels that list as its only
 * content. This lets it travel between Android components inside EkadashiMainEntity.
 */
package com.welleFen.sanjaymittalbhajans.pojo.ekadashi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EkCalendar implements Parcelable {
    @SerializedName("ekadash")
    @Expose
    private List<Ekadash> ekadash = null;

    public List<Ekadash> getEkadash() {
        return ekadash;
    }

    public void setEkadash(List<Ekadash> ekadash) {
        this.ekadash = ekadash;
    }

    public EkCalendar() {
    }

    protected EkCalendar(Parcel in) {
        // readList adds into the given list, so it must exist first
        ekadash = new ArrayList<>();
        in.readList(ekadash, Ekadash.class.getClassLoader());
    }

    public static final Creator<EkCalendar> CREATOR = new Creator<EkCalendar>() {
        @Override
        public EkCalendar createFromParcel(Parcel in) {
            return new EkCalendar(in);
        }

        @Override
        public EkCalendar[] newArray(int size) {
            return new EkCalendar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list reads back as empty, because the constructor allocates a list before reading
        // into it.
        dest.writeList(ekadash);
    }
}
