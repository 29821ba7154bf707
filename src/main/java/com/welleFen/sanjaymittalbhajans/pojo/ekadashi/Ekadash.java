/*
 * Holds one row of the Ekadashi calendar: an id, a month name and a string for each listed lunar
 * day, each bound to its JSON key for Gson. Getters and setters expose the fields unchanged. The
 * Parcel constructor and writeToParcel move all seven values in one fixed order, so a parceled
 * entry comes back equal field by field.
 */
package com.welleFen.sanjaymittalbhajans.pojo.ekadashi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ekadash implements Parcelable {

    /**
     * Boxed, so a missing id in the JSON stays null rather than becoming 0.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * The month and day values are kept as the strings the server sends. Nothing here parses them,
     * so any formatting is up to the code that shows them.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("krishnaPaksahEkadashi")
    @Expose
    private String krishnaPaksahEkadashi;
    @SerializedName("shuklaPakshaDwadashi")
    @Expose
    private String shuklaPakshaDwadashi;
    @SerializedName("shuklaPakshaEkadashi")
    @Expose
    private String shuklaPakshaEkadashi;
    @SerializedName("purnima")
    @Expose
    private String purnima;
    @SerializedName("amavasya")
    @Expose
    private String amavasya;

    /**
     * The order must match writeToParcel line for line, since readValue knows a value's type only
     * from its tag, not from its field. A shifted line would cast a String into the Long id and
     * throw.
     */
    protected Ekadash(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        month = (String) in.readValue(String.class.getClassLoader());
        krishnaPaksahEkadashi = (String) in.readValue(String.class.getClassLoader());
        shuklaPakshaDwadashi = (String) in.readValue(String.class.getClassLoader());
        shuklaPakshaEkadashi = (String) in.readValue(String.class.getClassLoader());
        purnima = (String) in.readValue(String.class.getClassLoader());
        amavasya = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<Ekadash> CREATOR = new Creator<Ekadash>() {
        @Override
        public Ekadash createFromParcel(Parcel in) {
            return new Ekadash(in);
        }

        @Override
        public Ekadash[] newArray(int size) {
            return new Ekadash[size];
        }
    };

    /**
     * Leaves every field null for Gson or the setters to fill.
     */
    public Ekadash() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getKrishnaPaksahEkadashi() {
        return krishnaPaksahEkadashi;
    }

    public void setKrishnaPaksahEkadashi(String krishnaPaksahEkadashi) {
        this.krishnaPaksahEkadashi = krishnaPaksahEkadashi;
    }

    public String getShuklaPakshaDwadashi() {
        return shuklaPakshaDwadashi;
    }

    public void setShuklaPakshaDwadashi(String shuklaPakshaDwadashi) {
        this.shuklaPakshaDwadashi = shuklaPakshaDwadashi;
    }

    public String getShuklaPakshaEkadashi() {
        return shuklaPakshaEkadashi;
    }

    public void setShuklaPakshaEkadashi(String shuklaPakshaEkadashi) {
        this.shuklaPakshaEkadashi = shuklaPakshaEkadashi;
    }

    public String getPurnima() {
        return purnima;
    }

    public void setPurnima(String purnima) {
        this.purnima = purnima;
    }

    public String getAmavasya() {
        return amavasya;
    }

    public void setAmavasya(String amavasya) {
        this.amavasya = amavasya;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(month);
        dest.writeValue(krishnaPaksahEkadashi);
        dest.writeValue(shuklaPakshaDwadashi);
        dest.writeValue(shuklaPakshaEkadashi);
        dest.writeValue(purnima);
        dest.writeValue(amavasya);
    }
}
